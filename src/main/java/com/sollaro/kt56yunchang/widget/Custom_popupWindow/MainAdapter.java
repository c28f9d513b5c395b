package com.sollaro.kt56yunchang.widget.Custom_popupWindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollaro.kt56yunchang.R;

import java.util.List;

/**
 * 一级站点列表: the site names, with the selected row highlighted.
 */
public class MainAdapter extends MoreAdapter {
    private int selectItem = -1;

    public MainAdapter(List<String> mDatas, Context context) {
        super(mDatas, context);
    }

    /**
     * Marks the row to highlight; the list shows it after notifyDataSetChanged.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        view.setBackgroundResource(position == selectItem ? R.color.page_bg : android.R.color.white);
        return view;
    }
}
