/*
 * Shows a paged, pull-to-refresh list of online orders and lets the user search, filter and open
 * them. Loading goes through OnlineOrderListPresenter, which calls back into refreshListView to
 * append a page and store the total. The triggers share the list, adapter, page number and options
 * map, and each resets or advances them before asking for data. With options null the presenter
 * gets plain page numbers; otherwise it gets the map, whose page entry is rewritten on each pull.
 * Returning from the filter screen sets screened, so the following onResume keeps the filtered
 * results instead of reloading everything.
 */
package com.sollaro.kt56yunchang.module.onlineorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.adapter.OnlineOrderListAdapter;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.presenter.OnlineOrderListPresenter;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlineOrderListActivity extends BaseActivity implements IOnlineOrderList {

    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.et_search_text)
    EditText et_search_text;
    Map<String, String> options;//列表当前的查询条件（搜索或筛选），null为全部
    private List<OnlineOrderBean> mListItems;
    private OnlineOrderListAdapter mAdapter;
    private ListView actualListView;
    private OnlineOrderListPresenter onlineOrderListPresenter;

    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Record count reported by the last load; 0 means unknown and turns off the end-of-list check
     * in onPullUpToRefresh.
     */
    private long total = 0;

    String consigneename = "";
    String consigneephone = "";
    String shippername = "";
    String shipperphone = "";
    String createtimee = "";
    String createtimes = "";
    String PASS_SITES_CODE = "";
    String huiyuanhao = "";
    String edit_yundanhao = "";
    private boolean screened = false;//从筛选返回：已按条件加载，onResume不再加载全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order_list);
        // Binding must come before initView, which dereferences the bound title and list views.
        ButterKnife.bind(this);
        onlineOrderListPresenter = new OnlineOrderListPresenter(this);
        initView();
        initListener();
    }

    protected void initView() {
        title.setTitle("在线接单");
        title.setRightText("筛选");
        title.setRightTextVisible(true);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which fetches the next
        // page.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        actualListView = pullRefreshList.getRefreshableView();
        mListItems = new ArrayList<OnlineOrderBean>();
        mAdapter = new OnlineOrderListAdapter(mListItems, this);
        actualListView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so after a filter result this skips the reload
        // once and clears the flag for later resumes.
        if (screened) {
            screened = false;
            return;
        }
        // Any other resume, including the first after onCreate, discards search and filter options
        // and reloads page 1 of the unfiltered list.
        options = null;
        mListItems.clear();
        pageNo = 1;
        onlineOrderListPresenter.loadDatas(pageNo, pageSize);
        mAdapter.notifyDataSetChanged();
    }


    protected void initListener() {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String vc = et_search_text.getText().toString();
                // A search replaces any filter options with only the typed order code; an empty
                // box sends an empty string.
                options = new HashMap<>();
                options.put("wechatOrderCode", vc);
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                onlineOrderListPresenter.loadDatas(options);
            }
        });

        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                pageNo = 1;
                // Keeps the current search or filter: only the page entry is reset to 1 before
                // reloading.
                if (options == null) {
                    onlineOrderListPresenter.loadDatas(pageNo, pageSize);
                } else {
                    options.put("page", pageNo + "");
                    onlineOrderListPresenter.loadDatas(options);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stops when the pages already requested cover the total. With total 25 and
                // pageSize 10, pageNo 3 gives 3*10 = 30 >= 25, so nothing is requested; pageNo 2
                // gives 20 < 25, so page 3 is fetched.
                if (total != 0 && pageNo*pageSize >= total) {
                    ToolAlert.toastShort("已经加载到底部");
                    // No load is started on this branch, so the refresh indicator is closed here
                    // after a one-second delay.
                    pullRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshList.onRefreshComplete();
                        }
                    }, 1000);
                }else {
                    pageNo++;
                    if (options == null) {
                        onlineOrderListPresenter.loadDatas(pageNo, pageSize);
                    } else {
                        options.put("page", pageNo + "");
                        // Rows is fixed at 10 to match the pageSize used on the unfiltered path.
                        options.put("rows", "10");
                        onlineOrderListPresenter.loadDatas(options);
                    }
                }
            }
        });


        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineOrderListActivity.this, OrderScreening.class);
                // Request code 10002 routes the filter screen's result to the second branch of
                // onActivityResult.
                startActivityForResult(intent, 10002);
            }
        });

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the list position to index mListItems, so the list's first
                // row is not treated as an order.
                OnlineOrderBean order = mListItems.get(position - 1);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("order", order);
                Intent intent = new Intent(OnlineOrderListActivity.this, OnlineOrderDetailActivity.class);
                intent.putExtras(mBundle);
                startActivity(intent);

            }
        });

    }


    @Override
    public void refreshListView(List<OnlineOrderBean> orderList, long total) {
        // The total is overwritten on every load, so it reflects whichever query ran last.
        this.total = total;
        // A null page adds nothing, but the refresh indicator below is still closed.
        if (orderList != null) {
            mListItems.addAll(orderList);
            mAdapter.notifyDataSetChanged();
        }
        pullRefreshList.onRefreshComplete();

        // A fresh empty view is inflated and attached on every callback; the list shows it only
        // when the adapter has no rows.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout mLayout = (LinearLayout) mInflater.inflate(R.layout.ui_xlistview_empty, null);
        View mEmptyView = mLayout.findViewById(R.id.empty);
        actualListView.setEmptyView(mEmptyView);
    }

    @Override
    public void removeItem(int index) {
        // index must be a valid position in mListItems, otherwise List.remove throws
        // IndexOutOfBoundsException.
        mListItems.remove(index);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with no data intent changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 10001) {
            // The index extra defaults to -1 when absent, and then no item is removed.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                removeItem(index);
            }
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 10002) {
            Log.i("TAG", "requestCode100002");
            consigneename = data.getStringExtra("consigneeName");
            consigneephone = data.getStringExtra("consigneePhone");
            shippername = data.getStringExtra("shipmentsName");
            shipperphone = data.getStringExtra("shipmentsPhone");
            createtimee = data.getStringExtra("endTime");
            createtimes = data.getStringExtra("startTime");
            PASS_SITES_CODE = data.getStringExtra("consigneeSites");
            huiyuanhao = data.getStringExtra("vip_no");
            edit_yundanhao = data.getStringExtra("edit_yundanhao");

            // Builds a fresh filter map that starts at page 1 with 10 rows and adds the site code
            // from the logged-in user info; these keys replace any earlier search.
            options = new HashMap<>();
            options.put("page", "1");
            options.put("rows", "10");
            options.put("consigneeName", consigneename);
            options.put("consigneePhone", consigneephone);
            options.put("shipmentsName", shippername);
            options.put("shipmentsPhone", shipperphone);
            options.put("startTime", createtimes);
            options.put("endTime", createtimee);
            options.put("CODE", PASS_SITES_CODE);
            options.put("sitesCode", BaseApp.gainContext().getUserInfo().getSitesCode());
            options.put("vip_no", huiyuanhao);
            options.put("orderCode", edit_yundanhao);
            mListItems.clear();
            mAdapter.notifyDataSetChanged();
            onlineOrderListPresenter.loadDatas(options);
            // Tells the onResume that follows this callback not to reload the unfiltered list.
            screened = true;
        }


    }
}
