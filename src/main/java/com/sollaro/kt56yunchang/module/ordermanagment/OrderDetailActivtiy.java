/*
 * Shows one waybill passed in the launching intent under "order". onCreate reads the order,
 * colours a four-step progress track from its status, and then starts three Retrofit requests: the
 * trace list for the timeline, the goods rows kept for label printing, and the consignee VIP
 * record whose identification is also printed. It fills the text labels synchronously from the
 * order. The fields order, goodsEntity1 to goodsEntity3 and identifications connect those requests
 * to the print path, so printing before the responses arrive sends fewer goods groups and an empty
 * identification. Voiding goes through a confirm dialog to the revocation call, and saving opens
 * the arrival screen and passes its result back up.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GuiJiBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.Trace;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.presenter.OrderManagementPresenter;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.qap.ctimelineview.TimelineRow;
import org.qap.ctimelineview.TimelineViewAdapter;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 详情
 */
public class OrderDetailActivtiy extends BaseActivity {

    // UI references.
    @Bind(R.id.title)
    MyTitleLayout title;    //标题布局
    @Bind(R.id.tv_cargo_code) TextView tvCargoCode;
    @Bind(R.id.tv_cargo_info) TextView tvCargoInfo;
    @Bind(R.id.tv_consignee) TextView tvConsignee;
    @Bind(R.id.tv_shipper) TextView tvShipper;
    @Bind(R.id.tv_freight_amount) TextView tvFreightAmount;
    @Bind(R.id.tv_freight_fee) TextView tvFreightFee;
    @Bind(R.id.tv_delivery_charge) TextView tvDeliveryCharge;
    @Bind(R.id.tv_bill_money) TextView tvBillMoney;
    @Bind(R.id.tv_discounted_money) TextView tvDiscountedMoney;
    @Bind(R.id.tv_discounted) TextView tvDiscounted;
    @Bind(R.id.tv_money_other) TextView tvMoneyOther;
    @Bind(R.id.tv_onget) TextView tvOnget;
    @Bind(R.id.tv_cash) TextView tvCash;
    @Bind(R.id.tv_onback) TextView tvOnback;
    @Bind(R.id.tv_deduct) TextView tvDeduct;
    @Bind(R.id.tv_advance_regular) TextView tvAdvanceRegular;
    @Bind(R.id.tv_advance_Informal) TextView tvAdvanceInformal;
    @Bind(R.id.tv_collection_money) TextView tvCollectionMoney;
    @Bind(R.id.tv_account_name) TextView tvAccountName;
    @Bind(R.id.tv_bank) TextView tvBank;
    @Bind(R.id.tv_account_number) TextView tvAccountNumber;
    @Bind(R.id.llt_bank_info) LinearLayout lltBankInfo;
    @Bind(R.id.tv_receipt) TextView tvReceipt;
    @Bind(R.id.tv_notice) TextView tvNotice;
    @Bind(R.id.insured_fee) TextView insured_fee;//保价费
    @Bind(R.id.insured_sum) TextView insured_sum;//保价额
    @Bind(R.id.tv_doorin) TextView tvDoorin;
    @Bind(R.id.tv_remark) TextView tvRemark;
    @Bind(R.id.tv_cargo_status) TextView tvCargoStatus;
    @Bind(R.id.tv_consignee_area) TextView tvConsigneeArea;
    @Bind(R.id.tv_mudidi)TextView tv_mudidi;//目的地

    @Bind(R.id.btn_edit) Button btnEdit;
    @Bind(R.id.btn_save) Button btnSave;
    @Bind(R.id.llt_cz)LinearLayout lltCZ;      //操作布局
    @Bind(R.id.tv_date) TextView tvDate;      //时间
    @Bind(R.id.btn_del)Button btn_del;
    @Bind(R.id.trackeNumber) TextView trackeNumber;

