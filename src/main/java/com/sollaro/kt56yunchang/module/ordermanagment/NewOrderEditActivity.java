/*
 * Edits an existing freight order. The screen is prefilled from the OrderBean passed in the
 * "order" extra, and the edited fields are posted back through IOrderApi.orderEdit when the submit
 * view is tapped. Several remote lookups feed the form: the order's goods rows, the site's goods
 * and packing catalog, VIP member details fetched after typing pauses, transit destinations, and
 * unit prices. Listeners recompute insurance, collection poundage, transfer fee and totals from
 * other fields and site rates. Fields such as agencyType, freightType, the payer amounts,
 * coopersCode, conCode and shipCode are shared between the listeners and getOptions, which reads
 * them at submit time.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.RespTransitBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.ReturnShortCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.Popu_goodsAndPackge;
import com.sollaro.kt56yunchang.module.record.Popu_mudidi;
import com.sollaro.kt56yunchang.module.record.Popu_vip;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds every form view bound by ButterKnife, plus the codes and amounts that listeners derive and
 * getOptions later submits.
 */
public class NewOrderEditActivity extends BaseActivity {
    @Bind(R.id.CargoNumber)
    EditText CargoNumber;
    @Bind(R.id.addGoods)
    LinearLayout addGoods;
    @Bind(R.id.collect_payment)
    EditText collectPayment;
    @Bind(R.id.collect_payment_fee_way)
    NiceSpinner collectPaymentFeeWay;
    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.consignee_address)
    EditText consigneeAddress;
    @Bind(R.id.consignee_company)
    EditText consigneeCompany;
    @Bind(R.id.consigneeID)
    EditText consigneeID;
    @Bind(R.id.consignee_number)
    EditText consigneeNumber;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.consignor_address)
    EditText consignorAddress;
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    @Bind(R.id.consignorID)
    EditText consignorID;
    @Bind(R.id.consignor_name)
    EditText consignorName;
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.dao)
    EditText dao;
    /**
     * Destination-site spinner; its entries are "identification,name" strings built from coopers
     * in initView.
     */
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    @Bind(R.id.delivery)
    CheckBox delivery;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.fazhan)
    TextView fazhan;
    /**
     * Goods rows 2 and 3 start hidden and are revealed either by addGoods clicks or by initDate
     * when the order already has that many rows.
     */
    @Bind(R.id.goods1)
    LinearLayout goods1;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.goods_values)
    EditText goodsValues;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    /**
     * These row containers are only used as anchors for the goods-name popups.
     */
    @Bind(R.id.huowu1)
    LinearLayout huowu1;
    @Bind(R.id.huowu2)
    LinearLayout huowu2;
    @Bind(R.id.huowu3)
    LinearLayout huowu3;
    @Bind(R.id.insurance)
    EditText insurance;
    @Bind(R.id.kickback)
    EditText kickback;
    @Bind(R.id.mark)
    EditText mark;
    /**
     * Container for the transit destination, shown only while the transfer checkbox is checked.
     */
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.nei)
    EditText nei;
    @Bind(R.id.otherFee)
    EditText otherFee;
    @Bind(R.id.otherFeeName)
    EditText otherFeeName;
    /**
     * Holds the nei, dao and yue inputs, visible only when the 拆分 (split) freight option is
     * selected.
     */
    @Bind(R.id.pay_way)
    LinearLayout payWay;
    @Bind(R.id.poundage)
    EditText poundage;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.returnOrder)
    CheckBox returnOrder;
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tijiao)
    TextView tijiao;
    @Bind(R.id.title)
    MyTitleLayout title;
    /**
     * Recomputed from five fee fields each time it gains focus, which overwrites any value typed
     * into it.
     */
    @Bind(R.id.total)
    EditText total;
    /**
     * Recomputed as the sum of the three per-row freights each time it gains focus.
     */
    @Bind(R.id.total_transportFee)
    EditText totalTransportFee;
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.transportFee)
    EditText transportFee;
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    /**
     * yue, nei and dao are read by getOptions only when freightType is "4".
     */
    @Bind(R.id.yue)
    EditText yue;

    private BaseApp baseApp;
    /**
     * Counts addGoods clicks: 0 reveals row 2, 1 reveals row 3 and hides the button, and later
     * values match no case.
     */
    private int goodsIndex = 0;
    /**
     * "0" cash, "1" bank card, "2" advance payment; it picks the site rate used for poundage and
     * is submitted as paymentType.
     */
    private String agencyType = "0";
    private UserInfoBean user;
    private SitesInfoBean sitesInfo;
    /**
     * Created while the activity is constructed on the main thread, so posted runnables run on
     * that thread; it debounces the VIP lookups.
     */
    private Handler handler = new Handler();
    /**
     * "1".."4" follow the order of transport_datas: 内付, 到付, 月结, 拆分.
     */
    private String freightType = "1";
    private Double numberPrice1 = 0.0;
    private Double weightPrice1 = 0.0;
    private Double volumePrice1 = 0.0;
    private Double numberPrice2 = 0.0;
    private Double weightPrice2 = 0.0;
    private Double volumePrice2 = 0.0;
    private Double numberPrice3 = 0.0;
    private Double weightPrice3 = 0.0;
    private Double volumePrice3 = 0.0;
    /**
     * Code of the cooperating site whose name was last matched in getCodeForName; used for transit
     * lookups, price lookups and as consigneeSitesCode.
     */
    private String coopersCode;
    /**
     * Set by the consignor VIP lookup, alongside conId, and submitted by getOptions.
     */
    private String conCode;
    /**
     * Set by the consignee VIP lookup, alongside shipId; also passed to getPrice.
     */
    private String shipCode;
    private List<String> agency_datas;
    private List<String> transport_datas;
    private List<CooperativeSiteInfo> coopers;
    /**
     * packgeList and goodsList are filled from the catalog response by type, "1" and "0"
     * respectively, and feed the packing and name popups.
     */
    private List<GoodsPackgeBean> packgeList;
    private List<GoodsPackgeBean> goodsList;
    private List<GoodsPackgeBean> goodsPackgeBeanList;
    private List<GoodsDetailBean> goodsDetailList;
    /**
     * Transit destinations for coopersCode; endSite choices are matched against it by name to find
     * transferRate.
     */
    private List<TransitBean> transitBeanList;
    /**
     * Read from the intent in both onCreate and bindDatas; initDate and getOptions call
     * order.getCode() on it.
     */
    private OrderBean order;
    private String conId;
    private String shipId;
    private PriceBean priceBean;
    /**
     * Same order as coopers, so a spinner position indexes both lists.
     */
    private List<String> siteList;
    /**
     * Stays null until the transfer checkbox is checked and the transit request is sent.
     */
    private List<String> transitNameList;
    /**
     * Parsed with Double.parseDouble when the transport total gains focus; the "0.0" default
     * yields a zero transfer fee.
     */
    private String transferRate = "0.0";
    /**
     * yuejie, daofu and neifu hold the amount charged to each payer; a freight selection copies
     * the total into one of them and sets the others to "0".
     */
    private String yuejie = "";
    private String daofu = "";
    private String neifu = "";
    /**
     * "1" or "0", mirroring the returnOrder checkbox; submitted as isReturn.
     */
    private String huidan = "0";
    /**
     * "1" or "0", mirroring the tranfer checkbox; submitted as isTransfer.
     */
    private String boolTransfer = "0";
    ReturnShortCode returnShortCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_edit);
        ButterKnife.bind(this);
        coopers = new ArrayList<>();
        baseApp=(BaseApp)getApplication();
        user =baseApp.getUserInfo();
        sitesInfo=baseApp.getSiteInfo();
        // Limits the kickback keyboard to digits with an optional decimal point.
        kickback.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // Without a logged-in user with a site code, the screen goes to login and returns before
        // any data is read or any view is set up.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
            return;
        }

        // The activity needs this extra; initDate calls order.getCode() without a null check.
        order= (OrderBean) getIntent().getSerializableExtra("order");

        // initView must run first so that coopers and siteList exist before bindDatas looks up the
        // order's destination index. The listeners are attached before bindDatas, so the setText
        // and setChecked calls made there also trigger the watchers and checkbox listeners.
        initView();
        initListener();
        bindDatas();
        // Gives goodsDetailList a non-null value until the goods-detail response replaces it.
        goodsDetailList=new ArrayList<>();
        initDate();
    }

    /**
     * Fetches the goods rows stored for this order and copies up to three of them into the row
     * fields, keyed only on the list size. With 0 rows, or 4 or more, no branch matches and the
     * fields keep whatever they already held.
     */
    public void initDate(){
        // Each request builds a new RestAdapter with full logging against ApiHost.server();
        // Retrofit 1 delivers the callbacks on the main thread, so they can touch views directly.
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getGoodsDetail(order.getCode(),new Callback<RespGoodsDetailBean>() {
            @Override
            public void success(RespGoodsDetailBean respGoodsDetailBean, Response response) {
                ReturnCode returnCode = respGoodsDetailBean.resp.getReturnCode();
                // Only a ReturnCode equal to SUCCESS fills the rows; any other code just shows the
                // server message.
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    goodsDetailList = respGoodsDetailBean.resp.getRows();
                    // One row fills only row 1, which is visible by default.
                    if(goodsDetailList.size()==1){
                        goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());
                        goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                        goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                        goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                        goodsWeight1.setText(goodsDetailList.get(0).getGoodsWeight());
                        transportFee1.setText(goodsDetailList.get(0).getGoodsFreight());
                    }
                    // Two rows reveal row 2 and fill rows 1 and 2 from indices 0 and 1.
                    if(goodsDetailList.size()==2){
                        goods2.setVisibility(View.VISIBLE);
                        goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());
                        goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                        goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                        goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                        goodsWeight1.setText(goodsDetailList.get(0).getGoodsWeight());
                        transportFee1.setText(goodsDetailList.get(0).getGoodsFreight());
                        goodsAmount2.setText(goodsDetailList.get(1).getGoodsNumber());
                        goodsName2.setText(goodsDetailList.get(1).getGoodsName());
                        goodsPacking2.setText(goodsDetailList.get(1).getGoodsPacking());
                        goodsVolume2.setText(goodsDetailList.get(1).getGoodsVolume());
                        goodsWeight2.setText(goodsDetailList.get(1).getGoodsWeight());
                        transportFee2.setText(goodsDetailList.get(1).getGoodsFreight());
                    }
                    // Three rows reveal rows 2 and 3 and fill all three in index order.
                    if(goodsDetailList.size()==3){
                        goods2.setVisibility(View.VISIBLE);
                        goods3.setVisibility(View.VISIBLE);
                        goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());
                        goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                        goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                        goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                        goodsWeight1.setText(goodsDetailList.get(0).getGoodsWeight());
                        transportFee1.setText(goodsDetailList.get(0).getGoodsFreight());
                        goodsAmount2.setText(goodsDetailList.get(1).getGoodsNumber());
                        goodsName2.setText(goodsDetailList.get(1).getGoodsName());
                        goodsPacking2.setText(goodsDetailList.get(1).getGoodsPacking());
                        goodsVolume2.setText(goodsDetailList.get(1).getGoodsVolume());
                        goodsWeight2.setText(goodsDetailList.get(1).getGoodsWeight());
                        transportFee2.setText(goodsDetailList.get(1).getGoodsFreight());
                        goodsAmount3.setText(goodsDetailList.get(2).getGoodsNumber());
                        goodsName3.setText(goodsDetailList.get(2).getGoodsName());
                        goodsPacking3.setText(goodsDetailList.get(2).getGoodsPacking());
                        goodsVolume3.setText(goodsDetailList.get(2).getGoodsVolume());
                        goodsWeight3.setText(goodsDetailList.get(2).getGoodsWeight());
                        transportFee3.setText(goodsDetailList.get(2).getGoodsFreight());
                    }
                    toast(respGoodsDetailBean.resp.getMessage());
                } else {
                    ToolAlert.toastShort(respGoodsDetailBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport failure hides the loading indicator and shows the generic network
                // error.
                loading(false);
                toast(R.string.http_exception_error);
            }
        });
    }

    /**
     * Fills the two fee-way spinners and the destination spinner, preselects the first site, loads
     * the goods/packing catalog for the user's site, and wires the submit view.
     */
    public void initView(){
        // The title reads "订单修改" (order edit).
        title.setTitle("订单修改");
        agency_datas = new ArrayList<>();
        // The position of each entry equals its agencyType code (现金 cash 0, 银行卡 bank card 1, 垫付
        // advance 2). bindDatas depends on this: payment_type "2" selects index 2.
        agency_datas.add("现金");
        agency_datas.add("银行卡");
        agency_datas.add("垫付");
        collectPaymentFeeWay.attachDataSource(agency_datas);
        collectPaymentFeeWay.setSelectedIndex(0);
        transport_datas = new ArrayList<>();
        // Entries are 内付, 到付, 月结 and 拆分; the selection listener matches by name, and each name
        // maps to freightType index+1.
        transport_datas.add("内付");
        transport_datas.add("到付");
        transport_datas.add("月结");
        transport_datas.add("拆分");
        transportFeeWay.attachDataSource(transport_datas);
        transportFeeWay.setSelectedIndex(0);
        // With no cooperating sites in BaseApp, coopers stays empty, siteList is empty and the
        // destination spinner gets no data source.
        if (user != null&&baseApp.getCoopers()!=null) {
            coopers.clear();
            coopers.addAll(baseApp.getCoopers());
        }
        siteList = new ArrayList<>();
        for(CooperativeSiteInfo ci:coopers){
            siteList.add(ci.getIdentification()+","+ci.getName());
        }
        // Preselects the first site. mark shows its identification, and getCodeForName sets
        // coopersCode from its name, so prices and transit lookups have a site even before the
        // user picks one.
        if(siteList.size()>0){
            daozhan.attachDataSource(siteList);
            daozhan.setSelectedIndex(0);
            String[] strings = siteList.get(0).split(",");
            mark.setText(strings[0]);
            getCodeForName(strings[1]);
        }
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        goodsPackgeBeanList = new ArrayList<>();
        goodsList = new ArrayList<>();
        packgeList = new ArrayList<>();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // Requests the catalog for the current site's code, with an empty second argument.
        iOrderApi.getGoodsPackge(BaseApp.gainContext().getSiteInfo().getCode(), "", new Callback<RespGoodsPackgeBean>() {
            @Override
            public void success(RespGoodsPackgeBean respGoodsPackgeBean, Response response) {
                loading(false);
                ReturnCode returnCode = respGoodsPackgeBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    goodsPackgeBeanList =respGoodsPackgeBean.resp.getRows();
                    // Type "0" rows go into goodsList and type "1" rows into packgeList; rows of
                    // any other type are dropped. Both lists were created empty just above, so
                    // each call of initView starts them fresh.
                    for(GoodsPackgeBean gpb:goodsPackgeBeanList){
                        if("0".equals(gpb.getType())){
                            goodsList.add(gpb);
                        }else if("1".equals(gpb.getType())){
                            packgeList.add(gpb);
                        }

                    }
                } else {
                    ToolAlert.toastShort(respGoodsPackgeBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                toast(R.string.http_exception_error);
            }
        });
        // The options map is built at click time, so it holds whatever the fields contain at that
        // moment.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
                // This adapter is built without the full log level used by the other requests.
                restAdapter.create(IOrderApi.class).orderEdit(getOptions(), new Callback<ReturnBase>() {
                    @Override
                    public void success(ReturnBase returnBase, Response response) {
                        // The screen closes on any response Retrofit reports as success; the
                        // ReturnBase body is not examined.
                        toast("修改成功!");
                        finishMe();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // Shows "上传失败!" (upload failed) and leaves the form open so it can be
                        // submitted again.
                        toast("上传失败!");
                    }
                });
            }
        });

    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void initListener(){
        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Re-splits the chosen "identification,name" entry; the identification goes into mark and
        // the name resolves coopersCode.
        daozhan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String[] strings = siteList.get(position).split(",");
                mark.setText(strings[0]);
                getCodeForName(strings[1]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Maps the chosen collection method name to its agencyType code.
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                collectPaymentFeeWay.setText(agency_datas.get(position));
                if ("现金".equals(agency_datas.get(position))) {
                    agencyType = "0";
                }
                if ("垫付".equals(agency_datas.get(position))) {
                    agencyType = "2";

                }
                if ("银行卡".equals(agency_datas.get(position))) {
                    agencyType = "1";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The current total is copied into one payer field at the moment of selection; later edits
        // to total are not carried over until the option is chosen again or the form is submitted.
        // For example, total "120" with 到付 gives daofu "120", neifu "0" and yuejie "0". If total
        // is empty, only the chosen payer is set to "0" and the other two keep their earlier
        // values.
        transportFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = transport_datas.get(position);
                if ("内付".equals(name)) {
                    freightType = "1";
                    if (!total.getText().toString().isEmpty()) {
                        neifu = total.getText().toString().trim();
                        daofu = "0";
                        yuejie = "0";
                    } else {
                        neifu = "0";
                    }

                }
                if ("到付".equals(name)) {
                    freightType = "2";
                    if (!total.getText().toString().isEmpty()) {
                        neifu = "0";
                        daofu = total.getText().toString().trim();
                        yuejie = "0";
                    } else {
                        daofu = "0";
                    }
                }
                if ("月结".equals(name)) {
                    freightType = "3";
                    if (!total.getText().toString().isEmpty()) {
                        neifu = "0";
                        daofu = "0";
                        yuejie = total.getText().toString().trim();
                    } else {
                        yuejie = "0";
                    }
                }
                // 拆分 (split) zeroes all three payers and shows payWay; getOptions then takes the
                // amounts from nei, dao and yue instead.
                if ("拆分".equals(name)) {
                    freightType = "4";
                    payWay.setVisibility(View.VISIBLE);
                    neifu = "0";
                    daofu = "0";
                    yuejie = "0";
                } else {
                    payWay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Debounces the consignor VIP lookup. Each edit cancels the pending runnable and posts it
        // again 1000 ms later, so the request goes out only after a second with no changes, using
        // the text from the last edit.
        consignorNumber.addTextChangedListener(new TextWatcher() {
            private String vipNo;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancelling first keeps a burst of keystrokes from queuing one request per
                // keystroke.
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                vipNo = s.toString();
                handler.postDelayed(delayRun, 1000);
            }

            // Looks up the consignor VIP one second after typing stops
            Runnable delayRun = new Runnable() {

                @Override
                public void run() {
                    // An empty entry or "0" sends no request.
                    if (!"".equals(vipNo) && !"0".equals(vipNo)) {
                        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
                        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
                        loading(true);
                        otherApi.getVipDetail(vipNo, new Callback<RespVipNumberBean>() {
                            @Override
                            public void success(RespVipNumberBean result, Response response) {
                                loading(false);
                                ReturnCode returnCode = result.resp.getReturnCode();
                                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                                    List<VipNumberBean> list = result.resp.getRows();
                                    // A single match fills the consignor fields directly. Several
                                    // matches open a Popu_vip list anchored to the title, and the
                                    // chosen row fills the same fields. An empty result changes
                                    // nothing.
                                    if (list.size() == 1) {
                                        VipNumberBean vipNumberBean = list.get(0);
                                        consignorName.setText(vipNumberBean.getContact_man());
                                        consignorPhone.setText(vipNumberBean.getContact_phone());
                                        consignorAddress.setText(vipNumberBean.getAddress());
                                        consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                        // conCode and conId are kept for getOptions, which submits
                                        // them as consigneeCode and consigneeId.
                                        conCode = vipNumberBean.getUserCode();
                                        conId = vipNumberBean.getId_card_number();
                                    } else if (list.size() > 1) {
                                        Popu_vip popuVip = new Popu_vip(NewOrderEditActivity.this, list, new Popu_vip.OnPopSettingListener() {
                                            @Override
                                            public void jump(VipNumberBean vipNumberBean) {
                                                consignorName.setText(vipNumberBean.getContact_man());
                                                consignorPhone.setText(vipNumberBean.getContact_phone());
                                                consignorAddress.setText(vipNumberBean.getAddress());
                                                consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                                conCode = vipNumberBean.getUserCode();
                                                conId = vipNumberBean.getId_card_number();
                                            }
                                        });
                                        popuVip.showPopupWindow(title);
                                    }
                                }

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {
                                // On failure the loading indicator is hidden and no message is
                                // shown.
                                loading(false);
                            }
                        });
                    }
                }
            };
        });

        // Same one-second debounce as the consignor number, but it fills the consignee fields.
        // bindDatas sets this field with setText, so a lookup for the stored VIP number also runs
        // about a second after the screen opens.
        consigneeNumber.addTextChangedListener(new TextWatcher() {
            private String vipNo;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                vipNo = s.toString();
                handler.postDelayed(delayRun, 1000);
            }

            // Looks up the consignee VIP one second after typing stops
            Runnable delayRun = new Runnable() {

                @Override
                public void run() {
                    if (!"".equals(vipNo) && !"0".equals(vipNo)) {
                        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
                        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
                        loading(true);
                        otherApi.getVipDetail(vipNo, new Callback<RespVipNumberBean>() {
                            @Override
                            public void success(RespVipNumberBean result, Response response) {
                                loading(false);
                                ReturnCode returnCode = result.resp.getReturnCode();
                                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                                    List<VipNumberBean> list = result.resp.getRows();
                                    if (list.size() == 1) {
                                        VipNumberBean vipNumberBean = list.get(0);
                                        consignee.setText(vipNumberBean.getContact_man());
                                        consigneePhone.setText(vipNumberBean.getContact_phone());
                                        consigneeAddress.setText(vipNumberBean.getAddress());
                                        consigneeCompany.setText(vipNumberBean.getCompany_name());
                                        // shipId and shipCode feed shipmentsId and shipmentsCode
                                        // in getOptions, and shipCode is also sent with price
                                        // lookups.
                                        shipId = vipNumberBean.getId_card_number();
                                        shipCode = vipNumberBean.getUserCode();
                                    } else if (list.size() > 1) {
                                        Popu_vip popuVip = new Popu_vip(NewOrderEditActivity.this, list, new Popu_vip.OnPopSettingListener() {
                                            @Override
                                            public void jump(VipNumberBean vipNumberBean) {
                                                consignee.setText(vipNumberBean.getContact_man());
                                                consigneePhone.setText(vipNumberBean.getContact_phone());
                                                consigneeAddress.setText(vipNumberBean.getAddress());
                                                consigneeCompany.setText(vipNumberBean.getCompany_name());
                                                shipId = vipNumberBean.getId_card_number();
                                                shipCode = vipNumberBean.getUserCode();
                                            }
                                        });
                                        popuVip.showPopupWindow(title);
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
            };
        });

        // Insurance equals the declared value times the site's insured rate; a missing rate
        // becomes "0", which gives zero. Example: value 2000 at rate 0.003 gives "6.0". An empty
        // field or a lone "." is not parsed and sets insurance to "0".
        goodsValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty() && !".".equals(s.toString().trim())) {
                    Double sumValue = Double.parseDouble(s.toString().trim());
                    Double insureRate = Double.parseDouble(ToolString.emptyToString(sitesInfo.getInsuredRate(), "0"));
                    Double insuredF = sumValue * insureRate;
                    String insuredFeeText = String.valueOf(insuredF);
                    insurance.setText(insuredFeeText);
                } else {
                    insurance.setText("0");
                }
            }
        });

        // Recomputes the collection poundage whenever the collected amount changes, using the rate
        // for the current agencyType.
        collectPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty amount or a lone "." sets poundage to "0" rather than being parsed.
                if (!"".equals(collectPayment.getText().toString().trim()) && !".".equals(collectPayment.getText().toString().trim())) {
                    Double.valueOf(Double.parseDouble(collectPayment.getText().toString().trim()));
                    if ("0".equals(agencyType)) {
                        String rateText;
                        // A null site rate is treated as "0", which makes the poundage 0.
                        if(BaseApp.gainContext().getSiteInfo().getCashRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        // The fee is rounded up to a whole unit. Example: 1050 at a cash rate of
                        // 0.01 gives 10.5, which becomes "11".
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateCash);
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("1".equals(agencyType)) {
                        String rateText;
                        if(BaseApp.gainContext().getSiteInfo().getCardRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateBank);
                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        String rateText;
                        if(BaseApp.gainContext().getSiteInfo().getPayRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateAdvance);
                        poundage.setText(String.valueOf(poundageFee));
                    }
                } else {
                    poundage.setText("0");
                }
            }
        });

        // Recomputes poundage when the collection method changes without the amount being edited.
        // Bank card gives "1", advance gives "2", and any other name gives "0"; the amount is then
        // multiplied by that method's site rate.
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = agency_datas.get(position);
                agencyType = "银行卡".equals(name) ? "1" : ("垫付".equals(name) ? "2" : "0");
                // The same empty and lone-"." guard as the amount watcher; in that case poundage
                // becomes "0".
                if (!"".equals(collectPayment.getText().toString().trim()) && !".".equals(collectPayment.getText().toString().trim())) {
                    if ("现金".equals(name)) {
                        String rateText;
                        if(BaseApp.gainContext().getSiteInfo().getCashRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateCash);
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("银行卡".equals(name)) {
                        String rateText;
                        if(BaseApp.gainContext().getSiteInfo().getCardRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateBank);
                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        String rateText;
                        if(BaseApp.gainContext().getSiteInfo().getPayRate()!=null){
                            rateText=String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        }else{
                            rateText="0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency1= Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee =(long) Math.ceil(agency1*agencyFeeRateAdvance);
                        poundage.setText(String.valueOf(poundageFee));
                    }
                } else {
                    poundage.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checking the box marks the order as a transfer, shows the destination row, and loads the
        // transit destinations for the current coopersCode into freshly created lists. Unchecking
        // hides the row and sets the flag to "0", but transferRate keeps its last value. bindDatas
        // checking the box also triggers this request.
        tranfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolTransfer = "1";
                    mudidi.setVisibility(View.VISIBLE);
                    transitBeanList = new ArrayList<>();
                    transitNameList = new ArrayList<>();
                    RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
                    IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
                    loading(true);
                    iOrderApi.getmudidi(coopersCode, "", new Callback<RespTransitBean>() {
                        @Override
                        public void success(RespTransitBean respTransitBean, Response response) {
                            loading(false);
                            ReturnCode returnCode = respTransitBean.resp.getReturnCode();
                            if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                                transitBeanList = respTransitBean.resp.getRows();
                                // Names are collected in response order, and endSite's popup lists
                                // them in that same order.
                                for (TransitBean ti : transitBeanList) {
                                    transitNameList.add(ti.getName());
                                }
                                toast(respTransitBean.resp.getMessage());
                            } else {
                                ToolAlert.toastShort(respTransitBean.resp.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            loading(false);
                        }

                    });
                } else {
                    boolTransfer = "0";
                    mudidi.setVisibility(View.GONE);
                }

            }
        });

        delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


        // Keeps huidan in step with the checkbox, including when bindDatas sets it.
        returnOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    huidan = "1";
                } else {
                    huidan = "0";
                }
            }
        });

        // Reveals at most two extra goods rows, one per click, then hides the button.
        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (goodsIndex){
                    case 0:
                        goods2.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        goods3.setVisibility(View.VISIBLE);
                        addGoods.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                goodsIndex++;
            }
        });

        // Opens the transit destination list under the site spinner. A picked or typed name sets
        // endSite, and transferRate is taken from the TransitBean with that exact name; with
        // duplicate names the last one wins, and a name with no match keeps the previous rate.
        endSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_mudidi popu_mudidi = new Popu_mudidi(NewOrderEditActivity.this, transitNameList, endSite, new Popu_mudidi.ClickListener() {
                    @Override
                    public void back(String s) {
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                            }
                        }
                    }

                    @Override
                    public void backEdit(String s) {
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                            }
                        }
                    }
                });
                popu_mudidi.showPopupWindow(daozhan);
            }
        });

        // The goods-name popup offers goodsList items and is anchored to the row container. Any
        // chosen or typed name sets the field and triggers a price lookup.
        goodsName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, goodsList, goodsName1, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                    }
                });
                popu_goodsAndPackge.showPopupWindow(huowu1);
            }
        });
        // The packing popup offers packgeList items and is anchored below the row's name field; it
        // only sets the text.
        goodsPacking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, packgeList, goodsPacking1, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking1.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking1.setText(s);
                    }
                });
                popu_goodsAndPackge.showPopupWindow(goodsName1);
            }
        });

        // Row 2 version of the goods-name popup; the price lookup it triggers overwrites the same
        // single priceBean.
        goodsName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, goodsList, goodsName2, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName2.setText(s);
                        loadPrice(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName2.setText(s);
                        loadPrice(s);
                    }
                });
                popu_goodsAndPackge.showPopupWindow(huowu2);
            }
        });
        goodsPacking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, packgeList, goodsPacking2, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking2.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking2.setText(s);
                    }

                });
                popu_goodsAndPackge.showPopupWindow(goodsName2);
            }
        });
        // Row 3 version of the goods-name popup, with the same shared priceBean.
        goodsName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, goodsList, goodsName3, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName3.setText(s);
                        loadPrice(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName3.setText(s);
                        loadPrice(s);
                    }
                });
                popu_goodsAndPackge.showPopupWindow(huowu3);
            }
        });
        goodsPacking3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewOrderEditActivity.this, packgeList, goodsPacking3, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsPacking3.setText(s);
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsPacking3.setText(s);
                    }

                });
                popu_goodsAndPackge.showPopupWindow(goodsName3);
            }
        });

        // When the field gains focus, it is set to the sum of the three row freights, with empty
        // rows counted as 0.0, and transferFee is set to transferRate times that sum. Example: 50
        // + 30 + empty gives "80.0"; with a rate of "0.05" the transfer fee is "4.0". Both fields
        // are overwritten on every focus gain.
        totalTransportFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Double d1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(),"0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(),"0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(),"0.0"));
                    totalTransportFee.setText(String.valueOf(d1 + d2 + d3));
                    Double tr = Double.parseDouble(transferRate);
                    transferFee.setText(String.valueOf(tr*(d1 + d2 + d3)));
                }
            }
        });
        // When the field gains focus, it is set to transport + delivery + transfer + other fee +
        // insurance, with empty fields counted as 0.0. Example: 80.0 + 10 + 4.0 + empty + 6.0
        // gives "100.0". Poundage, kickback and the collected amount are not part of this sum.
        total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    Double d1 = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(),"0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(),"0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(),"0.0"));
                    Double d4 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(),"0.0"));
                    Double d5 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(),"0.0"));
                    total.setText(String.valueOf(d1 + d2 + d3 + d4 + d5));
                }
            }
        });

    }

    /**
     * Looks up the price of a goods name for the destination site (coopersCode), the consignee
     * (shipCode) and the user's own site. A successful response replaces priceBean, whichever row
     * asked, so the last response to arrive wins.
     */
    public void loadPrice(String goodsName) {
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        otherApi.getPrice(coopersCode, goodsName,shipCode, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
            @Override
            public void success(RespPriceBean respPriceBean, Response response) {
                loading(false);
                ReturnCode returnCode = respPriceBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    priceBean = respPriceBean.resp.getObj();
                } else {
                    // A non-success return code shows the server message and leaves the previous
                    // priceBean in place.
                    toast(respPriceBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                toast(R.string.http_exception_error);
            }
        });
    }

    /**
     * Collects the form into the string map sent to orderEdit, reading views and the derived
     * fields at call time. A missing login shows the user_null toast and opens the login screen.
     */
    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<>();
        options.put("code", order.getCode());
        options.put("agency", poundage.getText().toString());
        options.put("autoIdentification", mark.getText().toString());
        // The three row amounts must be whole numbers for Integer.parseInt; empty rows count as 0.
        // Example: 3, empty and 2 give cargoNumber "5".
        int amount1=Integer.parseInt(ToolString.emptyToString(goodsAmount1.getText().toString().trim(), "0"));
        int amount2=Integer.parseInt(ToolString.emptyToString(goodsAmount2.getText().toString().trim(), "0"));
        int amount3=Integer.parseInt(ToolString.emptyToString(goodsAmount3.getText().toString().trim(), "0"));
        options.put("cargoNumber", ""+(amount1+amount2+amount3));
        // In split mode, a non-empty nei, dao or yue overrides the matching payer amount. An empty
        // one leaves the "0" set when split was selected.
        if ("4".equals(freightType)) {
            if (!"".equals(nei.getText().toString())) {
                neifu = ToolString.emptyToString(nei.getText().toString(), "0");
            }
            if (!"".equals(dao.getText().toString())) {
                daofu = ToolString.emptyToString(dao.getText().toString(), "0");
            }
            if (!"".equals(yue.getText().toString())) {
                yuejie = ToolString.emptyToString(yue.getText().toString(), "0");
            }
        }
        // The payer amounts go out as checkoutPay (yuejie), consigneePay (daofu) and shipmentsPay
        // (neifu).
        options.put("checkoutPay", yuejie);
        options.put("consigneeArea", endSite.getText().toString());
        options.put("consigneeCode", conCode);
        options.put("consigneeCompany", consignorCompanyName.getText().toString().trim());
        options.put("consigneeId", conId);
        options.put("consigneeName", consignorName.getText().toString().trim());
        options.put("consigneePay", daofu);
        options.put("consigneePhone", consignorPhone.getText().toString().trim());
        options.put("consigneeSitesCode", coopersCode);
        options.put("consigneeVip", consignorNumber.getText().toString().trim());
        options.put("deliveryAddress", consignorAddress.getText().toString().trim());
        options.put("deliveryFee", deliveryFee.getText().toString().trim());
        // Checkbox states go out as "1" or "0" strings.
        options.put("deliveryType", delivery.isChecked() ? "1" : "0");
        options.put("goodsFreight1", transportFee1.getText().toString().trim());
        options.put("goodsFreight2", transportFee2.getText().toString().trim());
        options.put("goodsFreight3", transportFee3.getText().toString().trim());
        options.put("goodsName1", goodsName1.getText().toString().trim());
        options.put("goodsName2", goodsName2.getText().toString().trim());
        options.put("goodsName3", goodsName3.getText().toString().trim());
        options.put("goodsNumber1", goodsAmount1.getText().toString().trim());
        options.put("goodsNumber2", goodsAmount2.getText().toString().trim());
        options.put("goodsNumber3", goodsAmount3.getText().toString().trim());
        options.put("goodsWeight1", goodsWeight1.getText().toString().trim());
        options.put("goodsWeight2", goodsWeight2.getText().toString().trim());
        options.put("goodsWeight3", goodsWeight3.getText().toString().trim());
        options.put("goodsPacking1", goodsPacking1.getText().toString().trim());
        options.put("goodsPacking2", goodsPacking2.getText().toString().trim());
        options.put("goodsPacking3", goodsPacking3.getText().toString().trim());
        options.put("goodsVolume1", goodsVolume1.getText().toString().trim());
        options.put("goodsVolume2", goodsVolume2.getText().toString().trim());
        options.put("goodsVolume3", goodsVolume3.getText().toString().trim());
        options.put("insuredFee", insurance.getText().toString().trim());
        options.put("insuredSum", goodsValues.getText().toString().trim());
        options.put("isReturn", huidan);
        options.put("isTransfer", boolTransfer);
        options.put("kickback", kickback.getText().toString().trim());
        options.put("otherFee", otherFee.getText().toString().trim());
        options.put("otherFeeName", otherFeeName.getText().toString().trim());
        options.put("payment", collectPayment.getText().toString().trim());
        // paymentType carries the agencyType code set by the collection-method spinner or by
        // bindDatas.
        options.put("paymentType", agencyType);
        options.put("remark", remark.getText().toString().trim());
        options.put("shipmentsAdress", consigneeAddress.getText().toString().trim());
        options.put("shipmentsCode", shipCode);
        options.put("shipmentsCompany", consigneeCompany.getText().toString().trim());
        options.put("shipmentsId", shipId);
        options.put("shipmentsName", consignee.getText().toString().trim());
        options.put("shipmentsPay", neifu);
        options.put("shipmentsPhone", consigneePhone.getText().toString().trim());
        options.put("shipmentsVip", consigneeNumber.getText().toString().trim());
        // shortMidCode and autoIdentification together carry the two halves that bindDatas split
        // out of short_order_code.
        options.put("shortMidCode", CargoNumber.getText().toString().trim());
        options.put("sumFee", total.getText().toString().trim());
        // The site and user codes come from the BaseApp singleton rather than from the order.
        options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
        options.put("transferFee", transferFee.getText().toString().trim());
        options.put("transportFee", totalTransportFee.getText().toString().trim());
        options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
        return options;
    }
    /**
     * Sets coopersCode to the code of the last cooperating site whose name equals siteName; with
     * no match, coopersCode keeps its previous value. The returned list is always empty, so
     * callers rely only on this side effect.
     */
    public List<String> getCodeForName(String siteName){
        List<String> list=new ArrayList<>();
        for(CooperativeSiteInfo si:coopers){
            if(siteName.equals(si.getName())){
                coopersCode=si.getCode();
            }
        }
        return list;
    }

    /**
     * Copies the order's stored values into the form. A null order leaves the defaults from
     * initView in place.
     */
    public void bindDatas() {
        order= (OrderBean) getIntent().getSerializableExtra("order");
        if (order != null) {
            // Splits the short order code on "-". For example, "A12-0345" gives mark "A12" and
            // CargoNumber "0345". With no dash, CargoNumber is empty; a null code becomes "", so
            // mark is empty too.
            String[] strings = ToolString.emptyToString(order.getShort_order_code(), "").split("-");
            mark.setText(strings[0]);
            CargoNumber.setText(strings.length > 1 ? strings[1] : "");
            // coopers and siteList share the same order, so an index found by name in coopers is
            // also the right spinner position.
            for (int i = 0; i < coopers.size(); i++) {
                if (coopers.get(i).getName().equals(order.getConsName())) {
                    daozhan.setSelectedIndex(i);
                    getCodeForName(order.getConsName());
                }
            }
            // Setting the VIP numbers fires the debounced lookups, which may then overwrite the
            // name, phone, address and company fields set below with the member's current details.
            consigneeNumber.setText(order.getShipments_vip());
            consignee.setText(order.getShipments_name());
            consigneePhone.setText(order.getShipments_phone());
            consigneeAddress.setText(order.getShipments_adress());
            consigneeCompany.setText(order.getShipments_company());
            consignorNumber.setText(order.getConsignee_vip());
            consignorName.setText(order.getConsignee_name());
            consignorAddress.setText(order.getDelivery_address());
            consignorCompanyName.setText(order.getConsignee_company());
            consignorPhone.setText(order.getConsignee_phone());
            goodsValues.setText(order.getInsured_sum());
            insurance.setText(order.getInsured_fee());
            // Used both as the code and as the spinner index, so the stored payment_type must be
            // "0", "1" or "2"; a missing value gives "0".
            agencyType = ToolString.emptyToString(order.getPayment_type(), "0");
            collectPaymentFeeWay.setSelectedIndex(Integer.parseInt(agencyType));
            collectPayment.setText(order.getPayment());
            poundage.setText(order.getAgency());
            // The payer amounts are taken as stored. The freight spinner stays at index 0 and is
            // not set from the order here.
            neifu = order.getShipments_pay();
            daofu = order.getConsignee_pay();
            yuejie = order.getCheckout_pay();
            // Only "1" counts as a transfer. Checking the box also fires its listener, which
            // reloads the transit destinations; endSite then shows the stored area.
            if ("1".equals(order.getIs_transfer())) {
                tranfer.setChecked(true);
                boolTransfer = "1";
                mudidi.setVisibility(View.VISIBLE);
                endSite.setText(order.getConsignee_area());
            } else {
                tranfer.setChecked(false);
                boolTransfer = "0";
            }
            if ("1".equals(order.getIs_return())) {
                returnOrder.setChecked(true);
                huidan = "1";
            } else {
                returnOrder.setChecked(false);
                huidan = "0";
            }
            // Only "1" checks delivery; any other value, including null, leaves it unchecked.
            delivery.setChecked("1".equals(order.getDelivery_type()));
            otherFee.setText(order.getOther_fee());
            deliveryFee.setText(order.getDelivery_fee());
            // The stored transfer, transport and total fees are shown as-is until the focus
            // listeners recompute them.
            transferFee.setText(order.getTransfer_fee());
            totalTransportFee.setText(order.getTransport_fee());
            total.setText(order.getSum_fee());
            kickback.setText(order.getKickback());
            remark.setText(order.getRemark());
        }
    }
}
