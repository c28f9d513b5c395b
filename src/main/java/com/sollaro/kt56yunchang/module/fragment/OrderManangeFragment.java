/*
 * Shows a paged, pull-to-refresh list of orders and lets the user filter it by status, by a search
 * screen or by a scanned order code. OrderManagementPresenter does the loading and calls back
 * refreshListView, which appends each page to the shared mListItems list behind the adapter.
 * orderStatus, pageNo, total and the search fields are shared state. The tab bar, the status
 * popup, the pull gestures and onActivityResult each change that state before they ask the
 * presenter for data. Each reload of page 1 must clear mListItems first, because results are only
 * ever appended. The detail screen can hand back an index, and that item is then removed from the
 * list.
 */
package com.sollaro.kt56yunchang.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.adapter.OrderManagementAdapter;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.app.BaseFragment;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.module.ordermanagment.IOrderManagement;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderDetailActivtiy;
import com.sollaro.kt56yunchang.module.ordermanagment.OrderScreening;
import com.sollaro.kt56yunchang.module.ordermanagment.PopSou;
import com.sollaro.kt56yunchang.presenter.OrderManagementPresenter;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.qr.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.viewpagerindicator.tabbar.LineTabBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManangeFragment extends BaseFragment implements IOrderManagement {

    /**
     * Request code for the scanner screen; onActivityResult reaches the scan branch by excluding
     * 10001 and 10002 rather than by testing this value.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    private ListView actualListView;
    /**
     * Index 0 is the first tab, which matches the starting orderStatus of "1".
     */
    private int mCurrentItem = 0;

    private OrderManagementAdapter mAdapter;
    private List<OrderBean> mListItems;
    private OrderManagementPresenter orderManagementPresenter;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.iv_head_title)
    ImageView ivHeadTitle;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.startll)
    LinearLayout startll;
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    @Bind(R.id.tabBar)
    LineTabBar mTabBar;
    @Bind(R.id.scan_image)
    ImageView scanImage;
    @Bind(R.id.query)
    ImageView query;
    /**
     * pageNo is the last page asked for; pull-up increments it before building the next request.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * total is the count reported with the last page; while it is 0, pull-up always requests
     * another page.
     */
    private long total = 0;

    /**
     * Status sent with each load; "" is sent when all statuses are wanted.
     */
    private String orderStatus = "1";
    /**
     * Site code of the logged-in user, sent with positional loads; it stays "" when there is no
     * user info.
     */
    private String ordersCode ="";
    /**
     * Built in initListener and shown below the title when headTitle is clicked.
     */
    public PopSou popSou;
    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.order_manage_fragment_layout);

        if (BaseApp.gainContext().getUserInfo() != null){
            ordersCode = BaseApp.gainContext().getUserInfo().getSitesCode();
        }
        orderManagementPresenter = new OrderManagementPresenter(this);
        // BOTH turns on pull-down and pull-up, which call the two methods of the
        // OnRefreshListener2 set in initListener.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);

        actualListView = pullRefreshList.getRefreshableView();
        mListItems = new ArrayList<>();
        // The adapter is given the same list instance, so clearing or appending to mListItems and
        // then notifying is enough to redraw.
        mAdapter = new OrderManagementAdapter(mListItems, getContext());
        actualListView.setAdapter(mAdapter);

        // The first load uses the positional form with status "1", so the list opens on the first
        // tab's orders.
        orderManagementPresenter.loadDatas(pageNo, pageSize,orderStatus,ordersCode);

        mTabBar = (LineTabBar) getContentView().findViewById(R.id.tabBar);
        // The order of these tabs sets the indexes 0, 1 and 2 that the listener below maps to a
        // status.
        mTabBar.addTab("收件库");
        mTabBar.addTab("到货库");
        mTabBar.addTab("已完成");
        mTabBar.setCurrentItem(mCurrentItem);
        mTabBar.setLineSelectedColor(Color.parseColor("#00649D"));
        mTabBar.setLineUnselectedColor(Color.parseColor("#FFEAEEEF"));
        mTabBar.setLineHeight(3);
        // An index outside 0..2 keeps the previous status. Paging restarts at page 1 and the list
        // is cleared first because refreshListView appends to it.
        mTabBar.setOnTabSelectedListener(new LineTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int currentIndex, int preIndex) {
                if (currentIndex == 0) {
                    orderStatus = "1";
                } else if (1 == currentIndex) {
                    orderStatus = "3";
                } else if (2 == currentIndex) {
//                    以完成
                    orderStatus = "5";
                }
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                if ("3".equals(orderStatus)) {
                    orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);
                } else {
                    orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);
                }
            }
        });
        scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                做扫描
                Intent intent = new Intent();
                // The scanner result comes back to onActivityResult, where a RESULT_OK with an
                // "ordercode" extra starts a lookup by that code.
                intent.setClass(getContext(), CaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });

        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                做查询
                Intent intent = new Intent(getContext(),OrderScreening.class);
                // Request 10001 is the search screen; its returned fields drive the first branch
                // of onActivityResult.
                startActivityForResult(intent,10001);
            }
        });
        // The listeners use the presenter, adapter, actualListView and mListItems, so this call
        // has to come after all of them are set.
        initListener();
    }

    protected void initListener() {
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down resets to page 1 of the current status, with no search fields and an
                // empty list.
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                pageNo = 1;
                orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: pageNo 2 and pageSize 10 give 20, which is at least a total of 12, so
                // nothing more is requested and the refresh indicator closes after 1000 ms.
                if (0 != total && pageNo * pageSize >= total) {
                    ToolAlert.toastShort("已经加载到底部");
                    pullRefreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullRefreshList.onRefreshComplete();
                        }
                    }, 1000);
                } else {
                    // Later pages use the map form and carry the fields of the last search, which
                    // are all "" until a search returns and again once page 1 reloads without it.
                    pageNo++;
                    Map<String,String> options = new HashMap<String, String>();
                    options.put("page",""+pageNo);
                    options.put("rows",""+pageSize);
                    options.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
                    options.put("consignee",consigneename);
                    options.put("consigneePhone",consigneephone);
                    options.put("shipments",shippername);
                    options.put("shipmentsPhone",shipperphone);
                    options.put("search_beginDate",createtimes);
                    options.put("search_endDate",createtimee);
                    options.put("PASS_SITES_CODE",PASS_SITES_CODE);
                    options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
                    options.put("orderstatus", orderStatus);
                    options.put("vip_no",vip_no);
                    options.put("ordercode",edit_yundanhao);
                    orderManagementPresenter.loadDatas(options);
                }
            }
        });

        actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts a header view before the items, so click position
                // 1 is index 0 of mListItems. The same index goes to the detail screen so that it
                // can be sent back for removal.
                OrderBean order = mListItems.get(position - 1);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("order", order);
                mBundle.putInt("index", position - 1);

                Intent intent = new Intent(getContext(), OrderDetailActivtiy.class);
                intent.putExtras(mBundle);
                // Request 10002 marks the detail screen; on return, onActivityResult reads "index"
                // and removes that item.
                startActivityForResult(intent, 10002);
            }
        });

        headTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the title view, so its status choices open under the
                // title.
                popSou.showPopupWindow(getContentView().findViewById(R.id.head_title));

            }
        });

        // Each pick sets a status, clears the list and reloads page 1. Only checkedqita shows
        // startll; all the others hide it.
        popSou = new PopSou(getActivity(), new PopSou.OnPopSouListener() {
            @Override
            public void checkedQuanbu(RadioButton rb) {
                // An empty status asks for orders of every status.
                orderStatus = "";
                startll.setVisibility(View.GONE);
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

            }

            @Override
            public void checkeddengdai(RadioButton rb) {
                orderStatus = "11";
                startll.setVisibility(View.GONE);
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);
            }

            @Override
            public void checkedzaitu(RadioButton rb) {
                orderStatus = "2";
                startll.setVisibility(View.GONE);
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

            }

            @Override
            public void checkedyizhuanchu(RadioButton rb) {
                orderStatus = "4";
                startll.setVisibility(View.GONE);
                pageNo = 1;
                mListItems.clear();
                mAdapter.notifyDataSetChanged();
                clearSearch();
                orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

            }

       @Override
            public void checkedyihuikuanwei(RadioButton rb) {
           orderStatus = "6";
           startll.setVisibility(View.GONE);
           pageNo = 1;
           mListItems.clear();
           mAdapter.notifyDataSetChanged();
           clearSearch();
           orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

           }

       @Override
       public void checkedyijieshouwei(RadioButton rb) {
           orderStatus = "7";
           startll.setVisibility(View.GONE);
           pageNo = 1;
           mListItems.clear();
           mAdapter.notifyDataSetChanged();
           clearSearch();
           orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

           }

       @Override
       public void checkedyifangkuan(RadioButton rb) {
           orderStatus = "8";
           startll.setVisibility(View.GONE);
           pageNo = 1;
           mListItems.clear();
           mAdapter.notifyDataSetChanged();
           clearSearch();
           orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);

           }

       @Override
       public void checkedqita(RadioButton rb) {
           // This choice uses the same status as the first tab, but it is the one choice that
           // shows startll.
           orderStatus = "1";
           startll.setVisibility(View.VISIBLE);
           pageNo = 1;
           mListItems.clear();
           mAdapter.notifyDataSetChanged();
           clearSearch();
           orderManagementPresenter.loadDatas(pageNo, pageSize, orderStatus,ordersCode);
           }
       });
    }

    @Override
    public void refreshListView(List orderList, long total) {
        // Stored for the next pull-up, which stops once pageNo times pageSize reaches it.
        this.total = total;

        if (orderList != null) {
            // Results are appended, not replacing the list, so page 1 loads depend on the caller
            // having cleared mListItems.
            mListItems.addAll(orderList);
            mAdapter.notifyDataSetChanged();
        }

        // Ends the pull indicator whether or not a list came back.
        pullRefreshList.onRefreshComplete();
        LayoutInflater inflaterr = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout inflate = (LinearLayout) inflaterr.inflate(R.layout.ui_xlistview_empty, null);
        View emptyView = inflate.findViewById(R.id.empty);
        // The list shows this view whenever the adapter has no items.
        actualListView.setEmptyView(emptyView);
    }

    @Override
    public void removeItem(int index) {
        // index is a position in mListItems, as sent to the detail screen in onItemClick.
        mListItems.remove(index);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The site code is read again on each resume, so loads started afterwards use the current
        // user info.
        if (BaseApp.gainContext().getUserInfo() != null){
            ordersCode = BaseApp.gainContext().getUserInfo().getSitesCode();
        }
    }

    /**
     * 运单查询返回的数据
     */
    String consigneename = "";
    /**
     * Together with consigneename these hold the last search. Pull-up pages send them, and
     * clearSearch sets them back to "".
     */
    String consigneephone = "";
    String shippername = "";
    String shipperphone = "";
    String createtimee = "";
    String createtimes = "";
    String PASS_SITES_CODE = "";
    String huiyuanhao = "";
    String edit_yundanhao = "";
    String vip_no = "";

    /**
     * A reload of page 1 without the search drops its fields, so later pages match that page.
     */
    private void clearSearch() {
        consigneename = consigneephone = shippername = shipperphone = "";
        createtimee = createtimes = PASS_SITES_CODE = vip_no = edit_yundanhao = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search result replaces the list with page 1 of the search. The stored fields then
        // travel with every later pull-up page until a page-1 reload clears them.
        if (requestCode == 10001 && data != null) {
//                    运单查询返回数据处理
            consigneename = data.getStringExtra("consigneeName");
            consigneephone = data.getStringExtra("consigneePhone");
            shippername = data.getStringExtra("shipmentsName");
            shipperphone = data.getStringExtra("shipmentsPhone");
            createtimee = data.getStringExtra("endTime");
            createtimes = data.getStringExtra("startTime");
            PASS_SITES_CODE = data.getStringExtra("consigneeSites");
            data.getStringExtra("shipments_sublevelsites");
            data.getStringExtra("consignee_sublevelsites");
            vip_no = data.getStringExtra("vip_no");
            edit_yundanhao = data.getStringExtra("edit_yundanhao");


            // rows is fixed at "10", the same as pageSize, so pull-up paging lines up with this
            // first page.
            Map<String,String> o = new HashMap<String, String>();
            o.put("page","1");
            o.put("rows","10");
            o.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
            o.put("consignee",consigneename);
            o.put("consigneePhone",consigneephone);
            o.put("shipments",shippername);
            o.put("shipmentsPhone",shipperphone);
            o.put("search_beginDate",createtimes);
            o.put("search_endDate",createtimee);
            o.put("PASS_SITES_CODE",PASS_SITES_CODE);
            o.put("sitesCode",BaseApp.gainContext().getSiteInfo().getCode());
            // Setting the status to "" makes the search span all statuses, and later pull-up pages
            // keep that status.
            orderStatus = "";
            o.put("orderstatus",orderStatus);
            o.put("vip_no",vip_no);
            o.put("ordercode",edit_yundanhao);

            // Resetting pageNo lets the next pull-up ask for page 2 of this search.
            pageNo = 1;
            mListItems.clear();
            startll.setVisibility(View.GONE);
            orderManagementPresenter.loadDatas(o);
            mAdapter.notifyDataSetChanged();
        } else if (requestCode != 10002 && resultCode != 10003) {
            // 扫描返回的运单号
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("ordercode");
                if (!ToolString.isEmpty(result)) {
                    String orderCode = "";
                    // A 15-character result is used as it is. An 18-character result keeps its
                    // last 15 characters. A shorter one leaves orderCode as "", and "" is what
                    // gets sent.
                    if (result.length() == 15) {
                        orderCode = result;
                    } else if (result.length() > 15) {
                        orderCode = result.substring(result.length() - 15, result.length());
                    }
                    // The scan request has no page or rows and leaves orderStatus and the search
                    // fields as they were, so a later pull-up pages by those, not by the scanned
                    // code.
                    pageNo = 1;
                    Map<String,String> o = new HashMap<String, String>();
                    o.put("sitesCode",BaseApp.gainContext().getSiteInfo().getCode());
                    o.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
                    o.put("ordercode",orderCode);
                    o.put("orderstatus","");
                    startll.setVisibility(View.GONE);
                    mListItems.clear();
                    mAdapter.notifyDataSetChanged();
                    orderManagementPresenter.loadDatas(o);
                }
            }
        } else if (data != null) {
//                   订单详情返回数据处理
            int index = data.getIntExtra("index", -1);
            if (index >= 0) {
                removeItem(index);
            }
        }
        // The parent handler runs after every branch, including the ones that start a load.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * toast and loading do what BaseActivity's do; the other view callbacks do nothing here, and
     * isNetworkConnected and isLogin always return false.
     */
    @Override
    public void forward(Class<?> classObj, Bundle params) {

    }

    @Override
    public void forward(Class<?> classObj) {

    }

    @Override
    public void overlay(Class<?> classObj) {

    }

    @Override
    public void overlay(Class<?> classObj, Bundle params) {

    }

    @Override
    public void finishMe() {

    }

    @Override
    public void toast(int stringId) {
        // Resolves the resource id to text before it shows the short toast.
        ToolAlert.toastShort(getResources().getString(stringId));
    }

    @Override
    public void toast(String msg) {
        ToolAlert.toastShort(msg);
    }

    @Override
    public void loading(boolean showLoading) {
        // Any exception while showing or closing the loading indicator is caught and dropped, so
        // the presenter's call returns normally.
        try {
            if (showLoading) {
                ToolAlert.loading(getActivity());
            } else {
                ToolAlert.closeLoading();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dialog(String msg) {

    }

    @Override
    public void dialog(String title, String msg) {

    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner) {

    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner, DialogInterface.OnClickListener cancelBtnListenner) {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    @Override
    public boolean isLogin() {
        return false;
    }
}
