/*
 * Inflates my_title_layout into itself and offers setters for the title and the right-hand text
 * button. The constructor installs a default back action that finishes the hosting Activity.
 * setLisener replaces both listeners at once, and setRightTextListener replaces only the right
 * one.
 */
package com.sollaro.kt56yunchang.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;

/**
 * 标题栏：返回、标题、右侧文字按钮。没有设置返回监听时，返回关闭当前页面。
 */
public class MyTitleLayout extends LinearLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;

    public MyTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's views as children here, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.my_title_layout, this);
        tvBack = (TextView) findViewById(R.id.title_back);
        tvTitle = (TextView) findViewById(R.id.title_text);
        tvRight = (TextView) findViewById(R.id.title_right);
        // The view starts with the default back action and no right-hand listener.
        setLisener(null, null);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextVisible(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * 设置返回和右侧按钮的监听；返回为null时关闭当前页面
     */
    public void setLisener(OnClickListener backListener, OnClickListener rightListener) {
        if (backListener == null) {
            backListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If getContext returns a wrapper such as a ContextThemeWrapper rather than
                    // the Activity, this check fails and back does nothing.
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).finish();
                    }
                }
            };
        }
        tvBack.setOnClickListener(backListener);
        // A null rightListener clears any listener set earlier, including one from
        // setRightTextListener.
        tvRight.setOnClickListener(rightListener);
    }
}
