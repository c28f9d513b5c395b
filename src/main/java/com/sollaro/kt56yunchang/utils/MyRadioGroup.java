/*
 * Makes every RadioButton inside this layout, at any depth, act as one group, so checking one
 * unchecks all the others. Buttons are gathered once after inflation, and each gets this group as
 * its checked-change listener.
 */
package com.sollaro.kt56yunchang.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 可多行排列的单选组：RadioButton可以放在子布局里，选中一个时取消其它的选中
 */
public class MyRadioGroup extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private final List<RadioButton> mButtons = new ArrayList<RadioButton>();

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only buttons present after inflation join the group; buttons added later in code are not
        // tracked.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                // Setting this group as the listener replaces any listener set on the button
                // earlier, and a listener set on it afterwards would remove the grouping.
                mButtons.add((RadioButton) child);
                ((RadioButton) child).setOnCheckedChangeListener(this);
            } else if (child instanceof ViewGroup) {
                collect((ViewGroup) child);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (RadioButton button : mButtons) {
                if (button != buttonView) {
                    // Each uncheck fires this method again with isChecked false, which does
                    // nothing, so the loop cannot recurse.
                    button.setChecked(false);
                }
            }
        }
    }
}
