/*
 * Shows a paged list of orders for the user's site, filtered by an order status code that the
 * three tabs and the title popup set. Every reload clears mListItems, resets pageNo to 1 and asks
 * OrderManagementPresenter for data. The presenter answers through refreshListView, which appends
 * rows and stores total; pull-up then requests the next page until pageNo * pageSize reaches
 * total. The screening, scanner and detail screens are started for results, and onActivityResult
 * turns their answers into a new query or removes one row. status, pageNo and the screening fields
 * are shared by every listener, so each path that starts over resets them together.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import android.content.Context;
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
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.adapter.OrderManagementAdapter;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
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

/**
Description: 订单管理
 **/
public class OrderManagerActivity extends BaseActivity implements IOrderManagement {

  @Bind(R.id.head_title) TextView headTitle;
  @Bind(R.id.iv_head_title) ImageView ivHeadTitle;
  @Bind(R.id.ll_title) LinearLayout llTitle;
  @Bind(R.id.startll) LinearLayout startll;
  @Bind(R.id.pull_refresh_list) PullToRefreshListView pullRefreshList;
  @Bind(R.id.tabBar) LineTabBar mTabBar;
  @Bind(R.id.scan_image) ImageView scanImage;
  @Bind(R.id.query) ImageView query;

  private OrderManagementAdapter mAdapter;
  private List<OrderBean> mListItems;
  private int mCurrentItem = 0;
  /**
   * One-based page of the last request; pull-up raises it and every reload sets it back to 1.
   */
  private int pageNo = 1;
  /**
   * Rows per page, used both in the request and in the end-of-list check.
   */
  private int pageSize = 5;
  /**
   * Row count reported by the last presenter callback; 0 disables the end-of-list check, so
   * pull-up keeps requesting.
   */
  private long total = 0;
  /**
   * Status code sent with each load; "1" matches tab 0, which is selected at start.
   */
  private String status = "1";
  private ListView actualListView;
  public PopSou popSou;
  /**
   * Sites code of the logged-in user, sent with every status-based load.
   */
  private String ordersCode = "";
  /**
   * Request code for the scanner; its answer reaches the RESULT_OK branch of onActivityResult.
   */
  private static final int SCANNIN_GREQUEST_CODE = 1;
  private OrderManagementPresenter orderManagementPresenter;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_manager);
    ButterKnife.bind(this);
    orderManagementPresenter = new OrderManagementPresenter(this);
    if (!"".equals(BaseApp.gainContext().getUserInfo())) {
      ordersCode = BaseApp.gainContext().getUserInfo().getSitesCode();
    }
    // BOTH enables pull-down (reload page 1) and pull-up (next page).
    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
    actualListView = pullRefreshList.getRefreshableView();
    mListItems = new ArrayList<>();
    mAdapter = new OrderManagementAdapter(mListItems, this);
    actualListView.setAdapter(mAdapter);
    // First load, page 1 with status "1", before the tab bar is set up to show the same tab.
    orderManagementPresenter.loadDatas(pageNo, pageSize,status, ordersCode);
    mTabBar = (LineTabBar) findViewById(R.id.tabBar);
    mTabBar.addTab("收件库");
    mTabBar.addTab("到货库");
    mTabBar.addTab("已完成");
    mTabBar.setCurrentItem(mCurrentItem);
    mTabBar.setLineSelectedColor(Color.parseColor("#00649D"));
    mTabBar.setLineUnselectedColor(Color.parseColor("#FFEAEEEF"));
    mTabBar.setLineHeight(3);
    mTabBar.setOnTabSelectedListener(new LineTabBar.OnTabSelectedListener() {
      @Override public void onTabSelected(int position, int lastPosition) {
        // Tab positions map to status codes 0 to "1", 1 to "3", 2 to "5"; any other position keeps
        // the previous status.
        if(position == 0){
          status = "1";
        }else if(1 == position){
          status = "3";
        }else if(2 == position){
          status = "5";
        }
        // The page, list and screening fields are reset before the request, because
        // refreshListView appends to whatever mListItems holds.
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        if("3".equals(status)){
          orderManagementPresenter.loadDatas(pageNo, pageSize,status, ordersCode);
        }else{
          orderManagementPresenter.loadDatas(pageNo, pageSize,status, ordersCode);
        }
      }
    });
    scanImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(OrderManagerActivity.this, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
      }
    });
    query.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(OrderManagerActivity.this, OrderScreening.class);
        // Request code 10001 marks the screening screen; onActivityResult reads its filter fields.
        startActivityForResult(intent, 10001);
      }
    });
    initListener();
  }

  protected void initListener() {
    pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing before the request matters because refreshListView appends; without it page 1
        // would repeat below the old rows.
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        pageNo = 1;
        orderManagementPresenter.loadDatas(pageNo, pageSize,status, ordersCode);
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, total 12 and pageSize 5: after page 2, 10 < 12 so page 3 is requested;
        // after page 3, 15 >= 12 and only the toast shows.
        if (total != 0 && pageNo * pageSize >= total) {
          ToolAlert.toastShort("已经加载到底部");
          // The refresh indicator is closed after 1000 ms because no request will call
          // refreshListView to close it.
          pullRefreshList.postDelayed(new Runnable() {
            @Override public void run() {
              pullRefreshList.onRefreshComplete();
            }
          }, 1000l);
        } else {
          // pageNo rises before the request, and the map reuses the last screening fields so a
          // pull-up keeps that filter (all "" once page 1 reloads without it). rows "5" matches
          // pageSize.
          pageNo++;
          Map<String,String> options = new HashMap<>();
          options.put("page",""+pageNo);
          options.put("rows","5");
          options.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
          options.put("consignee",consigneename);
          options.put("consigneePhone",consigneephone);
          options.put("shipments",shippername);
          options.put("shipmentsPhone",shipperphone);
          options.put("search_beginDate",createtimes);
          options.put("search_endDate",createtimee);
          options.put("PASS_SITES_CODE",PASS_SITES_CODE);
          options.put("sitesCode",BaseApp.gainContext().getSiteInfo().getCode());
          options.put("orderstatus",status);
          options.put("vip_no",vip_no);
          options.put("ordercode",edit_yundanhao);
          orderManagementPresenter.loadDatas(options);
        }
      }
    });
    actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the pull-to-refresh header takes position 0
        OrderBean order = mListItems.get(position - 1);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("order", order);
        // The index travels to the detail screen and back; the 10002 branch of onActivityResult
        // uses it to remove this row.
        mBundle.putInt("index", position - 1);
        Intent intent = new Intent(OrderManagerActivity.this, OrderDetailActivtiy.class);
        intent.putExtras(mBundle);
        // Request code 10002 marks the detail screen.
        startActivityForResult(intent, 10002);
      }
    });
    headTitle.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // popSou is assigned further down in this method, before any click can run this listener.
        popSou.showPopupWindow(findViewById(R.id.head_title));
      }
    });
    // Each option sets a status code, clears the list and reloads page 1. Only
    // checkedqita shows startll; the others hide it.
    popSou = new PopSou(this, new PopSou.OnPopSouListener() {
      @Override public void checkedQuanbu(RadioButton rb) {
        status = "";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkeddengdai(RadioButton rb) {
        status = "11";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedzaitu(RadioButton rb) {
        status = "2";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedyizhuanchu(RadioButton rb) {
        status = "4";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedyihuikuanwei(RadioButton rb) {
        status = "6";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedyijieshouwei(RadioButton rb) {
        status = "7";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedyifangkuan(RadioButton rb) {
        status = "8";
        startll.setVisibility(View.GONE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }

      @Override public void checkedqita(RadioButton rb) {
        status = "1";
        // Uses the same status "1" as tab 0 but is the only option that shows startll.
        startll.setVisibility(View.VISIBLE);
        pageNo = 1;
        mListItems.clear();
        mAdapter.notifyDataSetChanged();
        clearSearch();
        orderManagementPresenter.loadDatas(pageNo,pageSize,status,ordersCode);
      }
    });
  }

  /**
   * Appends rather than replaces, so each caller clears mListItems before asking for page 1. A
   * null list adds nothing, but the refresh indicator still closes.
   */
  @Override public void refreshListView(List orderList, long total) {
    this.total = total;
    if (orderList != null) {
      mListItems.addAll(orderList);
      mAdapter.notifyDataSetChanged();
    }
    pullRefreshList.onRefreshComplete();
    // Each call inflates a new empty layout and hands its empty view to the list.
    LayoutInflater inflate = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    LinearLayout mtempContent = (LinearLayout) inflate.inflate(R.layout.ui_xlistview_empty, null);
    View emptyView = mtempContent.findViewById(R.id.empty);
    actualListView.setEmptyView(emptyView);
  }

  @Override public void removeItem(int index) {
    // index counts rows in mListItems (click position minus the header), so it must be below
    // mListItems.size() or remove throws.
    mListItems.remove(index);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Last screening values, "" until the screening screen answers; the pull-up map and the
   * screening reload both send them.
   */
  String consigneename = "";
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
   * A reload of page 1 without the screening drops its fields, so later pages match that page.
   */
  private void clearSearch() {
    consigneename = consigneephone = shippername = shipperphone = "";
    createtimee = createtimes = PASS_SITES_CODE = vip_no = edit_yundanhao = "";
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A null intent (screening closed without an answer) skips this branch. getStringExtra gives
    // null for any key the screen did not set.
    if (requestCode == 10001 && data != null) {
      consigneename = data.getStringExtra("consigneeName");
      consigneephone = data.getStringExtra("consigneePhone");
      shippername = data.getStringExtra("shipmentsName");
      shipperphone = data.getStringExtra("shipmentsPhone");
      createtimee = data.getStringExtra("endTime");
      createtimes = data.getStringExtra("startTime");
      PASS_SITES_CODE = data.getStringExtra("consigneeSites");
      vip_no = data.getStringExtra("vip_no");
      edit_yundanhao = data.getStringExtra("edit_yundanhao");
      Map<String,String> options = new HashMap<>();
      options.put("page","1");
      options.put("rows",""+pageSize);
      options.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
      options.put("consignee",consigneename);
      options.put("consigneePhone",consigneephone);
      options.put("shipments",shippername);
      options.put("shipmentsPhone",shipperphone);
      options.put("search_beginDate",createtimes);
      options.put("search_endDate",createtimee);
      options.put("PASS_SITES_CODE",PASS_SITES_CODE);
      options.put("sitesCode",BaseApp.gainContext().getSiteInfo().getCode());
      // Screening resets status to "", so later pull-ups also send an empty orderstatus.
      status = "";
      options.put("orderstatus",status);
      options.put("vip_no",vip_no);
      options.put("ordercode",edit_yundanhao);
      pageNo=1;
      mListItems.clear();
      // startll is hidden here as it is by every popup option except checkedqita.
      startll.setVisibility(View.GONE);
      orderManagementPresenter.loadDatas(options);
      mAdapter.notifyDataSetChanged();
    } else if (requestCode == 10002) {
      if (data != null) {
        // -1 is the default when the detail screen returned no index, which leaves the list
        // unchanged.
        int index = data.getIntExtra("index", -1);
        if (index >= 0) {
          removeItem(index);
        }
      } else {
        // A null intent from the detail screen reloads page 1 with the current status and no
        // screening fields.
        mListItems.clear();
        clearSearch();
        pageNo = 1;
        orderManagementPresenter.loadDatas(pageNo, pageSize, status, ordersCode);
        mAdapter.notifyDataSetChanged();
      }
    }else if (resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      String result = bundle.getString("ordercode");
      if (!ToolString.isEmpty(result)) {
        // the short order code is the last 8 characters of the scanned text
        String shortOrderCode ="";
        // For example, a 13-character result gives substring(5, 13). Results shorter than 8 leave
        // shortOrderCode empty, and that empty value is still sent.
        if(result.length()==8){
          shortOrderCode = result;
        }else if(result.length() > 8){
          shortOrderCode=result.substring(result.length()-8, result.length());
        }
        pageNo = 1;
        mListItems.clear();
        Map<String,String> options = new HashMap<>();
        // This query carries neither status nor the screening fields, only the site, user and
        // short code.
        options.put("pageNo",""+pageNo);
        options.put("pageSize",""+pageSize);
        options.put("sistesCode",BaseApp.gainContext().getSiteInfo().getCode());
        options.put("userCode",BaseApp.gainContext().getUserInfo().getCode());
        options.put("shortordercode",shortOrderCode);
        orderManagementPresenter.loadDatas(options);
        mAdapter.notifyDataSetChanged();
      }
    }
    // super runs last, for every request code, after this activity's own handling.
    super.onActivityResult(requestCode, resultCode, data);
  }
}