    @Bind(R.id.tv_zongyunfei)TextView tv_zongyunfei;//总运费
    @Bind(R.id.tv_songhuofei)TextView tv_songhuofei;//送货费
    @Bind(R.id.tv_zhongzhuangfei)TextView tv_zhongzhuangfei;//中转费
    @Bind(R.id.tv_qitafei)TextView tv_qitafei;//其它费用
    @Bind(R.id.tv_shouxufei)TextView tv_shouxufei;//手续费
    @Bind(R.id.tv_daishoufei)TextView tv_daishoufei;//代收费
    @Bind(R.id.tv_zongheji)TextView tv_zongheji;//总和计


    @Bind(R.id.timeline_listView)
    ListView timeline_listView;


    /**
     * 运单信息
     */
    private OrderBean order;
    private OrderManagementPresenter orderManagementPresenter;
    private int pageNo = 1;
    private int pageSize = 10;
    private List<OrderBean> mListItems;

    @Bind(R.id.guiji_01)
    ImageView guiji_01;
    @Bind(R.id.guiji_02)
    ImageView guiji_02;
    @Bind(R.id.guiji_03)
    ImageView guiji_03;
    @Bind(R.id.guiji_04)
    ImageView guiji_04;
    @Bind(R.id.view_01)
    View view_01;
    @Bind(R.id.view_02)
    View view_02;
    @Bind(R.id.view_03)
    View view_03;

    /**
     * Copy of the order's status, set once in onCreate and read only by the progress track;
     * initView reads the status from order again.
     */
    private String order_status;

    private String str_daozhan="";
    /**
     * Consignee identification from the VIP lookup. It stays "" until getHuiYuan2 succeeds, and
     * printLable sends whatever it holds at click time.
     */
    private String identifications="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Must follow setContentView so the binder can find the views; every bound field used
        // below is null before this call.
        ButterKnife.bind(this);
        //获取intent数据
        order = (OrderBean) getIntent().getSerializableExtra("order");
        order_status = order.getOrder_status();

        if("0".equals(order_status)){
            guiji_01.setImageResource(R.mipmap.yuandian03);
        }
        if("1".equals(order_status)){
            guiji_01.setImageResource(R.mipmap.yuandian03);
            guiji_02.setImageResource(R.mipmap.yuandian03);
            view_01.setBackgroundColor(Color.GREEN);
        }
        if("2".equals(order_status)||"3".equals(order_status)||"4".equals(order_status)){
            guiji_01.setImageResource(R.mipmap.yuandian03);
            guiji_02.setImageResource(R.mipmap.yuandian03);
            guiji_03.setImageResource(R.mipmap.yuandian03);
            view_01.setBackgroundColor(Color.GREEN);
            view_02.setBackgroundColor(Color.GREEN);
        }
        if("5".equals(order_status)||"6".equals(order_status)||"7".equals(order_status)||"8".equals(order_status)){
            guiji_01.setImageResource(R.mipmap.yuandian03);
            guiji_02.setImageResource(R.mipmap.yuandian03);
            guiji_03.setImageResource(R.mipmap.yuandian03);
            guiji_04.setImageResource(R.mipmap.yuandian03);
            view_01.setBackgroundColor(Color.GREEN);
            view_02.setBackgroundColor(Color.GREEN);
            view_03.setBackgroundColor(Color.GREEN);
        }
        // The trace, goods and VIP requests are asynchronous, so their callbacks can arrive after
        // bindDatas has already filled the labels.
        getGuiJi();

        initView();
        initListener();

