/*
 * Shows the paged vehicle-receiving list for the current site, with a receive button on each row.
 * JieCheListPresenter does the network calls and reports back through JieCheManagement.
 * refreshListView appends a page and records the server's total, and removeItem drops a row after
 * a successful receive. Resume and pull-down restart at page 1. Pull-up asks for the next page
 * until pageNo times pageSize reaches the total. The adapter reads straight from the shared list,
 * so each change to the list is followed by notifyDataSetChanged.
 */
package com.sollaro.kt56yunchang.module.jieche;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.model.bean.JieCheList;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JieCheListActivity extends BaseActivity implements JieCheManagement{
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    private ListView actualListView;
    private JieCheListAdapter mAdapter;
    private JieCheListPresenter jieCheListPresenter;
    /**
     * Page number last requested, starting at 1. Pull-up advances it before sending the request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Row count the server reported in the last response. Zero after a failed load, which turns
     * off the end-of-list check.
     */
    private long total = 0;
    /**
     * Backing data for the adapter. Refresh callbacks append to it and removeItem deletes from it.
     */
    private List<JieCheList.RespBean.RowsBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jie_che_list);
        ButterKnife.bind(this);

        title.setTitle("接车列表");
        title.setRightTextVisible(true);

        jieCheListPresenter = new JieCheListPresenter(this);

        // BOTH enables pull-down (reload) and pull-up (next page) gestures.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        actualListView = pullRefreshList.getRefreshableView();

        list = new ArrayList<>();
        mAdapter = new JieCheListAdapter();
        actualListView.setAdapter(mAdapter);

        initLis();
    }

    public void initLis() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the list before reloading so page 1 replaces the rows instead of being
                // appended after them.
                list.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                jieCheListPresenter.loadDatas(pageNo, pageSize);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pageSize 10 and total 25, at pageNo 2 the product is 20, so page 3
                // is loaded. At pageNo 3 the product is 30, which is at least 25, so loading
                // stops. While total is 0 the check is skipped and another page is always
                // requested.
                if (total != 0 && (pageNo * pageSize) >= total) {
                    ToolAlert.toastShort("已经加载到底部");
                    // No request is made on this path, so nothing else ends the refresh. The
                    // indicator is dismissed after one second.
                    pullRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshList.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    pageNo++;
                    jieCheListPresenter.loadDatas(pageNo, pageSize);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first after onCreate, restarts from page 1. This is where
        // the initial load happens.
        list.clear();
        pageNo=1;
        jieCheListPresenter.loadDatas(pageNo,pageSize);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshListView(List orderList, long total) {
        this.total = total;
        if (orderList != null) {
            list.addAll(orderList);
            mAdapter.notifyDataSetChanged();
        }
        pullRefreshList.onRefreshComplete();

        // Each call inflates a fresh empty-state layout with no parent and installs its empty
        // child as the list's empty view.
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ui_xlistview_empty, null);
        View emptyView = layout.findViewById(R.id.empty);
        actualListView.setEmptyView(emptyView);
    }

    class JieCheListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder holder = null;

            // New rows inflate the item layout and cache their child views in a holder stored as
            // the tag. Recycled rows read the holder back.
            if (convertView == null) {
                holder = new viewHolder();
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_jieche_list, null);
                holder.daozhan = (TextView) convertView.findViewById(R.id.daozhan);
                holder.chepaihao = (TextView) convertView.findViewById(R.id.chepaihao);
                holder.dianhua = (TextView) convertView.findViewById(R.id.dianhua);
                holder.zongpiaoshu = (TextView) convertView.findViewById(R.id.zongpiaoshu);
                holder.zongyunfei = (TextView) convertView.findViewById(R.id.zongyunfei);
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.zongjianshu = (TextView) convertView.findViewById(R.id.zongjianshu);
                holder.bt_jieche = (Button) convertView.findViewById(R.id.bt_jieche);
                holder.fazhan=(TextView)convertView.findViewById(R.id.fazhan);
                holder.jiashiyuan=(TextView)convertView.findViewById(R.id.jiashiyuan);
                convertView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }


            holder.daozhan.setText("到站："+list.get(position).getArrive_sites_name());
            holder.fazhan.setText("发站："+list.get(position).getLeaveName());
            holder.chepaihao.setText("车牌号："+list.get(position).getLicense_number());
            holder.dianhua.setText("电话："+list.get(position).getDriver_phone());
            holder.zongpiaoshu.setText("总票数："+list.get(position).getTotal_order_count());
            holder.zongyunfei.setText("总运费"+list.get(position).getTotal_order_fee());
            holder.date.setText("发车日期："+list.get(position).getLeave_time());
            holder.zongjianshu.setText("总件数："+list.get(position).getTotal_cargo_number());
            holder.jiashiyuan.setText("驾驶员："+list.get(position).getDriver_name());
            // The listener is replaced on every bind, so a recycled button acts on its current
            // position. The record code and the position go to the presenter, which calls
            // removeItem with that same position on success.
            holder.bt_jieche.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //得到车辆单号

                    jieCheListPresenter.jieChe(list.get(position).getCode(),position);
                }
            });

            return convertView;
        }
    }

    @Override
    public void removeItem(int index) {
        // index is the position captured when the button was clicked. If the list was cleared or
        // reloaded before the response arrived, it may point to a different row or be out of
        // range. total is not reduced.
        list.remove(index);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so getView avoids repeated findViewById calls.
     */
    class viewHolder {
        TextView daozhan;
        TextView chepaihao;
        TextView dianhua;
        TextView zongpiaoshu;
        TextView zongyunfei;
        TextView date;
        TextView zongjianshu;
        Button bt_jieche;
        TextView fazhan;
        TextView jiashiyuan;
    }

}
