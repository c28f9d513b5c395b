/*
 * Shows a drop-down list of first-level site names under an anchor view. Tapping a name marks its
 * row, hands that name to BackLisnter.backSecondSite and closes the window. The map links each
 * name to its second-level names; the entry for the first name is loaded when the window is built,
 * and the entry for each tapped name when it is tapped. showPopupWindow opens the window, or
 * closes it if it is already showing.
 */
package com.sollaro.kt56yunchang.widget.Custom_popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sollaro.kt56yunchang.R;

import java.util.HashMap;
import java.util.List;

public class SecondSitePopWindow extends PopupWindow {
    private View conentView;
    private Activity context;
    private List<String> mDatas;
    private ListView mainlist;
    private MoreAdapter moreAdapter;
    private MainAdapter mainAdapter;
    private HashMap<String, List<String>> map;
    private BackLisnter backLisnter;
    private String siteStr;

    /**
     * offView only supplies the width, so it must already be laid out; mDatas sets the row order,
     * and each name in it is the key into map.
     */
    public SecondSitePopWindow(List<String> mDatas, HashMap<String, List<String>> map, Activity context, View offView,BackLisnter backLisnter) {
        this.context=context;
        this.mDatas=mDatas;
        this.backLisnter=backLisnter;
        this.map=map;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.secondsite_popwindow, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(offView.getWidth());
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // 设置空背景，使点击外部可关闭
        this.setBackgroundDrawable(new BitmapDrawable());

        //ListView
        mainlist = (ListView) conentView.findViewById(R.id.classify_mainlist);
        mainAdapter = new MainAdapter(mDatas,this.context);
        // Row 0 starts out marked, matching the first name whose second-level list is loaded at
        // the end of the constructor.
        mainAdapter.setSelectItem(0);
        mainlist.setAdapter(mainAdapter);
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // map.get gives null for a name with no entry, and that null is passed on as the
                // list.
                initAdapter(map.get(mDatas.get(position)));
                mainAdapter.setSelectItem(position);
                mainAdapter.notifyDataSetChanged();
                siteStr="";
                siteStr=mDatas.get(position);
                backLisnter.backSecondSite(siteStr);
                dismiss();

            }
        });
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        if (mDatas.size()>0&&mDatas!=null){
            initAdapter(map.get(mDatas.get(0)));
        }
    }

    /**
     * Builds a new second-level adapter on each call instead of updating the old one; list may be
     * null.
     */
    private void initAdapter(List<String> list){
        moreAdapter = new MoreAdapter(list, context);
        moreAdapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View parent) {
        // On API level 24 only, the height is set to the space from the anchor's visible bottom
        // edge to the bottom of the display, in place of MATCH_PARENT. Example: a 1920 px tall
        // display with the anchor's bottom at 300 px gives a height of 1620 px.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            int h = parent.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            this.setHeight(h);
            if (!this.isShowing()) {
                this.showAsDropDown(parent, 0, 0);
            } else {
                this.dismiss();
            }
        }else {
            if (!this.isShowing()) {
                this.showAsDropDown(parent, 0, 0);
            } else {
                this.dismiss();
            }
        }
    }


    /**
     * Gets the first-level name that was tapped.
     */
    public interface BackLisnter{
       void backSecondSite(String siteName);
    }
}
