/*
 * A full-width popup at the bottom of the window that lists strings. A tap copies the chosen
 * string into the given EditText, moves the cursor to its end and closes the popup.
 * showPopupWindow works as a toggle: it opens the popup over the activity's decor view, or
 * dismisses it if it is already showing.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollaro.kt56yunchang.R;

import java.util.List;

/**
 * 选择弹窗: lists the given texts at the bottom of the screen; the one tapped is written into the
 * target EditText and the popup closes.
 */
public class BasePopWin extends PopupWindow {
    private Activity context;
    private View conentView;

    public BasePopWin(Activity context, final List<String> list, final EditText editText) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.menu_popstring_list, null);
        this.setContentView(conentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the popup takes touch and key input ahead of the activity while it is
        // shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置背景，使点击外部可关闭
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        ListView listView = (ListView) conentView.findViewById(R.id.lv_listView);
        // Each row uses item_popstring_list with its text in tv_name, and a row's position indexes
        // straight into list.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.item_popstring_list, R.id.tv_name, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editText.setText(list.get(position));
                // Puts the cursor after the inserted text so that typing continues at its end.
                editText.setSelection(editText.length());
                dismiss();
            }
        });
    }

    public void showPopupWindow() {
        if (!this.isShowing()) {
            // Anchored to the decor view with Gravity.BOTTOM and zero offsets, so the popup sits
            // at the bottom edge of the window whichever view opened it.
            this.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
