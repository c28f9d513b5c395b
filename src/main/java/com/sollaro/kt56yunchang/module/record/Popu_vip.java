/*
 * Shows a full-window popup listing VipNumberBean entries through VipNumberAdapter, and hands the
 * tapped bean to OnPopSettingListener.jump before closing. The constructor wires the list and
 * click handling, then sets the size, focus, touch and background behaviour. showPopupWindow
 * toggles between showing the popup below an anchor and dismissing it.
 */
package com.sollaro.kt56yunchang.module.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.adapter.VipNumberAdapter;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;

import java.util.List;

public class Popu_vip extends PopupWindow {
    private ListView listView;
    private View conentView;
    private Activity context;
    private List<VipNumberBean> list;
    private OnPopSettingListener onPopSettingListener;

    public Popu_vip(final Activity context, final List<VipNumberBean> list, OnPopSettingListener onPopSettingListener) {
        this.context = context;
        this.onPopSettingListener = onPopSettingListener;
        this.list = list;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_vip_layout, null);
        listView = (ListView) conentView.findViewById(R.id.vipList);
        final VipNumberAdapter vipNumberAdapter = new VipNumberAdapter(list, context);
        listView.setAdapter(vipNumberAdapter);

        //设置Item的点击监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The same list object was handed to the adapter, so the clicked position indexes
                // it directly to find the bean passed on.
                Popu_vip.this.onPopSettingListener.jump(list.get(position));
                dismiss();


            }
        });

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable, touchable and outside-touchable together let rows take taps while a touch
        // outside the popup dismisses it.
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {

        // A second call while the popup is showing closes it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }


    }

    public interface OnPopSettingListener {
        void jump(VipNumberBean bean);
    }

}
