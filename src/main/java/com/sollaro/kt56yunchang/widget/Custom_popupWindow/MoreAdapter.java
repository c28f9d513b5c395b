/*
 * Feeds a ListView one row per string: each row inflates item_popstring_list, or reuses
 * convertView, and writes the string into tv_name. It holds the caller's list itself, so edits to
 * that list show after notifyDataSetChanged.
 */
package com.sollaro.kt56yunchang.widget.Custom_popupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollaro.kt56yunchang.R;

import java.util.List;

/**
 * 二级站点列表: one row per name. SecondSitePopWindow may hand it a null list (a name with no
 * entry in its map), which shows as no rows.
 */
public class MoreAdapter extends BaseAdapter {
    protected List<String> mDatas;
    protected Context context;

    public MoreAdapter(List<String> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reporting zero for a null list keeps the ListView from calling getItem or getView, which
        // both read mDatas directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent and false takes the parent's layout params without
            // attaching the row, because the ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popstring_list, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(mDatas.get(position));
        return convertView;
    }
}