        bindDatas();
    }



    /**
     * Replaced as a whole by the trace response, so guiji and createRandomTimelineRow index into
     * the latest server list.
     */
    List<Trace.RespBean.ListBean> list_guiji= new ArrayList<>();
    /**
     * Fetches the tracking entries for order.getCode() and builds the timeline only when at least
     * one entry comes back. The failure callback is empty, so a failed request leaves the list
     * blank with no message.
     */
    public void getGuiJi() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        final IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getOrderGuiJi(order.getCode(), new Callback<GuiJiBean>() {
            @Override
            public void success(GuiJiBean guiJiBean, Response response) {
                list_guiji = guiJiBean.resp.getList();
                // An empty list skips guiji, so no adapter is set and the timeline stays blank.
                if(list_guiji.size()!=0){
                    guiji();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * guiji appends to this list without clearing it, so it matches list_guiji only while guiji
     * has run once.
     */
    private ArrayList<TimelineRow> timelineRowsList = new ArrayList<>();
    /**
     * Turns each trace entry into a row in server order, with index i becoming the row id, then
     * installs a new adapter holding the whole list.
     */
    public void guiji(){
        for ( int i = 0; i < list_guiji.size(); i++) {
            timelineRowsList.add(createRandomTimelineRow(i));
        }
        myAdapter =new TimelineViewAdapter(this, 0, timelineRowsList,  true);
        timeline_listView.setAdapter(myAdapter);
    }

    /**
     * Date and title come from trace entry i. Line and point styles are the same for every row;
     * only the description colour varies.
     */
    private TimelineRow createRandomTimelineRow(int i) {
        TimelineRow myRow = new TimelineRow(i);
        myRow.setDate(list_guiji.get(i).getCreate_time());
        myRow.setTitle(list_guiji.get(i).getDescription());
        myRow.setBellowLineColor(Color.GREEN); //线的颜色
        myRow.setBellowLineSize(3);  //线的大小
        myRow.setBackgroundColor(Color.RED); //点的颜色
        myRow.setBackgroundSize(12);  //点的大小
        myRow.setDescriptionColor(getRandomColor()); //标题颜色
        return myRow;
    }

    /**
     * Builds an opaque colour (alpha 255) from three independent channels in 0..255, since
     * nextInt(256) excludes 256. A new Random on each call means colours differ between rows and
     * between runs.
     */
    public int getRandomColor() {
        Random rnd = new Random();
        return Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
    }



    ScrollView sc;
     /**
      * Held as a field so guiji can install it; each guiji call builds a new adapter rather than
      * updating this one.
      */
     ArrayAdapter<TimelineRow> myAdapter;
    /**
     * Sets the title and the visibility of the buttons from the order's status and the login
     * state, then requests the goods rows that printLable needs.
     */
    protected void initView() {
        title.setTitle("运单详情");
        title.setRightText("作废");
        title.setRightTextVisible(true);
        String trackStatus = order.getOrder_status();
        // Only status "3" reveals the save button; otherwise its visibility stays as the layout
        // set it.
        if("3".equals(trackStatus)){
            btnSave.setVisibility(View.VISIBLE);
        }
        // The title's void action and the lltCZ bar show only when both user info and site info
        // exist and the status is "1". With login info and any other status, both are hidden.
        // Without user or site info, only the title action is hidden and lltCZ keeps its layout
        // visibility.
        if(BaseApp.gainContext().getUserInfo() != null && BaseApp.gainContext().getSiteInfo() != null) {
            String user_code = BaseApp.gainContext().getUserInfo().getCode();
            if (trackStatus != null && "1".equals(trackStatus)) {

                if (trackStatus != null && "1".equals(trackStatus)) {
                    lltCZ.setVisibility(View.VISIBLE);
                    title.setRightTextVisible(true);
                } else {
                    lltCZ.setVisibility(View.GONE);
                    title.setRightTextVisible(false);
                }
            } else {
                lltCZ.setVisibility(View.GONE);
                title.setRightTextVisible(false);
            }
        } else {
            title.setRightTextVisible(false);
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // Goods rows fill up to three slots by position. A response with no rows or with more than
        // three rows matches none of the size checks below, so every slot keeps its previous
        // value, which is null on first load.
        orderApi.getGoodsDetail(order.getCode(), new Callback<RespGoodsDetailBean>() {
            @Override
            public void success(RespGoodsDetailBean respGoodsDetailBean, Response response) {
                ReturnCode returnCode = respGoodsDetailBean.resp.getReturnCode();
                // loading(false) and the slot assignments happen only on the success code; any
                // other code just shows the server message.
                if(returnCode != null && ReturnCode.SUCCESS.equals(returnCode)){
                    loading(false);
                    goodsDetailList = respGoodsDetailBean.resp.getRows();
                    if(goodsDetailList.size()==1){
                        goodsEntity1 = goodsDetailList.get(0);
                    }
                    if(goodsDetailList.size()==2){
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                    }
                    if(goodsDetailList.size()==3){
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                        goodsEntity3 = goodsDetailList.get(2);
                    }
                    toast(respGoodsDetailBean.resp.getMessage());
                }else{
                    ToolAlert.toastShort(respGoodsDetailBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * The title's right text runs the same void flow as btn_del, so both entry points share one
     * confirmation dialog.
     */
    protected void initListener() {
        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                del();
            }
        });
    }

    @OnClick(R.id.btn_save)
    void save(){
        // Passes the whole order to the arrival screen under the same "order" key this screen
        // reads. It waits for a result under request code 10003, which onActivityResult matches.
        Bundle mBundle =new Bundle();
        mBundle.putSerializable("order", order);
        Intent intent =new Intent(this.getApplicationContext(),ArrivalDetail2Activtiy.class);
        intent.putExtras(mBundle);
        startActivityForResult(intent, 10003);
    }
    @OnClick(R.id.btn_del)
    void del(){
        // Nothing is sent until the user confirms. The positive listener builds the revocation
        // request from the order's code and unique order code plus the current user and site
        // codes, read at click time.
        ToolAlert.dialog(this, "作废","确认要作废运单吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> options = new HashMap<>();
                options.put("cargoCode", order.getCode());
                options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
                options.put("sitesCode",BaseApp.gainContext().getSiteInfo().getCode());
                options.put("uniqueOrderCode",order.getUnique_order_code());

                RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
                IOrderApi orderApi = restAdapter.create(IOrderApi.class);
                loading(true);
                orderApi.revocation(options, new Callback<ReturnBase>() {
                    @Override
                    public void success(ReturnBase result, Response response) {
                        loading(false);
                        // Only a success code closes the screen, returning the launching intent
                        // with result code 10002. Any other code shows the server's message and
                        // keeps the screen open.
                        if (ReturnCode.SUCCESS.equals(result.getReturnCode())) {
                            toast("运单作废成功！");
                            setResult(10002, getIntent());
                            finishMe();
                        } else {
                            toast(result.getMessage());
                        }
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // A network or conversion failure clears the loading state and shows the
                        // generic HTTP error text.
                        loading(false);
                        toast(R.string.http_exception_error);
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    @OnClick(R.id.btn_edit)
    void editOrder(){
        toast("此功能暂不可用");
    }

    /**
     * Filled by the goods-detail callback in initView: entity n holds row n-1, and slots beyond
     * the row count stay null.
     */
    private List<GoodsDetailBean> goodsDetailList;
    private GoodsDetailBean goodsEntity1;
    private GoodsDetailBean goodsEntity2;
    private GoodsDetailBean goodsEntity3;
    /**
     * 打印标签
     */
    @OnClick(R.id.btn_print_lable)
    void printLable(){
        // Forwards the current goods slots and identification exactly as they stand at click time.
        printLable(this, order, goodsEntity1, goodsEntity2, goodsEntity3, identifications);
    }

    /** 打印标签：screen 把运单和它的货物交给打印界面（NewOrderDetailActivity 也用） */
    static void printLable(BaseActivity screen, OrderBean order, GoodsDetailBean goodsEntity1,
                           GoodsDetailBean goodsEntity2, GoodsDetailBean goodsEntity3, String identifications){
        // Wraps the parameter map in an OrderPrint and opens BTPrinterActivity through overlay,
        // with "from" set to "order" and the print data under "orderdatas". Being static, it
        // depends only on its arguments and the app-wide user and site context.
        OrderPrint orderPrint=new OrderPrint();
        orderPrint.setOrder(getParams_2(screen, order, goodsEntity1, goodsEntity2, goodsEntity3, identifications));

        Bundle bundle =new Bundle();
        bundle.putString("from", "order");
        bundle.putSerializable("orderdatas", orderPrint);
        screen.overlay(BTPrinterActivity.class, bundle);
    }


    /**
     * Builds the flat string map the printer screen reads: up to three numbered goods groups, then
     * the order's parties, fees and codes, then index "2". A goods group is written only when its
     * entity is non-null, so a missing entity leaves its keys absent rather than empty.
     */
    private static Map<String, String> getParams_2(BaseActivity screen, OrderBean order, GoodsDetailBean goodsEntity1,
            GoodsDetailBean goodsEntity2, GoodsDetailBean goodsEntity3, String identifications) {
        //是否登录
        if(!screen.isLogin()){
            // The login check only warns and opens the login screen. The method still builds and
            // returns the map afterwards.
            screen.toast(R.string.user_null);
            screen.forward(LoginActivity.class, null);
        }
        Map<String, String> params = new HashMap<String, String>();
        if(goodsEntity1!=null){
            params.put("goodsName1", ToolString.emptyToString(goodsEntity1.getGoodsName(), ""));

            String goodsNumberStr1 = "";
            String goodsWeightStr1 = "";
            String goodsVolumeStr1 = "";
            String goodsUnivalentStr1 = "";
            String goodsPackingStr1 = "";
            String goodsFreightStr1 = "";
            String goodsCoverageStr1 = "";
            //件数不能为0
            if (!"0".equals(goodsEntity1.getGoodsNumber())) {
                goodsNumberStr1 = goodsEntity1.getGoodsNumber();
            }
            // The zero tests are exact string matches. Weight, volume, freight and packing are
            // blanked only when the text is exactly "0.0", so "0" or "0.00" would still print; the
            // piece count is blanked only for "0".
            if (!"0.0".equals(goodsEntity1.getGoodsWeight())) {
                goodsWeightStr1 = goodsEntity1.getGoodsWeight();
            }
            if (!"0.0".equals(goodsEntity1.getGoodsVolume())) {
                goodsVolumeStr1 = goodsEntity1.getGoodsVolume();
            }

            if (!"0.0".equals(goodsEntity1.getGoodsFreight())) {
                goodsFreightStr1 = goodsEntity1.getGoodsFreight();
            }
            if (!"0.0".equals(goodsEntity1.getGoodsPacking())) {
                goodsPackingStr1 = goodsEntity1.getGoodsPacking();
            }
            // 货物
            params.put("goodsNumber1", ToolString.emptyToString(goodsNumberStr1, ""));
            params.put("goodsPacking1", ToolString.emptyToString(goodsPackingStr1, ""));
            params.put("goodsWeight1", ToolString.emptyToString(goodsWeightStr1, ""));
            params.put("goodsVolume1", ToolString.emptyToString(goodsVolumeStr1, ""));
            // goodsUnivalentStr1 and goodsCoverageStr1 keep their initial value, so unit price and
            // coverage are always sent as empty strings.
            params.put("goodsUnivalent1", ToolString.emptyToString(goodsUnivalentStr1, ""));
            params.put("goodsFreight1", ToolString.emptyToString(goodsFreightStr1, ""));
            params.put("goodsCoverage1", ToolString.emptyToString(goodsCoverageStr1, ""));
        }

        // Groups 2 and 3 follow the same rules as group 1 under suffixed keys. Each group is
        // written independently, so entity 2 can appear while entity 1 is null.
        if(goodsEntity2!=null){
            String goodsNumberStr2 = "";
            String goodsWeightStr2 = "";
            String goodsVolumeStr2 = "";
            String goodsUnivalentStr2 = "";
            String goodsPackingStr2 = "";
            String goodsFreightStr2 = "";
            String goodsCoverageStr2 = "";
            //件数不能为0
            if (!"0".equals(goodsEntity2.getGoodsNumber())) {
                goodsNumberStr2 = goodsEntity2.getGoodsNumber();
            }
            if (!"0.0".equals(goodsEntity2.getGoodsWeight())) {
                goodsWeightStr2 = goodsEntity2.getGoodsWeight();
            }
            if (!"0.0".equals(goodsEntity2.getGoodsVolume())) {
                goodsVolumeStr2 = goodsEntity2.getGoodsVolume();
            }

            if (!"0.0".equals(goodsEntity2.getGoodsFreight())) {
                goodsFreightStr2 = goodsEntity2.getGoodsFreight();
            }
            if (!"0.0".equals(goodsEntity2.getGoodsPacking())) {
                goodsPackingStr2 = goodsEntity2.getGoodsPacking();
            }

            // 货物
            params.put("goodsName2", ToolString.emptyToString(goodsEntity2.getGoodsName(), ""));
            params.put("goodsNumber2", ToolString.emptyToString(goodsNumberStr2, ""));
            params.put("goodsPacking2", ToolString.emptyToString(goodsPackingStr2, ""));
            params.put("goodsWeight2", ToolString.emptyToString(goodsWeightStr2, ""));
            params.put("goodsVolume2", ToolString.emptyToString(goodsVolumeStr2, ""));
            params.put("goodsUnivalent2", ToolString.emptyToString(goodsUnivalentStr2, ""));
            params.put("goodsFreight2", ToolString.emptyToString(goodsFreightStr2, ""));
            params.put("goodsCoverage2", ToolString.emptyToString(goodsCoverageStr2, ""));
        }
        if(goodsEntity3!=null){
            String goodsNumberStr3 = "";
            String goodsWeightStr3 = "";
            String goodsVolumeStr3 = "";
            String goodsUnivalentStr3 = "";
            String goodsPackingStr3 = "";
            String goodsFreightStr3 = "";
            String goodsCoverageStr3 = "";
            //件数不能为0
            if (!"0".equals(goodsEntity3.getGoodsNumber())) {
                goodsNumberStr3 = goodsEntity3.getGoodsNumber();
            }
            if (!"0.0".equals(goodsEntity3.getGoodsWeight())) {
                goodsWeightStr3 = goodsEntity3.getGoodsWeight();
            }
            if (!"0.0".equals(goodsEntity3.getGoodsVolume())) {
                goodsVolumeStr3 = goodsEntity3.getGoodsVolume();
            }

            if (!"0.0".equals(goodsEntity3.getGoodsFreight())) {
                goodsFreightStr3 = goodsEntity3.getGoodsFreight();
            }
            if (!"0.0".equals(goodsEntity3.getGoodsPacking())) {
                goodsPackingStr3 = goodsEntity3.getGoodsPacking();
            }

            // 货物
            params.put("goodsName3", ToolString.emptyToString(goodsEntity3.getGoodsName(), ""));
            params.put("goodsNumber3", ToolString.emptyToString(goodsNumberStr3, ""));
            params.put("goodsPacking3", ToolString.emptyToString(goodsPackingStr3, ""));
            params.put("goodsWeight3", ToolString.emptyToString(goodsWeightStr3, ""));
            params.put("goodsVolume3", ToolString.emptyToString(goodsVolumeStr3, ""));
            params.put("goodsUnivalent3", ToolString.emptyToString(goodsUnivalentStr3, ""));
            params.put("goodsFreight3", ToolString.emptyToString(goodsFreightStr3, ""));
            params.put("goodsCoverage3", ToolString.emptyToString(goodsCoverageStr3, ""));
        }

        // 发货人信息
        params.put("consAddress", order.getConsAddress());
        params.put("contactPhone", order.getContactPhone());
        params.put("cargo_name",order.getCargo_name());
        params.put("orderCode", order.getOrder_code());
        params.put("arriveStation", order.getCons_name());
        // The site code comes from the app context, not the order, so site info must be set or
        // this line throws.
        params.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());

        //中转标记
        params.put("isTransfer", order.getIs_transfer());
        params.put("consigneeArea",order.getConsignee_area());

        params.put("manualCode", order.getManual_code());

        // 收货人信息
        params.put("consigneePhone", order.getConsignee_phone());
        params.put("consigneeName", order.getConsignee_name());

        params.put("shipmentsPhone", order.getShipments_phone());
        params.put("shipmentsName", order.getShipments_name());
        // 货物信息
        params.put("cargoName", order.getCargo_name());
        params.put("cargoNumber", order.getCargo_number());

        // 自动编号信息
        String shortOrderCode = order.getShort_order_code();
        // short_order_code must contain at least one "-". For "A-12-3" the parts are A, 12 and 3,
        // giving autoIdentification "A" and shortMidCode "12". With no dash, index 1 is out of
        // bounds and the method throws.
        String[] shortOrderCodeParts = shortOrderCode.split("-");
        params.put("autoIdentification", shortOrderCodeParts[0]);
        params.put("shortMidCode", shortOrderCodeParts[1]);

        // 费用信息
        Double sum = Double.parseDouble(order.getSum_fee());
        params.put("sumFee", sum + "");
        params.put("payType", order.getPay_type());
        params.put("payment", order.getPayment());
        params.put("consignee_vip", order.getConsignee_vip());
        params.put("shipments_vip", order.getShipments_vip());
        params.put("consignee_area", order.getConsignee_area());
        params.put("consName", order.getCons_name());

        // 额外信息
        params.put("delivery_address", order.getDelivery_address());
        params.put("shipments_adress", order.getShipments_adress());

        params.put("insured_fee",order.getInsured_fee());
        params.put("transportFee", order.getTransport_fee());
        // sum_fee goes in again here in its original text form, beside the reformatted sumFee
        // above.
        params.put("sum_fee", order.getSum_fee());
        params.put("create_time", order.getCreate_time());
        params.put("takeFee", order.getTake_fee());
        params.put("remark", order.getRemark());
        params.put("transferFee", order.getTransfer_fee());
        params.put("deliveryFee", order.getDelivery_fee());
        params.put("payment", order.getPayment());
        params.put("insuredSum", order.getInsured_sum());
        params.put("insuredFee", order.getInsured_fee());
        params.put("otherFee", order.getOther_fee());
        params.put("otherFeeName", order.getOther_fee_name());
        params.put("consigneePay", order.getConsignee_pay());
        params.put("shipmentsPay", order.getShipments_pay());
        params.put("checkoutPay", order.getCheckout_pay());
        // Holds whatever getHuiYuan2 last stored, which is empty if the lookup has not completed
        // or found no rows.
        params.put("consigneeIdentification", identifications);
        params.put("index", "2");

        return params;
    }

    /**
     * Writes the order's fields into the labels synchronously, blanking zero amounts through
     * clearNumber, and starts the VIP lookup along the way. It does nothing when order is null.
     */
    private void bindDatas() {
        if (order != null) {
            tvCargoStatus.setText("");//状态
            trackeNumber.setText("运单号:"+order.getOrder_code());
            tvCargoCode.setText("会员号："+order.getConsignee_vip());

            //收货方
            tvConsigneeArea.setText("到站："+order.getCons_name());

            StringBuilder sb = new StringBuilder();
            sb.append("货物：").append(order.getCargo_name()).append(" | ");
            // The cargo summary shows one measure, in priority order: piece count, else weight in
            // kg, else volume in m³, else none. A value counts as missing when it is empty or
            // exactly "0". For example, count "0" with weight "15" appends "15kg".
            if(ToolString.isEmpty(order.getCargo_number()) ||"0".equals(order.getCargo_number())){
                if(ToolString.isEmpty(order.getWeight()) ||"0".equals(order.getWeight())){
                    if (ToolString.isEmpty(order.getVolume()) ||"0".equals(order.getVolume())){
                    }
                    else {
                        sb.append("  ").append(order.getVolume()).append("m³");
                    }
                }
                else {
                    sb.append("  ").append(order.getWeight()).append("kg");
                }
            }
            else {
                sb.append(order.getCargo_number()).append("件");
            }
            tvCargoInfo.setText(sb.toString());

            tvConsignee.setText("收货人：" + order.getConsignee_name()+"  "+order.getConsignee_phone());
            tvShipper.setText("发货人：" + order.getShipments_name()+"  "+order.getShipments_phone());
            //运单信息
            tvDate.setText("日期：" + order.getCreate_time());
            String insuredFee = order.getInsured_fee();
            String transportFee = order.getTransport_fee();
            // Both fees are parsed here, so a null or non-numeric insured or transport fee throws
            // at this point and the labels below stay unset.
            Double insuredFee1 = Double.parseDouble(insuredFee);
            Double transportFee1 = Double.parseDouble(transportFee);
            Double sum = insuredFee1 + transportFee1;
            String trim = String.valueOf(sum);
            tvFreightAmount.setText("总合计：" +clearNumber(order.getSum_fee())+"元");
            tvDeliveryCharge.setText("送货费：" + clearNumber(order.getDelivery_fee()));
            tvBillMoney.setText("接货费：" + clearNumber(order.getTake_fee()));
            tvDiscountedMoney.setText("保价额：" + clearNumber(order.getInsured_sum()));
            tvDiscounted.setText("保价费：" + clearNumber(order.getInsured_fee()));
            tvOnget.setText("到付：" + clearNumber(order.getConsignee_pay()));
            tvCash.setText("发付：" + clearNumber(order.getShipments_pay()));
            tvOnback.setText("月结：" + clearNumber(order.getCheckout_pay()));
            tv_mudidi.setText("目的地："+order.getConsignee_area());

            // Started partway through binding; its result feeds only the print path and does not
            // change any label.
            getHuiYuan2();

            insured_fee.setText("保价费:"+clearNumber(order.getInsured_fee()));
            insured_sum.setText("保价额:"+clearNumber(order.getInsured_sum()));

            tv_zongyunfei.setText("总运费："+clearNumber(order.getTransport_fee()));
            tv_songhuofei.setText("送货费："+clearNumber(order.getDelivery_fee()));
            tv_zhongzhuangfei.setText("中转费："+clearNumber(order.getTransfer_fee()));
            tv_qitafei.setText("其它费用："+clearNumber(order.getOther_fee()));
            tv_shouxufei.setText("手续费："+clearNumber(order.getAgency()));
            tv_daishoufei.setText("代收货款："+clearNumber(order.getPayment()));
            tv_zongheji.setText("总合计："+clearNumber(order.getSum_fee()));


            //提货方式
            if ("0".equals(order.getDelivery_type())) {
                tvDoorin.setText("提货方式:自提");
            } else {
                tvDoorin.setText("提货方式:送货上门");
            }
            tvRemark.setText("备注:" + order.getRemark());
        }
    }

    /**
     * Looks up the consignee's VIP record by the code on the order and keeps the first row's
     * identification for printing. Codes "" and "0" skip the request entirely.
     */
    public void getHuiYuan2() {
        if(!"".equals(order.getConsignee_vip()) && !"0".equals(order.getConsignee_vip())){
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server())
                    .build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetail(order.getConsignee_vip(), new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    // A non-success code or an empty row list leaves identifications at its
                    // previous value.
                    if(returnCode != null && ReturnCode.SUCCESS.equals(returnCode)){
                        List<VipNumberBean> list = result.resp.getRows();
                        if(list.size() != 0) {
                            VipNumberBean vipNumberBean = list.get(0);
                            identifications = vipNumberBean.getIdentification();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    loading(false);
                }
            });
        }
    }

    /**
     * Sizes a ListView to show all its rows at once. It measures every row unconstrained, sums
     * their heights and adds one divider between each pair. For example, three rows of 40 px with
     * a 2 px divider give 3*40 + 2*2 = 124 px. It returns early when there is no adapter, and the
     * ListView must already have layout params.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;

        int len =listAdapter.getCount();
        for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Blanks the three zero spellings "0", "0.0" and "0.00" so unset amounts show as empty;
     * anything else, such as "0.000" or " 0", is returned unchanged. s must not be null, because
     * s.equals throws on it.
     */
    public static String clearNumber(String s) {
        String data;
        if(s.equals("0.0")||s.equals("0.00")||s.equals("0")){data="";}else{data=s;}
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the arrival screen opened by save (request 10003) returns result 10002
        // with a non-null intent. This screen then reports 10003 to its own caller and closes; in
        // every other combination it stays open.
        if(resultCode==10002){
            if(data!=null){
                if(requestCode == 10003){
                    setResult(10003, getIntent());
                    finishMe();
                }
            }
        }
    }
}
