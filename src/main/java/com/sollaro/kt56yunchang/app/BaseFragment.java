package com.sollaro.kt56yunchang.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base tab fragment. A subclass builds its page in onCreateView(Bundle) with setContentView, which
 * inflates the layout and binds the subclass's @Bind fields; the subclass unbinds them itself.
 */
public class BaseFragment extends Fragment {

    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        return mContentView;
    }

    /**
     * 创建页面：子类在这里调用setContentView
     */
    protected void onCreateView(Bundle savedInstanceState) {
    }

    /**
     * 加载布局并绑定控件
     */
    public void setContentView(int layoutResID) {
        mContentView = mInflater.inflate(layoutResID, mContainer, false);
        ButterKnife.bind(this, mContentView);
    }

    public View getContentView() {
        return mContentView;
    }
}
