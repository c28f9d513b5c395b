/*
 * Drives a waybill entry screen: the user fills in consignor, consignee, up to three goods rows
 * and fee fields, the form recomputes fees as the user types, and submit posts everything as a
 * flat string map and then offers printing. Server lookups run as asynchronous Retrofit callbacks:
 * member details by number or phone, destination sites, transit destinations, per-good prices,
 * payment units and an automatic short code. Each callback writes into shared fields such as
 * priceCode, coopersCode, passCode, transferRate, fee and fee2, then reruns the fee chain. That
 * chain runs getMaxXiaoJi1..3 into transportFee1..3, addYunFei into totalTransportFee and
 * transferFee, and addTotal into total, mostly through text watchers. The coopers, siteList and
 * consignee_sites_list lists are kept index-aligned, so one spinner position can look up a site in
 * all three.
 */
package com.sollaro.kt56yunchang.module.record;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.sollaro.kt56yunchang.model.bean.FuKuanDanWei;
import com.sollaro.kt56yunchang.model.bean.FuKuanDanWeiBean;
import com.sollaro.kt56yunchang.model.bean.GetOrderBean;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.RespRetrunShortCode;
import com.sollaro.kt56yunchang.model.bean.RespTransitBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.ReturnShortCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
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
 * Activity that holds the whole form's state in fields. Nothing survives a reset, because reload()
 * finishes this instance and starts a fresh one from the same intent.
 */
public class NewRecordActivity extends BaseActivity {

    /**
     * Title bar whose right-hand text is wired in initListener to reload the screen and clear the
     * form.
     */
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    /**
     * Consignor block: typing a member number or phone and leaving the field triggers a lookup
     * that overwrites these fields with the server's record.
     */
    @Bind(R.id.consignorID)
    EditText consignorID;
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.consignor_name)
    EditText consignorName;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.consignor_address)
    EditText consignorAddress;
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    /**
     * Consignee block. Its lookups also choose the destination site, the transfer state and the
     * transfer rate, not only the contact fields.
     */
    @Bind(R.id.consigneeID)
    EditText consigneeID;
    @Bind(R.id.consignee_number)
    EditText consigneeNumber;
    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.consignee_address)
    EditText consigneeAddress;
    @Bind(R.id.consignee_company)
    EditText consigneeCompany;
    /**
     * Filled from the automatic short code fetched in initView and sent back as shortMidCode on
     * submit.
     */
    @Bind(R.id.CargoNumber)
    EditText CargoNumber;
    @Bind(R.id.goods_values)
    EditText goodsValues;
    /**
     * Derived from goodsValues by its text watcher. It has no watcher of its own, so it only
     * reaches total the next time addTotal runs.
     */
    @Bind(R.id.insurance)
    EditText insurance;
    @Bind(R.id.collect_payment)
    EditText collectPayment;
    /**
     * Derived from collectPayment and the selected collection method. It is sent as the agency
     * value on submit.
     */
    @Bind(R.id.poundage)
    EditText poundage;
    @Bind(R.id.transportFee)
    EditText transportFee;
    /**
     * Container for the nei, dao and yue amounts. It is visible only while the fourth freight
     * option is selected.
     */
    @Bind(R.id.pay_way)
    LinearLayout payWay;
    /**
     * Read by getOptions only when freightType is "4". An empty field there leaves the earlier
     * share value in place.
     */
    @Bind(R.id.nei)
    EditText nei;
    @Bind(R.id.dao)
    EditText dao;
    @Bind(R.id.yue)
    EditText yue;
    /**
     * Container for the endSite field. It is shown while the tranfer box is checked.
     */
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    /**
     * Destination site spinner. Its entries are the "identification,name" strings in siteList, and
     * its positions line up with coopers.
     */
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    /**
     * The row name is chosen from a popup rather than typed. Each choice reloads that row's price
     * and recomputes the fees.
     */
    @Bind(R.id.goodsName1)
    TextView goodsName1;           //货物1名称
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    /**
     * Anchor view passed to the goods-name popup for row 1.
     */
    @Bind(R.id.huowu1)
    LinearLayout huowu1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;           //货物2名称
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.huowu2)
    LinearLayout huowu2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;          //货物3名称
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.huowu3)
    LinearLayout huowu3;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    /**
     * Sum of the three row fees, times the member discount factor when one applies. Written by
     * addYunFei.
     */
    @Bind(R.id.total_transportFee)
    EditText totalTransportFee;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
    /**
     * Written by addYunFei as the larger of lowest_transfer and totalTransportFee times
     * transferRate. Its watcher then reruns addTotal.
     */
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.otherFeeName)
    EditText otherFeeName;
    @Bind(R.id.otherFee)
    EditText otherFee;
    @Bind(R.id.kickback)
    EditText kickback;
    /**
     * Rounded sum of transport, delivery, transfer, other and insurance fees. The chosen freight
     * option copies it into one of the three share strings.
     */
    @Bind(R.id.total)
    EditText total;
    /**
     * Free text that the delivery and returnOrder boxes edit by adding or removing a marker
     * phrase. addYunFei prefixes it with the discount label.
     */
    @Bind(R.id.remark)
    EditText remark;
    /**
     * Shows the identification part of the chosen destination entry. It is sent as
     * autoIdentification.
     */
    @Bind(R.id.mark)
    EditText mark;
    /**
     * Transfer checkbox. Changing it flips boolTransfer, shows or hides the destination field and
     * reruns the fee chain.
     */
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    @Bind(R.id.delivery)
    CheckBox delivery;
    @Bind(R.id.returnOrder)
    CheckBox returnOrder;
    @Bind(R.id.id)
    TextView id;
    /**
     * Hidden after a successful submit and shown again by the print and continue buttons.
     */
    @Bind(R.id.submit)
    TextView submit;
    /**
     * Transit destination, picked from a popup of transitNameList or typed freely. Its name
     * selects transferRate, levelCode and lowest_transfer.
     */
    @Bind(R.id.endSite)
    EditText endSite;
    /**
     * Total piece count across the three rows, refreshed by every getMaxXiaoJi call.
     */
    @Bind(R.id.totalGoodsNumber)
    EditText totalGoodsNumber;
    /**
     * Freight payment spinner. Its position maps to freightType "1" to "4" in the order of
     * transport_datas.
     */
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    /**
     * Collection method spinner. Its position maps to agencyType "0" to "2" in the order of
     * agency_datas.
     */
    @Bind(R.id.collect_way)
    NiceSpinner collectWay;
    /**
     * Reveals goods rows 2 and 3 one at a time and hides itself once row 3 is shown.
     */
    @Bind(R.id.addGoods)
    LinearLayout addGoods;
    @Bind(R.id.cleanGoods)
    LinearLayout cleanGoods;
    /**
     * Row containers. Rows 2 and 3 are validated on submit only while they are visible.
     */
    @Bind(R.id.goods1)
    LinearLayout goods1;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    /**
     * Print button, shown only after a successful submit.
     */
    @Bind(R.id.dayin)
    Button dayin;
    /**
     * Continue button, shown only after a successful submit. It restarts the screen for a new
     * waybill.
     */
    @Bind(R.id.jixu)
    Button jixu;
    @Bind(R.id.fazhan)
    TextView fazhan;
    /**
     * Set to a label text when the consignor's authentication value is "1", and emptied otherwise.
     */
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    @Bind(R.id.shou_renzheng)
    TextView shou_renzheng;
    /**
     * Shown when the consignee is blacklisted. Tapping it opens a dialog with yichang_daima.
     */
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    /**
     * Shown when the consignor is blacklisted. Tapping it opens a dialog with yichang_daima2.
     */
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;

    private BaseApp baseApp;

    /**
     * Discount factor from the consignor's member record, used by addYunFei when freightType is
     * "2" or "3". A value of 0.0 or 1.0 leaves the fees undiscounted.
     */
    private Double fee = 0.0;
    /**
     * Discount factor from the consignee's member record, used by addYunFei only when freightType
     * is "1".
     */
    private Double fee2 = 0.0;

    /**
     * Replaced as a whole by each getTranfer response. The endSite popup and the consignee lookups
     * search it by name for rate, level code and minimum transfer fee.
     */
    private List<TransitBean> transitBeanList;

    /**
     * The order matters: position 0..3 becomes freightType "1".."4" in the freight spinner
     * listener.
     */
    private List<String> transport_datas;
    /**
     * The order matters: position 0..2 becomes agencyType "0".."2", which the collectWay listener
     * also relies on when no payment is entered.
     */
    private List<String> agency_datas;

    /**
     * Number of extra goods rows on screen, from 0 to 2. addGoods raises it and cleanGoods lowers
     * it, and each reads it to know which row to show or hide.
     */
    private int goodsIndex = 0;

    /**
     * Destination sites returned by loadData with the current site removed. Position i here
     * matches siteList and consignee_sites_list at i.
     */
    private List<CooperativeSiteInfo> coopers;//合作网点

    /**
     * Selects which site rate collectPayment is multiplied by: "0" cash rate, "1" card rate,
     * anything else the pay rate. It is sent as paymentType.
     */
    private String agencyType = "0";

    private Handler handler = new Handler();
    /**
     * Built once in initListener. Shown when a looked-up consignee's site equals the current site.
     */
    private AlertDialog.Builder alertDialog;
    private List<GoodsDetailBean> goodslList;

    /**
     * Names from transitBeanList in the same order. The same list object goes to the destination
     * popup, so getTranfer clears and refills it in place.
     */
    private List<String> transitNameList;
    private List<GoodsDetailBean> goodsDetailList;

    /**
     * "1" to "4" from the freight spinner. It chooses priceCode, the discount factor in addYunFei
     * and the way getOptions splits total into the three shares.
     */
    private String freightType = "1";
    /**
     * Full goods and packing list from initView. It is split by type into goodsList and
     * packgeList.
     */
    private List<GoodsPackgeBean> goodsPackgeBeanList;
    /**
     * Type "0" entries, offered by the three goods-name popups. The popups receive this same list
     * object, which the response fills later.
     */
    private List<GoodsPackgeBean> goodsList;
    /**
     * Type "1" entries, offered by the three packing popups.
     */
    private List<GoodsPackgeBean> packgeList;
    /**
     * Code of the chosen destination site. It is passed to every price lookup and sent as
     * consigneeSitesCode.
     */
    private String coopersCode;
    /**
     * Code of the coopers entry at the selected spinner position. It is passed with the current
     * site code to the transit lookup.
     */
    private String passCode = "";
    /**
     * Per-row candidate fees by count, weight and volume. The last one in each group holds the
     * largest candidate, which becomes that row's fee.
     */
    private Double numberPrice1 = 0.0, weightPrice1 = 0.0, volumePrice1 = 0.0, transportfee1_d = 0.0;
    private Double numberPrice2 = 0.0, weightPrice2 = 0.0, volumePrice2 = 0.0, transportfee2_d = 0.0;
    private Double numberPrice3 = 0.0, weightPrice3 = 0.0, volumePrice3 = 0.0, transportfee3_d = 0.0;
    private UserInfoBean user;
    /**
     * Kept as a string and parsed where it is used. "" means not yet known, which is the only case
     * in which getTranfer and some consignee lookups take the transit entry's rate.
     */
    private String transferRate = "0.0";
    /**
     * Minimum transfer fee of the chosen transit entry. addYunFei never sets transferFee below it.
     */
    private String lowest_transfer = "0.0";
    /**
     * "identification,name" strings for the destination spinner. Splitting one on the comma gives
     * the mark text and the name passed to getCodeForName.
     */
    private List<String> siteList;
    /**
     * Site codes at the same positions as siteList. Consignee lookups search it for the member's
     * consignee site to find the spinner position.
     */
    private List<String> consignee_sites_list;

    /**
     * Share strings sent as checkoutPay, consigneePay and shipmentsPay. The freight spinner and
     * getOptions put total into one of them and "0" into the others, except in the fourth option.
     */
    private String yuejie = "";
    private String daofu = "";
    private String neifu = "";
    /**
     * "1" while returnOrder is checked. It is sent as isReturn.
     */
    private String huidan = "0";
    /**
     * "1" while tranfer is checked or a lookup turned transfer on. It is sent as isTransfer.
     */
    private String boolTransfer = "0";
    /**
     * "1" while delivery is checked. It is sent as deliveryType.
     */
    private String deliveryType = "0";
    private String is_monthly = "0";

    /**
     * Response object of the automatic short code request in initView.
     */
    ReturnShortCode returnShortCode;

    /**
     * Goods rows of the submitted waybill as the server returned them. getGoods fills them,
     * getParams_2 reads them for printing, and setNull clears them.
     */
    private GoodsDetailBean goodsEntity1, goodsEntity2, goodsEntity3;
    /**
     * Server copy of the last submitted waybill. It stays null until submits succeeds, and
     * getGoods and getParams_2 both read it.
     */
    private Order_Bean order = null;
    private int totaoNumber = 0;
    private List<FuKuanDanWei> fuKuanDanWeiList = new ArrayList<FuKuanDanWei>();
    /**
     * "vip_no,company_name" strings for the fukuandanwei suggestions. getDanWei fills it only
     * while it is empty.
     */
    private List<String> danwei_list = new ArrayList<String>();
    private ArrayAdapter<String> danwei_adapter;
    private String daozhan_st = "";
    private String fahuo_yichang = "0"; //发货人是否异常   1异常
    /**
     * Passed to the destination site lookup in loadData. A destination picked from the popup sets
     * it, and free text clears it to "".
     */
    private String levelCode = "";
    /**
     * Current site from the application object. It supplies the site code, the insured rate and
     * the same-site check in consignee lookups.
     */
    private SitesInfoBean sitesInfo;
    /**
     * Ids and user codes copied from member lookups and sent as consigneeId, consigneeCode,
     * shipmentsId and shipmentsCode.
     */
    private String conId;
    private String conCode;
    private String shipId;
    private String shipCode;
    /**
     * Authentication value of the consignor member. "1" fills fa_renzheng with a label.
     */
    private String fahuo_renzheng;
    private String shouhuo_renzheng, shouhuo_yichang;
    /**
     * Member numbers read from the number fields on blur, then replaced by the vip_no the server
     * returns.
     */
    private String consignorVipNo, consigneeVipNo;
    private String editphone, editphone1;
    /**
     * Identification of the consignee member, sent as consigneeIdentification in both the submit
     * map and the print map.
     */
    private String identifications = "";
    /**
     * Blacklist remarks: yichang_daima for the consignee, yichang_daima2 for the consignor. The
     * matching dialogs show them.
     */
    private String yichang_daima, yichang_daima2;
    @Bind(R.id.fukuandanwei)
    AutoCompleteTextView fukuandanwei;
    /**
     * Current site code, left out of the destination list. It is assigned after loadData is
     * called, but it is read only inside that request's callback, which Retrofit delivers later on
     * the main thread.
     */
    private String dangqian = "";
    /**
     * User code passed to getPrice: a copy of priceCode2 (consignee) when freightType is "1",
     * otherwise of priceCode1 (consignor).
     */
    private String priceCode = "";
    private String priceCode2 = "";
    private String priceCode1 = "";
    /**
     * Address and phone of the chosen destination site, copied into the print map.
     */
    private String consAddress = "";
    private String contactPhone = "";
    /**
     * Record from the latest single-row member match. In the multi-row popups a parameter of the
     * same name shadows it.
     */
    VipNumberBean vipNumberBean = new VipNumberBean();

    /**
     * Latest price record for each goods row. Null, as after a failed request, makes every unit
     * price 0, so that row's fee becomes 0.
     */
    private PriceBean priceBean;
    private PriceBean priceBean2;
    private PriceBean priceBean3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_record);
        ButterKnife.bind(this);
        // Starts the destination site request before the rest of setup. loadData checks the
        // application's site and user itself, and its callback runs only after onCreate returns.
        loadData();
        // Placeholder so listeners have a list before loadData's response replaces it.
        coopers = new ArrayList<CooperativeSiteInfo>();
        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        // Without a logged-in user and a site code, the screen sends the user to login and returns
        // before any view is wired.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
            return;
        }
        // Reads the site code here for loadData's callback to exclude. sitesInfo has to be
        // non-null at this point.
        dangqian = sitesInfo.getCode();
        // Order: input formats, then spinners and the first requests, then listeners, and last the
        // payment-unit suggestions.
        init();
        initView();
        initListener();
        getDanWei();
    }

    public void init() {
        // Applies EditTextUtil.setPricePoint to the volume, fee, payment and value fields. The
        // amount and weight fields are left out.
        EditTextUtil.setPricePoint(goodsVolume1);
        EditTextUtil.setPricePoint(goodsVolume2);
        EditTextUtil.setPricePoint(goodsVolume3);
        EditTextUtil.setPricePoint(transportFee1);
        EditTextUtil.setPricePoint(transportFee2);
        EditTextUtil.setPricePoint(transportFee3);
        EditTextUtil.setPricePoint(collectPayment);
        EditTextUtil.setPricePoint(goodsValues);

    }


    public void initView() {
        title.setTitle("我要开单");

        // The right-hand title text is the clear action wired in initListener.
        title.setRightText("清空");
        title.setRightTextVisible(true);
        // Three collection methods. Their positions line up with agencyType "0", "1" and "2".
        agency_datas = new ArrayList<String>();
        agency_datas.add("现金");
        agency_datas.add("银行卡");
        agency_datas.add("垫付");

        collectWay.attachDataSource(agency_datas);
        // Starting at position 0 matches the field defaults, agencyType "0" and freightType "1".
        collectWay.setSelectedIndex(0);

        // Four freight options. Their positions line up with freightType "1" to "4", and the
        // fourth one shows payWay.
        transport_datas = new ArrayList<String>();
        transport_datas.add("到付");
        transport_datas.add("内付");
        transport_datas.add("月结");
        transport_datas.add("拆分");
        transportFeeWay.attachDataSource(transport_datas);
        transportFeeWay.setSelectedIndex(0);

        // Print and continue stay hidden until a submit succeeds.
        jixu.setVisibility(View.GONE);
        dayin.setVisibility(View.GONE);

        // Created here because the callbacks and listeners clear and refill these same objects
        // later.
        siteList = new ArrayList<String>();
        consignee_sites_list = new ArrayList<String>();
        transitBeanList = new ArrayList<TransitBean>();
        transitNameList = new ArrayList<String>();

        // One adapter serves both startup requests below.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOtherApi iOtherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        // Requests the automatic short code that prefills CargoNumber.
        iOtherApi.getReturn_ShortCode(new Callback<RespRetrunShortCode>() {
            @Override
            public void success(RespRetrunShortCode result, Response response) {
                loading(false);
                ReturnCode returnCode = result.resp.getReturnCode();
                // Only a SUCCESS return code fills the field. Any other code shows the server
                // message instead.
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    returnShortCode = result.resp.getObj();
                    CargoNumber.setText(returnShortCode.getAutoShortCode());
                } else {
                    ToolAlert.toastShort(result.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure only the loader is hidden, so CargoNumber stays as it was.
                loading(false);
            }
        });
        // Fresh lists, so popups opened before the response get empty but non-null lists.
        goodsPackgeBeanList = new ArrayList<GoodsPackgeBean>();
        goodsList = new ArrayList<GoodsPackgeBean>();
        packgeList = new ArrayList<GoodsPackgeBean>();

        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);

        // Fetches the current site's goods and packing names with an empty second argument.
        iOrderApi.getGoodsPackge(BaseApp.gainContext().getSiteInfo().getCode(), "", new Callback<RespGoodsPackgeBean>() {
            @Override
            public void success(RespGoodsPackgeBean goodsDetailQueryResult, Response response) {
                loading(false);
                ReturnCode returnCode = goodsDetailQueryResult.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    goodsPackgeBeanList = goodsDetailQueryResult.resp.getRows();
                    // Type "0" goes to the goods-name popups and type "1" to the packing popups.
                    // Entries of any other type are dropped.
                    for (GoodsPackgeBean gpb : goodsPackgeBeanList) {
                        if ("0".equals(gpb.getType())) {
                            goodsList.add(gpb);
                        } else if ("1".equals(gpb.getType())) {
                            packgeList.add(gpb);
                        }
                    }

                } else {
                    ToolAlert.toastShort(goodsDetailQueryResult.resp.getMessage());
                }
            }

            // On failure both popup lists stay empty. The loader shown before this request is not
            // hidden here.
            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    protected void initListener() {
        title.setRightTextListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // reload() finishes this instance and starts a new one, and setNull() then clears
                // the fields of the instance being finished.
                reload();
                setNull();
            }
        });
        daozhan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An entry such as "A12,North Depot" splits into "A12" for mark and "North Depot"
                // for the name lookup. The position also indexes coopers, because loadData builds
                // both lists in the same pass.
                String[] strings = siteList.get(position).split(",");
                mark.setText(strings[0]); //网点标识号
                daozhan_st = strings[1];
                // getCodeForName sets coopersCode from the name and requests transit destinations
                // for every coopers entry that matches.
                getCodeForName(strings[1]);  //通过名字获取code
                // passCode and the print contact data come from coopers at the same position, so
                // getTranfer below uses the newly selected site.
                passCode = coopers.get(position).getCode();
                consAddress = coopers.get(position).getAddress();
                contactPhone = coopers.get(position).getContact_phone();
                Log.e("TAG", "contactPhone" + position + "   " + contactPhone);

                // New destination, so the transit list and all three row prices are fetched again.
                // The totals run now with the old prices and run again in each price callback.
                getTranfer();
                loadPrice(goodsName1.getText().toString());
                loadPrice2(goodsName2.getText().toString());
                loadPrice3(goodsName3.getText().toString());
                addTotal();
                addYunFei();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Print data comes from the server's copy of the order through getParams_2, not
                // from the fields on screen.
                OrderPrint orderPrint = new OrderPrint();
                orderPrint.setOrder(getParams_2());

                Bundle bundle = new Bundle();
                bundle.putSerializable("orderdatas", orderPrint);
                // Tells onRestart to reload the form when the user comes back from the printer
                // screen.
                BaseApp.reloadAfterPrint = true;
                overlay(BTPrinterActivity.class, bundle);
                // Clears fields and resets the buttons so the form can accept the next entry. Row
                // visibility and goodsIndex are left unchanged.
                setNull();
                dayin.setVisibility(View.GONE);
                jixu.setVisibility(View.GONE);
                submit.setVisibility(View.VISIBLE);

            }
        });
        jixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same restart-and-clear as the title's right text, followed by resetting the
                // three buttons.
                reload();
                setNull();
                submit.setVisibility(View.VISIBLE);
                jixu.setVisibility(View.GONE);
                dayin.setVisibility(View.GONE);

            }
        });

        transportFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mapping by position: 0 gives freightType "1", 1 gives "2", 2 gives "3", 3 gives
                // "4". The strings compared below are the labels from transport_datas.
                String name = transport_datas.get(position);
                if ("内付".equals(name)) {
                    freightType = "2";
                    // With an empty total, only the share this option owns is set to "0", and the
                    // other two keep their earlier values until getOptions rewrites them.
                    if (!total.getText().toString().isEmpty()) {
                        neifu = total.getText().toString().trim();
                        daofu = "0";
                        yuejie = "0";
                    } else {
                        neifu = "0";
                    }

                }
                if ("到付".equals(name)) {
                    freightType = "1";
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
                // The fourth option zeroes all three shares and shows payWay. getOptions then
                // takes the shares from nei, dao and yue.
                if ("拆分".equals(name)) {
                    freightType = "4";
                    payWay.setVisibility(View.VISIBLE);
                    neifu = "0";
                    daofu = "0";
                    yuejie = "0";
                } else {
                    payWay.setVisibility(View.GONE);
                }
                // Freight option "1" prices with the consignee's member code and the others with
                // the consignor's. For example, switching from "1" to "2" swaps priceCode from
                // priceCode2 to priceCode1.
                if ("1".equals(freightType)) {
                    priceCode = priceCode2;
                } else {
                    priceCode = priceCode1;
                }
                // Each of the three price requests runs the fee chain again when it answers, so
                // the totals follow the new price code.
                loadPrice(goodsName1.getText().toString());
                loadPrice2(goodsName2.getText().toString());
                loadPrice3(goodsName3.getText().toString());
                addYunFei();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        consignorNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when the field loses focus, with the trimmed number it
                // holds at that moment.
                if (!hasFocus) {

                    consignorVipNo = consignorNumber.getText().toString().trim();
                    getHuiYuan1();

                }
                // Runs on any focus change. An empty number hides the abnormal badge and clears
                // its remark and the authentication label.
                if ("".equals(consignorNumber.getText().toString().trim())){
                    fa_yichang.setVisibility(View.GONE);
                    yichang_daima2 = "";
                    fa_renzheng.setText("");
                }
            }
        });
        consignorPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur, looks the consignor up by the phone number instead of the member
                // number.
                if (!hasFocus) {

                    editphone = consignorPhone.getText().toString().trim();
                    getHuiYuanPhone1();
                }
            }
        });
        consigneeNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    consigneeVipNo = consigneeNumber.getText().toString().trim();

                    getHuiYuan2();
                }
                // An empty number hides the consignee badge and clears its remark. Unlike the
                // consignor side, no authentication label is cleared here.
                if ("".equals(consigneeNumber.getText().toString().trim())){

                    yichang_daima = "";
                    shou_yichang.setVisibility(View.GONE);
                }

            }
        });
        consigneePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    editphone1 = consigneePhone.getText().toString().trim();
                    getHuiYuanPhone2();
                }
            }
        });

        // Built once and shown by the consignee lookups when the member's site is the current
        // site.
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("到站网点为当前网点");
        alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        goodsValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Insurance = ceil(value × insured rate), then rounded to a whole number. For
                // example, 1234 × 0.003 = 3.702, which gives 4.0 and then "4".
                if (!s.toString().isEmpty()) {
                    // A lone "." is skipped because Double.parseDouble cannot read it, so
                    // insurance keeps its last value while the user is typing a decimal.
                    if (!".".equals(s.toString())) {
                        Double goodsValue = Double.parseDouble(ToolString.emptyToString(s.toString(), "0.0"));
                        // A missing insured rate counts as "0", so the insurance becomes "0".
                        Double insureRate = Double.parseDouble(ToolString.emptyToString(sitesInfo.getInsuredRate(), "0"));
                        Double insuredF = goodsValue * insureRate;
                        insurance.setText(double_s(String.valueOf(Math.ceil(insuredF))));
                    }
                } else {
                    // Emptying the goods value resets insurance to "0".
                    insurance.setText("0");
                }
            }
        });


        collectPayment.addTextChangedListener(new TextWatcher() {
            // Holds the rate text of the last calculation and is replaced on every change.
            private String rateText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty payment sets poundage to "0". Otherwise poundage = ceil(payment × rate
                // for agencyType).
                if (!"".equals(collectPayment.getText().toString().trim())) {
                    Double agencyFeeRate = Double.valueOf(Double.parseDouble(collectPayment.getText().toString().trim()));
                    // The branch follows agencyType as the collectWay listener last set it. A null
                    // rate from the site counts as 0.
                    if ("0".equals(agencyType)) {
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        // Rounded up to a whole unit. For example, 1001 × 0.005 = 5.005, which
                        // gives 6, while 1000 × 0.005 gives exactly 5.
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateCash);
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("1".equals(agencyType)) {
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateBank);
                        poundage.setText(String.valueOf(poundageFee));

                    } else {
                        // Any agencyType other than "0" or "1" uses the site's pay rate.
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateAdvance);
                        poundage.setText(String.valueOf(poundageFee));
                    }
                } else {
                    poundage.setText("0");
                }

            }
        });

        collectWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Switching method recomputes poundage at once with the new rate, using the same
                // ceil formula as the payment watcher.
                String name = agency_datas.get(position);
                String rateText;
                if (!"".equals(collectPayment.getText().toString().trim())) {

                    if ("现金".equals(name)) {
                        agencyType = "0";
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateCash);
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("银行卡".equals(name)) {
                        agencyType = "1";
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateBank);
                        poundage.setText(String.valueOf(poundageFee));

                    } else {
                        agencyType = "2";
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) Math.ceil(agency * agencyFeeRateAdvance);
                        poundage.setText(String.valueOf(poundageFee));
                    }
                } else {
                    // With no payment there is nothing to charge. The position is stored directly,
                    // and it equals the code because agency_datas lists the methods in "0", "1",
                    // "2" order.
                    agencyType = String.valueOf(position);
                    poundage.setText("0");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tranfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking fetches the transit destinations for passCode and recomputes. Until the
                // user picks an endSite, the earlier transferRate and lowest_transfer still apply.
                if (isChecked) {
                    boolTransfer = "1";
                    mudidi.setVisibility(View.VISIBLE);
                    getTranfer();
                    addTotal();
                    addYunFei();

                } else {
                    // Unchecking resets the rate to "0.0" and clears the destination. The
                    // recompute then leaves transferFee at lowest_transfer, because that value is
                    // not reset here.
                    boolTransfer = "0";
                    transferRate = "0.0";
                    endSite.setText("");
                    mudidi.setVisibility(View.GONE);
                    addTotal();
                    addYunFei();
                }
            }
        });
        delivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the delivery marker phrase in remark in step with the box, alongside
                // deliveryType.
                String temp = remark.getText().toString();
                if (isChecked) {
                    deliveryType = "1";
                    // The phrase is appended only when absent, so rechecking does not add it
                    // twice.
                    if (TextUtils.isEmpty(temp) || !temp.contains("送货上门")) {
                        remark.setText(temp + "送货上门");
                    }
                } else {
                    deliveryType = "0";
                    if (!TextUtils.isEmpty(temp) && temp.contains("送货上门")) {
                        // String.replace removes every copy of the phrase, including one the user
                        // typed.
                        temp = temp.replace("送货上门", "");
                        remark.setText(temp);
                    }
                }
            }
        });
        // Same marker handling as delivery, for the returnOrder phrase and huidan.
        returnOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String temp = remark.getText().toString();
                if (isChecked) {
                    huidan = "1";
                    if (TextUtils.isEmpty(temp) || !temp.contains("签回单")) {
                        remark.setText(temp + "签回单");
                    }
                } else {
                    huidan = "0";
                    if (!TextUtils.isEmpty(temp) && temp.contains("签回单")) {
                        temp = temp.replace("签回单", "");
                        remark.setText(temp);
                    }
                }
            }
        });

        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 to 1 shows row 2 and the remove button, and 1 to 2 shows row 3 and hides add.
                // Add is hidden at 2, so goodsIndex never exceeds 2.
                goodsIndex++;
                if (goodsIndex == 1) {
                    goods2.setVisibility(View.VISIBLE);
                    cleanGoods.setVisibility(View.VISIBLE);
                    // A new row starts with a default name, so its name popup is not the only way
                    // to fill the field.
                    goodsName2.setText("配件");
                }
                if (goodsIndex == 2) {
                    goods3.setVisibility(View.VISIBLE);
                    addGoods.setVisibility(View.GONE);
                    goodsName3.setText("配件");

                }

            }
        });
        cleanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the last shown row: at 1 it clears and hides row 2 along with the remove
                // button, and at 2 it clears and hides row 3 and shows add again.
                if (goodsIndex == 1) {
                    setGoods2Null();
                    goods2.setVisibility(View.GONE);
                    cleanGoods.setVisibility(View.GONE);
                }
                if (goodsIndex == 2) {
                    setGoods3Null();
                    goods3.setVisibility(View.GONE);
                    addGoods.setVisibility(View.VISIBLE);
                }
                // Decremented after the checks above, which read the count from before the
                // removal.
                goodsIndex--;

            }
        });

        endSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the transit names fetched by getTranfer. back is called for a listed name
                // and backEdit for typed text.
                Popu_mudidi popu_mudidi = new Popu_mudidi(NewRecordActivity.this, transitNameList, endSite
                        , new Popu_mudidi.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        endSite.setText(themeString);
                        // A name match copies rate, level code and minimum from that transit
                        // entry. With duplicate names the last match wins.
                        for (TransitBean ti : transitBeanList) {
                            if (themeString.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                                levelCode = ti.getLevelCode();
                                lowest_transfer = ti.getLowest_transfer();
                                Log.e("lowest_transfer", "" + lowest_transfer);
                            }
                        }
                        // The fees are recomputed first, then loadData refetches destination sites
                        // with the new levelCode.
                        addTotal();
                        addYunFei();
                        loadData();

                    }

                    @Override
                    public void backEdit(String themeString) {

                        // Typed text takes a rate only if it exactly equals a known name. It keeps
                        // the previous lowest_transfer and clears levelCode before refetching
                        // sites.
                        endSite.setText(themeString);
                        for (TransitBean ti : transitBeanList) {
                            if (themeString.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();

                            }
                        }
                        levelCode = "";
                        loadData();
                        addTotal();
                        addYunFei();
                    }
                });
                popu_mudidi.showPopupWindow(daozhan);
            }
        });

        goodsName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 1's name popup. Each choice refetches the row price, which rewrites
                // transportFee1 through getMaxXiaoJi1 when the response arrives.
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, goodsList, goodsName1
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsName1.setText(themeString);
                        loadPrice(themeString);
                        addYunFei();
                        addTotal();


                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsName1.setText(themeString);
                        loadPrice(themeString);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu1);
            }
        });


        goodsPacking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Packing choices only change the label text and have no effect on price.
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, packgeList, goodsPacking1
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsPacking1.setText(themeString);
                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsPacking1.setText(themeString);
                    }
                });

                popu_goodsAndPackge.showPopupWindow(goodsName1);
            }
        });
        // Also fired when getMaxXiaoJi1 writes this field, so a price or quantity change flows
        // into addYunFei and addTotal without a separate call.
        transportFee1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });
        transportFee2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });
        transportFee3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addYunFei();
                addTotal();
            }
        });


        // Any change to row 1's count, weight or volume recomputes its fee as the largest of the
        // three price products.
        goodsAmount1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                addYunFei();
                addTotal();

            }
        });
        goodsWeight1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                addYunFei();
                addTotal();

            }
        });
        goodsVolume1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi1();
                addYunFei();
                addTotal();

            }
        });

        goodsAmount2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                addYunFei();
                addTotal();

            }
        });
        goodsWeight2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                addYunFei();
                addTotal();


            }
        });
        goodsVolume2.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi2();
                addYunFei();
                addTotal();

            }
        });

        goodsAmount3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                addYunFei();
                addTotal();


            }
        });
        goodsWeight3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                addYunFei();
                addTotal();


            }
        });
        goodsVolume3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                getMaxXiaoJi3();
                addYunFei();
                addTotal();


            }
        });

        // Delivery, transfer and other fees affect only total, so these watchers call addTotal
        // alone.
        deliveryFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                addTotal();
            }
        });
        // Fired each time addYunFei writes transferFee, which keeps total current after transport
        // fee changes.
        transferFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addTotal();
            }
        });
        otherFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addTotal();
            }
        });
        // Row 2's name popup, refetching priceBean2 through loadPrice2.
        goodsName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, goodsList, goodsName2
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsName2.setText(themeString);
                        loadPrice2(themeString);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsName2.setText(themeString);
                        loadPrice2(themeString);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu2);
            }
        });
        goodsPacking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, packgeList, goodsPacking2
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsPacking2.setText(themeString);

                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsPacking2.setText(themeString);
                    }
                });

                popu_goodsAndPackge.showPopupWindow(goodsName2);
            }
        });
        // Row 3's name popup, refetching priceBean3 through loadPrice3.
        goodsName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, goodsList, goodsName3
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsName3.setText(themeString);
                        loadPrice3(themeString);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsName3.setText(themeString);
                        loadPrice3(themeString);
                        addYunFei();
                        addTotal();
                    }
                });
                //设置Popupwindow显示位置（从哪个控件上方显示）
                popu_goodsAndPackge.showPopupWindow(huowu3);
            }
        });
        goodsPacking3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(NewRecordActivity.this, packgeList, goodsPacking3
                        , new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String themeString) {
                        goodsPacking3.setText(themeString);
                    }

                    @Override
                    public void backEdit(String themeString) {
                        goodsPacking3.setText(themeString);
                    }
                });
                //设置Popupwindow显示位置（从哪个控件上方显示）
                popu_goodsAndPackge.showPopupWindow(goodsName3);
            }
        });
        // On focus, recomputes the transport fee and then sets transferFee to the plain rounded
        // product of rate and fee, without the lowest_transfer floor that addYunFei applies.
        totalTransportFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addYunFei();
                    Double tr = Double.parseDouble(transferRate);
                    // The field holds a number here because addYunFei has just written it through
                    // double_s.
                    transferFee.setText(double_s("" + tr * Double.parseDouble(totalTransportFee.getText().toString())));
                }
            }
        });
        // Gaining focus reruns addTotal, which also picks up fields without their own watcher,
        // such as insurance.
        total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addTotal();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getEdit validates the form and calls submits only when every check passes.
                getEdit();
            }
        });
        shou_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the consignee blacklist remark stored by the last consignee lookup.
                new AlertDialog.Builder(NewRecordActivity.this)
                        .setTitle("异常原因")
                        .setMessage(yichang_daima)
                        .setPositiveButton("确认", null)
                        .show();
            }
        });
        fa_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(NewRecordActivity.this)
                        .setTitle("异常原因")
                        .setMessage(yichang_daima2)
                        .setPositiveButton("确认", null)
                        .show();
            }
        });

    }

    public void reload() {
        // Restarts with the same intent. The zero transitions and the no-animation flag make the
        // swap appear instant.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // finish() comes before startActivity, so the new instance replaces this one rather than
        // stacking on it.
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public void getHuiYuan1() {
        // Skips the lookup for an empty number or "0". consignorVipNo is set from the trimmed
        // field right before the call.
        if (!"".equals(consignorVipNo) && !"0".equals(consignorVipNo)) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server1()).build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetail(consignorVipNo, new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        final List<VipNumberBean> list = result.resp.getRows();
                        // One row fills the form directly, more than one opens a chooser, and zero
                        // rows change nothing.
                        if (list.size() == 1) {
                            vipNumberBean = list.get(0);
                            consignorName.setText(vipNumberBean.getContact_man());
                            consignorPhone.setText(vipNumberBean.getContact_phone());
                            consignorAddress.setText(vipNumberBean.getAddress());
                            consignorCompanyName.setText(vipNumberBean.getCompany_name());
                            shipCode = vipNumberBean.getUserCode();
                            shipId = vipNumberBean.getId_card_number();
                            fahuo_renzheng = vipNumberBean.getAuthentication();
                            // The typed number is replaced by the server's vip_no. setText does
                            // not fire the focus listener, so no second lookup starts.
                            consignorVipNo = vipNumberBean.getVip_no();
                            fahuo_yichang = vipNumberBean.getIs_blacklist();
                            consignorNumber.setText(consignorVipNo);
                            // The member's discount factor. It takes effect in addYunFei only
                            // while freightType is "2" or "3".
                            fee = vipNumberBean.fee;
                            addYunFei();
                            is_monthly = vipNumberBean.getIs_monthly();
                            // Authentication "1" fills the label and any other value empties it.
                            if ("1".equals(fahuo_renzheng)) {
                                fa_renzheng.setText("未认证");
                            } else {
                                fa_renzheng.setText("");
                            }
                            // Blacklist "1" shows the badge and stores the remark for its dialog.
                            if ("1".equals(fahuo_yichang)) {
                                fa_yichang.setVisibility(View.VISIBLE);
                                yichang_daima2 = vipNumberBean.getBlacklist_remark();

                            } else {
                                fa_yichang.setVisibility(View.GONE);
                            }

                            // The consignor's user code becomes the price code unless the
                            // consignee pays, which is freightType "1".
                            priceCode1 = vipNumberBean.getUserCode();
                            if (!"1".equals(freightType)) {
                                priceCode = priceCode1;
                            }
                            // Reprices all three rows with the possibly new priceCode. Each
                            // response reruns the fee chain.
                            loadPrice(goodsName1.getText().toString());
                            loadPrice2(goodsName2.getText().toString());
                            loadPrice3(goodsName3.getText().toString());
                            addTotal();
                            addYunFei();
                        } else if (list.size() > 1) {

                            // The user picks one of the matching members. The chosen record
                            // reaches jump as its parameter.
                            Popu_vip popuVip = new Popu_vip(NewRecordActivity.this,
                                    list
                                    , new Popu_vip.OnPopSettingListener() {
                                @Override
                                public void jump(VipNumberBean vipNumberBean) {

                                    consignorName.setText(vipNumberBean.getContact_man());
                                    consignorPhone.setText(vipNumberBean.getContact_phone());
                                    consignorAddress.setText(vipNumberBean.getAddress());
                                    consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                    shipCode = vipNumberBean.getUserCode();
                                    shipId = vipNumberBean.getId_card_number();
                                    consignorVipNo = vipNumberBean.getVip_no();
                                    fahuo_renzheng = vipNumberBean.getAuthentication();
                                    consignorNumber.setText(consignorVipNo);
                                    fahuo_yichang = vipNumberBean.getIs_blacklist();
                                    is_monthly = vipNumberBean.getIs_monthly();
                                    fee = vipNumberBean.fee;
                                    Log.i("TAG", "fahuo_renzheng" + vipNumberBean.getAuthentication());

                                    if ("1".equals(fahuo_renzheng)) {
                                        fa_renzheng.setText("未认证");
                                    } else {
                                        fa_renzheng.setText("");
                                    }
                                    if ("1".equals(fahuo_yichang)) {
                                        fa_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima2 = vipNumberBean.getBlacklist_remark();
                                        Log.i("TAG", "yichang_daima  " + yichang_daima2);
                                    } else {
                                        fa_yichang.setVisibility(View.GONE);
                                    }
                                    // Only this multi-row path checks the member's consignee name
                                    // against the transit names. A match checks tranfer, whose
                                    // listener fetches destinations and recomputes.
                                    if (transitNameList.size() != 0) {
                                        for (int i = 0; i < transitNameList.size(); i++) {
                                            if (transitNameList.get(i).equals(vipNumberBean.getConsigneeName())) {
                                                tranfer.setChecked(true);
                                                boolTransfer = "1";
                                            }
                                        }
                                    }
                                    priceCode1 = vipNumberBean.getUserCode();
                                    if (!"1".equals(freightType)) {
                                        priceCode = priceCode1;
                                    }
                                    loadPrice(goodsName1.getText().toString());
                                    loadPrice2(goodsName2.getText().toString());
                                    loadPrice3(goodsName3.getText().toString());
                                    addTotal();
                                    addYunFei();
                                }
                            });
                            popuVip.showPopupWindow(id);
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

    public void getHuiYuanPhone1() {
        // Uses the untrimmed phone text, unlike the number lookup, and skips "" and "0".
        if (!"".equals(consignorPhone.getText().toString()) && !"0".equals(consignorPhone.getText().toString())) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server1()).build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetailPhone(consignorPhone.getText().toString(), new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        final List<VipNumberBean> list = result.resp.getRows();
                        if (list.size() == 1) {
                            vipNumberBean = list.get(0);
                            consignorName.setText(vipNumberBean.getContact_man());
                            // The phone field is overwritten with the server's contact phone.
                            // setText does not fire the focus listener, so no second lookup
                            // starts.
                            consignorPhone.setText(vipNumberBean.getContact_phone());
                            consignorAddress.setText(vipNumberBean.getAddress());
                            consignorCompanyName.setText(vipNumberBean.getCompany_name());
                            shipCode = vipNumberBean.getUserCode();
                            shipId = vipNumberBean.getId_card_number();
                            fahuo_renzheng = vipNumberBean.getAuthentication();
                            consignorVipNo = vipNumberBean.getVip_no();
                            fahuo_yichang = vipNumberBean.getIs_blacklist();
                            consignorNumber.setText(consignorVipNo);
                            is_monthly = vipNumberBean.getIs_monthly();
                            fee = vipNumberBean.fee;
                            if ("1".equals(fahuo_renzheng)) {
                                fa_renzheng.setText("未认证");
                            } else {
                                fa_renzheng.setText("");
                            }
                            if ("1".equals(fahuo_yichang)) {
                                fa_yichang.setVisibility(View.VISIBLE);
                                yichang_daima2 = vipNumberBean.getBlacklist_remark();

                            } else {
                                fa_yichang.setVisibility(View.GONE);
                            }

                            priceCode1 = vipNumberBean.getUserCode();
                            if (!"1".equals(freightType)) {
                                priceCode = priceCode1;
                            }
                            loadPrice(goodsName1.getText().toString());
                            loadPrice2(goodsName2.getText().toString());
                            loadPrice3(goodsName3.getText().toString());
                            addTotal();
                            addYunFei();
                        } else if (list.size() > 1) {

                            // Several members share this phone. The chosen one is applied the same
                            // way as in the number-based chooser.
                            Popu_vip popuVip = new Popu_vip(NewRecordActivity.this,
                                    list
                                    , new Popu_vip.OnPopSettingListener() {
                                @Override
                                public void jump(VipNumberBean vipNumberBean) {

                                    consignorName.setText(vipNumberBean.getContact_man());
                                    consignorPhone.setText(vipNumberBean.getContact_phone());
                                    consignorAddress.setText(vipNumberBean.getAddress());
                                    consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                    shipCode = vipNumberBean.getUserCode();
                                    shipId = vipNumberBean.getId_card_number();
                                    consignorVipNo = vipNumberBean.getVip_no();
                                    fahuo_renzheng = vipNumberBean.getAuthentication();
                                    consignorNumber.setText(consignorVipNo);
                                    fahuo_yichang = vipNumberBean.getIs_blacklist();
                                    is_monthly = vipNumberBean.getIs_monthly();
                                    fee = vipNumberBean.fee;
                                    Log.i("TAG", "fahuo_renzheng" + vipNumberBean.getAuthentication());

                                    if ("1".equals(fahuo_renzheng)) {
                                        fa_renzheng.setText("未认证");
                                    } else {
                                        fa_renzheng.setText("");
                                    }
                                    if ("1".equals(fahuo_yichang)) {
                                        fa_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima2 = vipNumberBean.getBlacklist_remark();
                                        Log.i("TAG", "yichang_daima  " + yichang_daima2);
                                    } else {
                                        fa_yichang.setVisibility(View.GONE);
                                    }
                                    if (transitNameList.size() != 0) {
                                        for (int i = 0; i < transitNameList.size(); i++) {
                                            if (transitNameList.get(i).equals(vipNumberBean.getConsigneeName())) {
                                                tranfer.setChecked(true);
                                                boolTransfer = "1";
                                            }
                                        }
                                    }
                                    priceCode1 = vipNumberBean.getUserCode();
                                    if (!"1".equals(freightType)) {
                                        priceCode = priceCode1;
                                    }
                                    loadPrice(goodsName1.getText().toString());
                                    loadPrice2(goodsName2.getText().toString());
                                    loadPrice3(goodsName3.getText().toString());
                                    addTotal();
                                    addYunFei();
                                }
                            });
                            popuVip.showPopupWindow(id);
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

    public void getHuiYuan2() {
        // Consignee counterpart of getHuiYuan1. Besides the contact fields it also sets the
        // transfer rate, the destination site and the transfer state.
        if (!"".equals(consigneeVipNo) && !"0".equals(consigneeVipNo)) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server1()).build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetail(consigneeVipNo, new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        final List<VipNumberBean> list = result.resp.getRows();
                        if (list.size() == 1) {
                            vipNumberBean = list.get(0);
                            consignee.setText(vipNumberBean.getContact_man());
                            consigneePhone.setText(vipNumberBean.getContact_phone());
                            consigneeAddress.setText(vipNumberBean.getAddress());
                            consigneeCompany.setText(vipNumberBean.getCompany_name());
                            conId = vipNumberBean.getId_card_number();
                            conCode = vipNumberBean.getUserCode();
                            shouhuo_renzheng = vipNumberBean.getAuthentication();
                            shouhuo_yichang = vipNumberBean.getIs_blacklist();
                            consigneeVipNo = vipNumberBean.getVip_no();
                            consigneeNumber.setText(consigneeVipNo);
                            identifications = vipNumberBean.getIdentification();
                            // The member's transfer_payment becomes the working rate. The transit
                            // match below replaces it only while it is "".
                            transferRate = vipNumberBean.getTransfer_payment();
                            is_monthly = vipNumberBean.getIs_monthly();
                            // The consignee discount factor, used in addYunFei while freightType
                            // is "1".
                            fee2 = vipNumberBean.fee;
                            addYunFei();

                            if ("1".equals(shouhuo_yichang)) {
                                shou_yichang.setVisibility(View.VISIBLE);
                                yichang_daima = vipNumberBean.getBlacklist_remark();
                            } else {
                                shou_yichang.setVisibility(View.GONE);
                            }
                            // The consignee's user code becomes the price code only while
                            // freightType is "1".
                            priceCode2 = vipNumberBean.getUserCode();
                            if ("1".equals(freightType)) {
                                priceCode = priceCode2;
                            }
                            loadPrice(goodsName1.getText().toString());
                            loadPrice2(goodsName2.getText().toString());
                            loadPrice3(goodsName3.getText().toString());
                            addTotal();
                            addYunFei();

                            // A consignee at the current site gets no transfer: the dialog is
                            // shown and all transfer state is reset.
                            if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())) {
                                alertDialog.create().show();
                                // Unchecking fires the tranfer listener when the state changes,
                                // which repeats the reset and reruns the totals.
                                tranfer.setChecked(false);
                                boolTransfer = "0";
                                mudidi.setVisibility(View.GONE);
                                endSite.setText("");
                                transferRate = "0.0";
                            } else {
                                // Finds the member's site among the destination codes. The same
                                // index selects the spinner entry, the mark text and the coopers
                                // data, which relies on the three lists being aligned.
                                for (int i = 0; i < consignee_sites_list.size(); i++) {
                                    if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                        daozhan.setSelectedIndex(i);
                                        consAddress = coopers.get(i).getAddress();
                                        Log.e("TAG", "daozhan  " + coopers.get(i).getAddress());
                                        String[] strings = siteList.get(i).split(",");
                                        mark.setText(strings[0]); //网点标识号
                                        coopersCode = vipNumberBean.getConsignee_sites();
                                        passCode = coopers.get(i).getCode();
                                        consAddress = coopers.get(i).getAddress();
                                        contactPhone = coopers.get(i).getContact_phone();
                                        getTranfer();

                                    }
                                }

                                // A member without a transfer code turns transfer off. Otherwise
                                // the code becomes the endSite text and transfer is turned on.
                                if ("".equals(vipNumberBean.getTransfer_code())) {
                                    tranfer.setChecked(false);
                                    boolTransfer = "0";
                                    mudidi.setVisibility(View.GONE);
                                    endSite.setText("");
                                    transferRate = "0.0";
                                } else {
                                    tranfer.setChecked(true);
                                    boolTransfer = "1";
                                    mudidi.setVisibility(View.VISIBLE);
                                    endSite.setText(vipNumberBean.getTransfer_code());
                                    for (TransitBean ti : transitBeanList) {
                                        // Looks the member's transfer code up by name in the
                                        // current transit list. When the list has not loaded yet,
                                        // levelCode and lowest_transfer stay unchanged.
                                        if (endSite.getText().toString().equals(ti.getName())) {
                                            if (transferRate.equals("")) {
                                                transferRate = ti.getTransfer_rate();
                                            }
                                            levelCode = ti.getLevelCode();
                                            lowest_transfer = ti.getLowest_transfer();
                                            Log.e("lowest_transfer", lowest_transfer + "transferRate" + transferRate);
                                        }
                                    }
                                    addTotal();
                                    addYunFei();

                                }
                            }

                        } else if (list.size() > 1) {
                            // Chooser for several members with the same number. jump applies the
                            // chosen one, and the price code is set only after the site and
                            // transfer handling.
                            Popu_vip popuVip = new Popu_vip(NewRecordActivity.this, list
                                    , new Popu_vip.OnPopSettingListener() {
                                @Override
                                public void jump(VipNumberBean vipNumberBean) {

                                    consignee.setText(vipNumberBean.getContact_man());
                                    consigneePhone.setText(vipNumberBean.getContact_phone());
                                    consigneeAddress.setText(vipNumberBean.getAddress());
                                    consigneeCompany.setText(vipNumberBean.getCompany_name());
                                    conId = vipNumberBean.getId_card_number();
                                    conCode = vipNumberBean.getUserCode();
                                    shouhuo_renzheng = vipNumberBean.getAuthentication();
                                    shouhuo_yichang = vipNumberBean.getIs_blacklist();
                                    consigneeVipNo = vipNumberBean.getVip_no();
                                    identifications = vipNumberBean.getIdentification();
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    Log.e("transferRate_vip", transferRate);
                                    consigneeNumber.setText(consigneeVipNo);
                                    is_monthly = vipNumberBean.getIs_monthly();
                                    fee2 = vipNumberBean.fee;
                                    Log.e("is_monthly", is_monthly);

                                    if ("1".equals(shouhuo_yichang)) {
                                        shou_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima = vipNumberBean.getBlacklist_remark();
                                    } else {
                                        shou_yichang.setVisibility(View.GONE);
                                    }

                                    if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())) {
                                        alertDialog.create().show();
                                        tranfer.setChecked(false);
                                        boolTransfer = "0";
                                        mudidi.setVisibility(View.GONE);
                                        endSite.setText("");
                                        transferRate = "0.0";
                                    } else {
                                        for (int i = 0; i < consignee_sites_list.size(); i++) {
                                            if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                                daozhan.setSelectedIndex(i);
                                                consAddress = coopers.get(i).getAddress();
                                                String[] strings = siteList.get(i).split(",");
                                                mark.setText(strings[0]); //网点标识号
                                                coopersCode = vipNumberBean.getConsignee_sites();
                                                passCode = coopers.get(i).getCode();
                                                consAddress = coopers.get(i).getAddress();
                                                contactPhone = coopers.get(i).getContact_phone();
                                                getTranfer();
                                            }
                                        }

                                        // The no-transfer-code branch here does not reset
                                        // transferRate, so the member's transfer_payment stays in
                                        // effect.
                                        if ("".equals(vipNumberBean.getTransfer_code())) {
                                            tranfer.setChecked(false);
                                            boolTransfer = "0";
                                            mudidi.setVisibility(View.GONE);
                                            endSite.setText("");
                                        } else {
                                            tranfer.setChecked(true);
                                            boolTransfer = "1";
                                            mudidi.setVisibility(View.VISIBLE);
                                            endSite.setText(vipNumberBean.getTransfer_code());
                                            for (TransitBean ti : transitBeanList) {
                                                if (endSite.getText().toString().equals(ti.getName())) {
                                                    if (transferRate.equals("")) {
                                                        transferRate = ti.getTransfer_rate();
                                                    }
                                                    levelCode = ti.getLevelCode();
                                                    lowest_transfer = ti.getLowest_transfer();
                                                    Log.e("lowest_transfer", lowest_transfer + "transferRate" + transferRate);
                                                }
                                            }
                                            addTotal();
                                            addYunFei();
                                        }
                                    }

                                    priceCode2 = vipNumberBean.getUserCode();
                                    if ("1".equals(freightType)) {
                                        priceCode = priceCode2;
                                    }

                                    loadPrice(goodsName1.getText().toString());
                                    loadPrice2(goodsName2.getText().toString());
                                    loadPrice3(goodsName3.getText().toString());
                                    addTotal();
                                    addYunFei();
                                }
                            });
                            popuVip.showPopupWindow(id);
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


    public void getHuiYuanPhone2() {
        // Consignee lookup by phone, with raw text. It skips "" and "0" like the consignor phone
        // lookup.
        if (!"".equals(consigneePhone.getText().toString()) && !"0".equals(consigneePhone.getText().toString())) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setEndpoint(ApiHost.server1()).build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetailPhone(consigneePhone.getText().toString(), new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        final List<VipNumberBean> list = result.resp.getRows();
                        if (list.size() == 1) {
                            vipNumberBean = list.get(0);
                            consignee.setText(vipNumberBean.getContact_man());
                            consigneePhone.setText(vipNumberBean.getContact_phone());
                            consigneeAddress.setText(vipNumberBean.getAddress());
                            consigneeCompany.setText(vipNumberBean.getCompany_name());
                            conId = vipNumberBean.getId_card_number();
                            conCode = vipNumberBean.getUserCode();
                            shouhuo_renzheng = vipNumberBean.getAuthentication();
                            shouhuo_yichang = vipNumberBean.getIs_blacklist();
                            consigneeVipNo = vipNumberBean.getVip_no();
                            consigneeNumber.setText(consigneeVipNo);
                            identifications = vipNumberBean.getIdentification();
                            // Initial rate from the member. In this method a transit name match
                            // below overwrites it unconditionally.
                            transferRate = vipNumberBean.getTransfer_payment();
                            is_monthly = vipNumberBean.getIs_monthly();
                            fee2 = vipNumberBean.fee;
                            if ("1".equals(shouhuo_yichang)) {
                                shou_yichang.setVisibility(View.VISIBLE);
                                yichang_daima = vipNumberBean.getBlacklist_remark();
                            } else {
                                shou_yichang.setVisibility(View.GONE);
                            }
                            priceCode2 = vipNumberBean.getUserCode();
                            if ("1".equals(freightType)) {
                                priceCode = priceCode2;
                            }
                            loadPrice(goodsName1.getText().toString());
                            loadPrice2(goodsName2.getText().toString());
                            loadPrice3(goodsName3.getText().toString());
                            addTotal();
                            addYunFei();
                            if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())) {
                                alertDialog.create().show();
                                tranfer.setChecked(false);
                                boolTransfer = "0";
                                mudidi.setVisibility(View.GONE);
                                endSite.setText("");
                                transferRate = "0.0";
                            } else {
                                for (int i = 0; i < consignee_sites_list.size(); i++) {
                                    if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                        daozhan.setSelectedIndex(i);
                                        consAddress = coopers.get(i).getAddress();
                                        String[] strings = siteList.get(i).split(",");
                                        mark.setText(strings[0]); //网点标识号
                                        coopersCode = vipNumberBean.getConsignee_sites();
                                        passCode = coopers.get(i).getCode();
                                        consAddress = coopers.get(i).getAddress();
                                        contactPhone = coopers.get(i).getContact_phone();
                                        getTranfer();
                                    }
                                }
                                if ("".equals(vipNumberBean.getTransfer_code())) {
                                    tranfer.setChecked(false);
                                    boolTransfer = "0";
                                    mudidi.setVisibility(View.GONE);
                                    endSite.setText("");
                                    transferRate = "0.0";
                                } else {
                                    tranfer.setChecked(true);
                                    boolTransfer = "1";
                                    mudidi.setVisibility(View.VISIBLE);
                                    endSite.setText(vipNumberBean.getTransfer_code());
                                    for (TransitBean ti : transitBeanList) {
                                        if (endSite.getText().toString().equals(ti.getName())) {
                                            // Unlike the number-based lookup, the transit entry's
                                            // rate always replaces the member's rate here.
                                            transferRate = ti.getTransfer_rate();
                                            levelCode = ti.getLevelCode();
                                            lowest_transfer = ti.getLowest_transfer();
                                            Log.e("lowest_transfer", "" + lowest_transfer);
                                        }
                                    }
                                    addTotal();
                                    addYunFei();
                                }
                            }

                        } else if (list.size() > 1) {
                            // Chooser for several consignees sharing the phone, handled like the
                            // single-row case apart from the order of the pricing calls.
                            Popu_vip popuVip = new Popu_vip(NewRecordActivity.this, list
                                    , new Popu_vip.OnPopSettingListener() {
                                @Override
                                public void jump(VipNumberBean vipNumberBean) {

                                    consignee.setText(vipNumberBean.getContact_man());
                                    consigneePhone.setText(vipNumberBean.getContact_phone());
                                    consigneeAddress.setText(vipNumberBean.getAddress());
                                    consigneeCompany.setText(vipNumberBean.getCompany_name());
                                    conId = vipNumberBean.getId_card_number();
                                    conCode = vipNumberBean.getUserCode();
                                    shouhuo_renzheng = vipNumberBean.getAuthentication();
                                    shouhuo_yichang = vipNumberBean.getIs_blacklist();
                                    consigneeVipNo = vipNumberBean.getVip_no();
                                    identifications = vipNumberBean.getIdentification();
                                    consigneeNumber.setText(consigneeVipNo);
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    is_monthly = vipNumberBean.getIs_monthly();
                                    fee2 = vipNumberBean.fee;

                                    if ("1".equals(shouhuo_yichang)) {
                                        shou_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima = vipNumberBean.getBlacklist_remark();
                                    } else {
                                        shou_yichang.setVisibility(View.GONE);
                                    }

                                    if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())) {
                                        alertDialog.create().show();
                                        tranfer.setChecked(false);
                                        boolTransfer = "0";
                                        mudidi.setVisibility(View.GONE);
                                        endSite.setText("");
                                        transferRate = "0.0";
                                    } else {
                                        for (int i = 0; i < consignee_sites_list.size(); i++) {
                                            if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                                daozhan.setSelectedIndex(i);
                                                consAddress = coopers.get(i).getAddress();
                                                String[] strings = siteList.get(i).split(",");
                                                mark.setText(strings[0]); //网点标识号
                                                coopersCode = vipNumberBean.getConsignee_sites();
                                                passCode = coopers.get(i).getCode();
                                                consAddress = coopers.get(i).getAddress();
                                                contactPhone = coopers.get(i).getContact_phone();
                                                getTranfer();
                                            }
                                        }

                                        if ("".equals(vipNumberBean.getTransfer_code())) {
                                            tranfer.setChecked(false);
                                            boolTransfer = "0";
                                            mudidi.setVisibility(View.GONE);
                                            endSite.setText("");
                                        } else {
                                            tranfer.setChecked(true);
                                            boolTransfer = "1";
                                            mudidi.setVisibility(View.VISIBLE);
                                            endSite.setText(vipNumberBean.getTransfer_code());
                                            for (TransitBean ti : transitBeanList) {
                                                if (endSite.getText().toString().equals(ti.getName())) {
                                                    transferRate = ti.getTransfer_rate();
                                                    levelCode = ti.getLevelCode();
                                                    lowest_transfer = ti.getLowest_transfer();
                                                    Log.e("lowest_transfer", "" + lowest_transfer);
                                                }
                                            }

                                            addTotal();
                                            addYunFei();
                                        }
                                    }
                                    priceCode2 = vipNumberBean.getUserCode();
                                    if ("1".equals(freightType)) {
                                        priceCode = priceCode2;
                                    }

                                    loadPrice(goodsName1.getText().toString());
                                    loadPrice2(goodsName2.getText().toString());
                                    loadPrice3(goodsName3.getText().toString());
                                    addTotal();
                                    addYunFei();

                                }
                            });
                            popuVip.showPopupWindow(id);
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
     * Fetches row 1's unit prices for the given name, using priceCode, coopersCode and the current
     * site. An empty name is sent as it is.
     */
    public void loadPrice(String goodsName) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        Log.i("TAG", priceCode + "    " + coopersCode + "   " + BaseApp.gainContext().getSiteInfo().getCode());
        // The price depends on who pays (priceCode), the destination (coopersCode) and the goods
        // name, so every change to one of them calls this again.
        otherApi.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
            @Override
            public void success(RespPriceBean respPriceBean, Response response) {

                loading(false);
                ReturnCode returnCode = respPriceBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    // Stores the new prices and recomputes row 1, which then flows into the
                    // transport fee and the total.
                    priceBean = respPriceBean.resp.getObj();
                    getMaxXiaoJi1();
                    addTotal();
                    addYunFei();
                } else {
                    // On a non-success code the previous priceBean stays, so the row keeps its
                    // earlier unit prices.
                    toast(respPriceBean.resp.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                // On a network failure the row's prices drop to zero, so getMaxXiaoJi1 writes "0"
                // into transportFee1.
                priceBean = null;
                getMaxXiaoJi1();
                addTotal();
                addYunFei();
                Log.i("TAG", "retrofitError   " + retrofitError.getMessage());
            }
        });

    }

    /**
     * Same as loadPrice for row 2, writing priceBean2. The three requests are independent and may
     * answer in any order.
     */
    public void loadPrice2(String goodsName) {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        otherApi.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
            @Override
            public void success(RespPriceBean respPriceBean, Response response) {

                loading(false);
                ReturnCode returnCode = respPriceBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    priceBean2 = respPriceBean.resp.getObj();
                    getMaxXiaoJi2();
                    addTotal();
                    addYunFei();
                } else {
                    toast(respPriceBean.resp.getMessage());

                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

                loading(false);
                priceBean2 = null;
                getMaxXiaoJi2();
                addTotal();
                addYunFei();
            }
        });


    }

    /**
     * Same as loadPrice for row 3, writing priceBean3.
     */
    public void loadPrice3(String goodsName) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        otherApi.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
            @Override
            public void success(RespPriceBean respPriceBean, Response response) {

                loading(false);
                ReturnCode returnCode = respPriceBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    priceBean3 = respPriceBean.resp.getObj();
                    getMaxXiaoJi3();
                    addTotal();
                    addYunFei();
                } else {
                    toast(respPriceBean.resp.getMessage());

                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {

                loading(false);
                priceBean3 = null;
                getMaxXiaoJi3();
                addTotal();
                addYunFei();
            }
        });

    }


    /**
     * Called only after a successful submit, so order is set. It fetches the stored goods rows for
     * the print map.
     */
    public void getGoods() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();

        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);

        loading(true);

        iOrderApi.getGoodsDetail(order.getCode(), new Callback<RespGoodsDetailBean>() {
            @Override
            public void success(RespGoodsDetailBean goodsDetailQueryResult, Response response) {
                loading(false);
                ReturnCode returnCode = goodsDetailQueryResult.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    goodsDetailList = goodsDetailQueryResult.resp.getRows();

                    // Sizes 1 to 3 fill that many entities in order. Any other size leaves all
                    // three as they were.
                    if (goodsDetailList.size() == 1) {
                        goodsEntity1 = goodsDetailList.get(0);
                    }

                    if (goodsDetailList.size() == 2) {
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                    }

                    if (goodsDetailList.size() == 3) {
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                        goodsEntity3 = goodsDetailList.get(2);
                    }

                    toast(goodsDetailQueryResult.resp.getMessage());

                } else {
                    ToolAlert.toastShort(goodsDetailQueryResult.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                toast("网络连接失败,请稍后重试!!");
            }
        });
    }


    /**
     * Builds the submit map from the screen state. The login check only redirects, and the map is
     * still built and returned.
     */
    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<String, String>();
        // The agency key carries the computed poundage, while payment carries the entered
        // collection amount.
        options.put("agency", poundage.getText().toString());
        options.put("autoIdentification", mark.getText().toString());
        // Empty counts become "0" before parsing. For example, rows of "3", "" and "2" give a
        // cargoNumber of "5".
        int amount1 = Integer.parseInt(ToolString.emptyToString(goodsAmount1.getText().toString().trim(), "0"));
        int amount2 = Integer.parseInt(ToolString.emptyToString(goodsAmount2.getText().toString().trim(), "0"));
        int amount3 = Integer.parseInt(ToolString.emptyToString(goodsAmount3.getText().toString().trim(), "0"));
        options.put("cargoNumber", "" + (amount1 + amount2 + amount3));
        // In the fourth option the nei, dao and yue fields override the shares only when they are
        // filled in. An empty field keeps the "0" set when the option was chosen.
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
        // Options "1" to "3" put the whole total into one share. For example, with freightType "2"
        // and total "164", shipmentsPay is "164" and the other two are "0".
        if ("1".equals(freightType)) {
            neifu = "0";
            daofu = total.getText().toString().trim();
            yuejie = "0";
        }
        if ("2".equals(freightType)) {
            neifu = total.getText().toString().trim();
            daofu = "0";
            yuejie = "0";
        }
        if ("3".equals(freightType)) {
            neifu = "0";
            daofu = "0";
            yuejie = total.getText().toString().trim();
        }
        if (!"".equals(fukuandanwei.getText().toString().trim())) {
            String danwei = fukuandanwei.getText().toString().trim();
            // Keeps the text after the first comma. "V001,Acme" gives "Acme", and text without a
            // comma is kept whole because indexOf returns -1.
            options.put("paymentOffice", danwei.substring(danwei.indexOf(",") + 1));
        } else {
            options.put("paymentOffice", "");
        }

        options.put("checkoutPay", yuejie);
        options.put("consigneeArea", endSite.getText().toString());
        // Member-derived values are null until a lookup sets them. That null goes into the map as
        // it is.
        options.put("consigneeCode", conCode);
        options.put("consigneeCompany", consigneeCompany.getText().toString().trim());
        options.put("consigneeId", conId);
        options.put("consigneeName", consignee.getText().toString().trim());
        options.put("consigneePay", daofu);
        options.put("consigneePhone", consigneePhone.getText().toString().trim());
        options.put("consigneeSitesCode", coopersCode);
        options.put("consigneeVip", consigneeNumber.getText().toString().trim());
        options.put("deliveryAddress", consigneeAddress.getText().toString().trim());
        options.put("deliveryFee", deliveryFee.getText().toString().trim());
        options.put("deliveryType", deliveryType);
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
        options.put("kickback", kickback.getText().toString().trim()); //返点差额
        options.put("otherFee", otherFee.getText().toString().trim());
        options.put("otherFeeName", otherFeeName.getText().toString().trim());
        options.put("payment", collectPayment.getText().toString().trim());
        options.put("paymentType", agencyType);
        Log.d("-=-=-=-=-=--=-=", agencyType + "nini");
        options.put("remark", remark.getText().toString().trim());
        options.put("shipmentsAdress", consignorAddress.getText().toString().trim());
        options.put("shipmentsCode", shipCode);
        options.put("shipmentsCompany", consignorCompanyName.getText().toString().trim());
        options.put("shipmentsId", shipId);
        options.put("shipmentsName", consignorName.getText().toString().trim());
        options.put("shipmentsPay", neifu);
        options.put("shipmentsPhone", consignorPhone.getText().toString().trim());

        options.put("shipmentsVip", consignorNumber.getText().toString().trim());
        options.put("shortMidCode", CargoNumber.getText().toString().trim());
        options.put("sumFee", total.getText().toString().trim()); //总计费用
        // Site and user codes come from the application object, not from the fields.
        options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
        options.put("transferFee", transferFee.getText().toString().trim()); //中转费用
        options.put("transportFee", totalTransportFee.getText().toString().trim()); //运费
        options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
        options.put("consigneeIdentification", identifications);


        return options;
    }

    /**
     * Fetches transit destinations for the current site and passCode, then rebuilds
     * transitNameList in place for the endSite popup.
     */
    public void getTranfer() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getmudidi(BaseApp.gainContext().getSiteInfo().getCode(), passCode, new Callback<RespTransitBean>() {
            @Override
            public void success(RespTransitBean transitQueryResult, Response response) {
                loading(false);
                ReturnCode returnCode = transitQueryResult.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {

                    // Cleared rather than replaced, because the destination popup and the lookup
                    // loops hold this same list.
                    transitNameList.clear();
                    transitBeanList = transitQueryResult.resp.getList();
                    for (TransitBean ti : transitBeanList) {
                        transitNameList.add(ti.getName());
                    }

                    // On a match, endSite is set to the equal name it already holds.
                    for (int i = 0; i < transitNameList.size(); i++) {
                        if (endSite.getText().toString().equals(transitNameList.get(i))) {
                            endSite.setText(transitNameList.get(i));
                            Log.e("TAG", endSite.getText().toString() + "   " + transitNameList.get(i));
                            break;
                        }
                    }
                    // Fills the rate from the matching entry only while endSite is visible and
                    // filled in and transferRate is "". A rate already set stays.
                    if (endSite.getVisibility() == View.VISIBLE) {
                        if (!"".equals(endSite.getText().toString())) {
                            for (TransitBean ti : transitBeanList) {
                                if (endSite.getText().toString().equals(ti.getName())) {
                                    if (transferRate.equals("")) {
                                        transferRate = ti.getTransfer_rate();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToolAlert.toastShort(transitQueryResult.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
            }
        });
    }

    /**
     * Builds the print map from the server's order and the goods entities. Goods keys are added
     * only for entities getGoods has loaded by then.
     */
    private Map<String, String> getParams_2() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }

        Map<String, String> params = new HashMap<String, String>();
        String goodsNumberStr1 = "";
        String goodsWeightStr1 = "";
        String goodsVolumeStr1 = "";
        String goodsUnivalentStr1 = "";
        String goodsPackingStr1 = "";
        String goodsFreightStr1 = "";
        String goodsCoverageStr1 = "";
        if (goodsEntity1 != null) {
            params.put("goodsName1", ToolString.emptyToString(goodsEntity1.getGoodsName(), ""));
            // Zero values, "0" for the count and "0.0" for the others, print as blanks, so a row
            // with weight "0.0" and volume "1.2" prints weight "" and volume "1.2".
            if (!"0".equals(goodsEntity1.getGoodsNumber())) {
                goodsNumberStr1 = goodsEntity1.getGoodsNumber();
            }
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
            params.put("goodsNumber1", ToolString.emptyToString(goodsNumberStr1, ""));
            params.put("goodsPacking1", ToolString.emptyToString(goodsPackingStr1, ""));
            params.put("goodsWeight1", ToolString.emptyToString(goodsWeightStr1, ""));
            params.put("goodsVolume1", ToolString.emptyToString(goodsVolumeStr1, ""));
            // Unit price and coverage are always sent as empty strings.
            params.put("goodsUnivalent1", ToolString.emptyToString(goodsUnivalentStr1, ""));
            params.put("goodsFreight1", ToolString.emptyToString(goodsFreightStr1, ""));
            params.put("goodsCoverage1", ToolString.emptyToString(goodsCoverageStr1, ""));
        }
        String goodsNumberStr2 = "";
        String goodsWeightStr2 = "";
        String goodsVolumeStr2 = "";
        String goodsUnivalentStr2 = "";
        String goodsPackingStr2 = "";
        String goodsFreightStr2 = "";
        String goodsCoverageStr2 = "";
        if (goodsEntity2 != null) {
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
            params.put("goodsName2", ToolString.emptyToString(goodsEntity2.getGoodsName(), ""));
            params.put("goodsNumber2", ToolString.emptyToString(goodsNumberStr2, ""));
            params.put("goodsPacking2", ToolString.emptyToString(goodsPackingStr2, ""));
            params.put("goodsWeight2", ToolString.emptyToString(goodsWeightStr2, ""));
            params.put("goodsVolume2", ToolString.emptyToString(goodsVolumeStr2, ""));
            params.put("goodsUnivalent2", ToolString.emptyToString(goodsUnivalentStr2, ""));
            params.put("goodsFreight2", ToolString.emptyToString(goodsFreightStr2, ""));
            params.put("goodsCoverage2", ToolString.emptyToString(goodsCoverageStr2, ""));

        }
        String goodsNumberStr3 = "";
        String goodsWeightStr3 = "";
        String goodsVolumeStr3 = "";
        String goodsUnivalentStr3 = "";
        String goodsPackingStr3 = "";
        String goodsFreightStr3 = "";
        String goodsCoverageStr3 = "";
        if (goodsEntity3 != null) {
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
            params.put("goodsName3", ToolString.emptyToString(goodsEntity3.getGoodsName(), ""));
            params.put("goodsNumber3", ToolString.emptyToString(goodsNumberStr3, ""));
            params.put("goodsPacking3", ToolString.emptyToString(goodsPackingStr3, ""));
            params.put("goodsWeight3", ToolString.emptyToString(goodsWeightStr3, ""));
            params.put("goodsVolume3", ToolString.emptyToString(goodsVolumeStr3, ""));
            params.put("goodsUnivalent3", ToolString.emptyToString(goodsUnivalentStr3, ""));
            params.put("goodsFreight3", ToolString.emptyToString(goodsFreightStr3, ""));
            params.put("goodsCoverage3", ToolString.emptyToString(goodsCoverageStr3, ""));
        }
        // Destination address and phone come from the last spinner or member selection, not from
        // the order.
        params.put("consAddress", consAddress);  //到站地址
        params.put("contactPhone", contactPhone); //到站联系电话
        params.put("cargo_name", order.getCargoName());

        params.put("orderCode", order.getOrderCode()); //流水号
        params.put("arriveStation", order.getConsName()); //到站
        params.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
        params.put("isTransfer", order.getIsTransfer()); //是否转运
        params.put("consigneeArea", order.getConsigneeArea()); //目的地
        params.put("manualCode", order.getManualCode()); //手工单号
        params.put("consigneePhone", order.getConsigneePhone()); //收货人电话
        params.put("consigneeName", order.getConsigneeName()); //收货人姓名
        params.put("shipmentsPhone", order.getShipmentsPhone()); //发货人电话
        Log.i("TAG", "shipmentsPhone " + order.getShipmentsPhone() + "consigneePhone " + order.getConsigneePhone());
        params.put("shipmentsName", order.getShipmentsName()); //发货人姓名
        params.put("cargoName", order.getCargoName()); //货物名称
        params.put("cargoNumber", order.getCargoNumber()); //货物件数
        // The short code splits on "-": "A12-0345" gives autoIdentification "A12" and shortMidCode
        // "0345".
        String[] strs = order.getShortOrderCode().split("-");
        params.put("autoIdentification", strs[0]);//短、中、单号
        params.put("shortMidCode", strs[1]);
        // Reparsing normalizes the form, so "120" is sent as "120.0", while sum_fee below keeps
        // the server's text.
        Double sum = Double.parseDouble(order.getSumFee());
        params.put("sumFee", sum + ""); // 总计
        params.put("payType", order.getPayType());
        params.put("payment", order.getPayment());
        params.put("consignee_vip", order.getConsigneeVip());
        params.put("shipments_vip", order.getShipmentsVip());
        params.put("consignee_area", order.getConsigneeArea());
        String daozhan = "";
        // Looks up the destination name by the order's site code. The last match wins, and it
        // stays "" when nothing matches.
        for (int i1 = 0; i1 < coopers.size(); i1++) {
            if (coopers.get(i1).getCode().equals(order.getConsigneeSites())) {
                daozhan = coopers.get(i1).getName();

            }
        }
        Log.i("TAG", "到站  " + daozhan);
        params.put("consName", daozhan);
        params.put("delivery_address", order.getDeliveryAddress());
        params.put("shipments_adress", order.getShipmentsAdress());
        params.put("insured_fee", order.getInsuredFee());
        params.put("transportFee", order.getTransportFee()); // 运费
        params.put("sum_fee", order.getSumFee()); //总计
        params.put("create_time", order.getCreateTime());
        params.put("takeFee", order.getTakeFee());
        params.put("order_code", order.getOrderCode());
        params.put("shipmentsCompany", order.getShipmentsCompany());
        params.put("consigneeCompany", order.getConsigneeCompany());
        params.put("remark", order.getRemark());
        params.put("transferFee", order.getTransferFee());  //中转费
        params.put("deliveryFee", order.getDeliveryFee());  //提货费用
        params.put("payment", order.getPayment());
        params.put("insuredSum", order.getInsuredSum());
        params.put("insuredFee", order.getInsuredFee());
        params.put("otherFee", order.getOtherFee());
        params.put("otherFeeName", order.getOtherFeeName());
        params.put("consigneePay", order.getConsigneePay());
        params.put("shipmentsPay", order.getShipmentsPay());
        params.put("checkoutPay", order.getCheckoutPay());
        params.put("orderCode", order.getOrderCode());
        params.put("consigneeIdentification", identifications);
        params.put("index", "0");

        return params;
    }


    /**
     * Sets coopersCode from the site with this name and requests its transit destinations. Every
     * matching entry starts its own request.
     */
    public List<String> getCodeForName(String siteName) {
        List<String> list = new ArrayList<String>();
        for (CooperativeSiteInfo si : coopers) {
            if (siteName.equals(si.getName())) {

                coopersCode = si.getCode();
                Log.e("TAG", "coopersCode:" + coopersCode);
                getTranfer();
            }
        }

        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Set by the print button. It is cleared before reload, so returning from the printer
        // screen restarts the form only once.
        if (BaseApp.reloadAfterPrint) {
            BaseApp.reloadAfterPrint = false;
            reload();
        }
    }

    /**
     * Fetches destination sites for the current site and levelCode. It rebuilds the aligned lists
     * and either keeps the current spinner entry or defaults to the first one.
     */
    public void loadData() {

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server1()).build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // Without site or user info nothing is requested, and the loader shown just before is not
        // hidden here.
        if (BaseApp.gainContext().getSiteInfo() != null && BaseApp.gainContext().getUserInfo() != null) {
            orderApi.getCooperativeSiteInfo(BaseApp.gainContext().getSiteInfo().getCode(), levelCode, new Callback<RespArriveSiteBean>() {
                @Override
                public void success(RespArriveSiteBean cooperativeSiteInfoSimpleQueryResult, Response response) {
                    loading(false);
                    if (cooperativeSiteInfoSimpleQueryResult != null) {
                        ReturnCode returnCode = cooperativeSiteInfoSimpleQueryResult.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            coopers = cooperativeSiteInfoSimpleQueryResult.resp.getList();
                            // An empty or null list leaves an empty coopers and does not touch the
                            // spinner or siteList.
                            if (coopers == null || coopers.isEmpty()) {
                                coopers = new ArrayList<CooperativeSiteInfo>();
                                return;
                            }
                            siteList.clear();
                            consignee_sites_list.clear();


                            for (int i = 0; i < coopers.size(); i++) {
                                // Each kept site adds its display string and its code at the same
                                // position as its coopers entry.
                                if (!(dangqian.equals(coopers.get(i).getCode()))) {
                                    siteList.add(coopers.get(i).getIdentification() + "," + coopers.get(i).getName());
                                    consignee_sites_list.add(coopers.get(i).getCode());
                                } else {
                                    // Decrementing i makes the loop examine the element that
                                    // shifted into slot i. For example, with codes [S1, CUR, S2],
                                    // removing CUR moves S2 to index 1, and i goes back to 1 to
                                    // read it.
                                    coopers.remove(i--); //本网点不在到站列表中，coopers与siteList按同一位置对应
                                }
                            }
                            // When the spinner already shows an entry that exists in the new list,
                            // it is reselected and the method returns without reattaching the data
                            // source.
                            for (int i = 0; i < siteList.size(); i++) {
                                if (daozhan.getText().toString().equals(siteList.get(i))) {
                                    daozhan.setSelectedIndex(i);
                                    Log.e("TAG", daozhan.getText().toString() + "   " + siteList.get(i));
                                    return;
                                }
                            }
                            // Otherwise the new list is attached and position 0 becomes the
                            // default destination, with its mark, code, transit list and contact
                            // data.
                            daozhan.attachDataSource(siteList);
                            String[] strings = siteList.get(0).split(",");
                            mark.setText(strings[0]); //网点标识号
                            getCodeForName(strings[1]);
                            passCode = coopers.get(0).getCode();
                            consAddress = coopers.get(0).getAddress();
                            contactPhone = coopers.get(0).getContact_phone();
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
     * Clearing fires the watchers: emptying goodsValues sets insurance to "0" just before
     * insurance is cleared, and emptying the fee fields reruns addYunFei and addTotal along the
     * way.
     */
    public void setNull() {
        consignorNumber.setText("");
        consignorName.setText("");
        consignorPhone.setText("");
        consignorAddress.setText("");
        consignorCompanyName.setText("");
        consigneeNumber.setText("");
        consignee.setText("");
        consigneePhone.setText("");
        consigneeAddress.setText("");
        consigneeCompany.setText("");
        goodsValues.setText("");
        insurance.setText("");
        collectPayment.setText("");
        poundage.setText("");
        transportFee.setText("");
        goodsName1.setText("");
        goodsAmount1.setText("");
        goodsWeight1.setText("");
        goodsVolume1.setText("");
        transportFee1.setText("");
        goodsPacking1.setText("");
        goodsName2.setText("");
        goodsAmount2.setText("");
        goodsWeight2.setText("");
        goodsVolume2.setText("");
        transportFee2.setText("");
        goodsPacking2.setText("");
        goodsName3.setText("");
        goodsAmount3.setText("");
        goodsWeight3.setText("");
        goodsVolume3.setText("");
        transportFee3.setText("");
        goodsPacking3.setText("");
        totalTransportFee.setText("");
        deliveryFee.setText("");
        transferFee.setText("");
        otherFeeName.setText("");
        otherFee.setText("");
        total.setText("");
        kickback.setText("");
        remark.setText("");
        // Hides both badges and both labels. The stored remarks and member codes are left as they
        // are.
        fa_yichang.setVisibility(View.GONE);
        fa_renzheng.setVisibility(View.GONE);
        shou_renzheng.setVisibility(View.GONE);
        shou_yichang.setVisibility(View.GONE);
        // Dropping the entities keeps the next print from using the previous order's goods rows.
        goodsEntity1 = null;
        goodsEntity2 = null;
        goodsEntity3 = null;
        // Resets transfer state. setChecked(false) also fires the tranfer listener when the box
        // was checked.
        boolTransfer = "0";
        transferRate = "0.0";
        endSite.setText("");
        tranfer.setChecked(false);
        mudidi.setVisibility(View.GONE);
    }

    /**
     * Clears row 2 and its loaded entity. Its watchers rerun the fee chain as each field empties.
     */
    public void setGoods2Null() {
        goodsPacking2.setText("");
        goodsName2.setText("");
        goodsAmount2.setText("");
        goodsWeight2.setText("");
        goodsVolume2.setText("");
        transportFee2.setText("");
        goodsEntity2 = null;
        goodsName2.setText("");
    }

    /**
     * Clears row 3 and its loaded entity, the same way as row 2.
     */
    public void setGoods3Null() {
        goodsPacking3.setText("");
        goodsName3.setText("");
        goodsAmount3.setText("");
        goodsWeight3.setText("");
        goodsVolume3.setText("");
        transportFee3.setText("");
        goodsEntity3 = null;
        goodsName3.setText("");
    }

    /**
     * Checks run in order and stop at the first failure with its toast: consignor name, consignor
     * phone, consignee phone, then row 1's name, amount and fee.
     */
    public void getEdit() {
        if ("".equals(consignorName.getText().toString())) { //发货人
            toast("发货人不能为空");
        } else if ("".equals(consignorPhone.getText().toString())) { //发货人电话
            toast("发货人电话不能为空");
        } else if ("".equals(consigneePhone.getText().toString())) {//收货人电话
            toast("收货人电话不能为空");
        } else if ("".equals(goodsName1.getText().toString()) || "".equals(goodsAmount1.getText().toString()) || "".equals(transportFee1.getText().toString())) {
            toast("请将货物1的信息填写完整");
        } else {
            // Rows 2 and 3 must be complete only while they are visible. A hidden row is not
            // checked.
            int goods2Visibility = goods2.getVisibility();
            int goods3Visibility = goods3.getVisibility();
            if (goods2Visibility == View.VISIBLE && ("".equals(goodsName2.getText().toString()) || "".equals(goodsAmount2.getText().toString()) || "".equals(transportFee2.getText().toString()))) {
                toast("请将货物2的信息填写完整");
            } else if (goods3Visibility == View.VISIBLE && ("".equals(goodsName3.getText().toString()) || "".equals(goodsAmount3.getText().toString()) || "".equals(transportFee3.getText().toString()))) {
                toast("请将货物3的信息填写完整");
            } else {
                submits();

            }


        }
    }

    /**
     * Posts getOptions() and, on success, keeps the returned order, fetches its goods rows and
     * switches the buttons to print and continue.
     */
    public void submits() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server1()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // The map is built from the screen when the call is made. Later edits do not change what
        // was sent.
        iOrderApi.record(getOptions(), new Callback<GetOrderBean>() {
            @Override
            public void success(GetOrderBean getOrderBean, Response response) {
                loading(false);
                ReturnCode returnCode = getOrderBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {

                    toast(getOrderBean.resp.getMessage());
                    // The stored order is what getGoods and the print button read.
                    order = getOrderBean.resp.getObj();
                    Log.i("TAG", "getConsAddress     " + order.getConsAddress());
                    getGoods();
                    dayin.setVisibility(View.VISIBLE);
                    jixu.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.GONE);
                } else {
                    // A rejected submit shows the server message and leaves submit visible for
                    // another try.
                    toast(getOrderBean.resp.getMessage());
                }


            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                toast("网络连接失败,请稍后重试!!");
            }
        });
    }

    /**
     * Loads the payment units for the fukuandanwei suggestions. The adapter and focus listener are
     * set up only the first time entries arrive.
     */
    public void getDanWei() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server1()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getFuDuanDanDei(new Callback<FuKuanDanWeiBean>() {
            @Override
            public void success(FuKuanDanWeiBean fuKuanDanWeiBean, Response response) {
                loading(false);
                ReturnCode returnCode = fuKuanDanWeiBean.resp.getReturnCode();
                Log.e("TAG", fuKuanDanWeiBean.resp.getReturnCode() + "" + fuKuanDanWeiBean.resp.getList());
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    fuKuanDanWeiList = fuKuanDanWeiBean.resp.getList();
                    // An already filled danwei_list is kept, so a second response adds no
                    // duplicates.
                    if (danwei_list.size() == 0 && fuKuanDanWeiList.size() != 0) {
                        for (int i = 0; i < fuKuanDanWeiList.size(); i++) {
                            // Each entry is "vip_no,company_name". getOptions later sends only the
                            // text after the comma.
                            danwei_list.add(i, fuKuanDanWeiList.get(i).getVip_no() + "," + fuKuanDanWeiList.get(i).getCompany_name());
                        }
                        danwei_adapter = new ArrayAdapter<String>(NewRecordActivity.this, android.R.layout.simple_list_item_1, danwei_list);
                        fukuandanwei.setAdapter(danwei_adapter);
                        // Focusing the field opens the suggestion list without typing.
                        fukuandanwei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                AutoCompleteTextView textView = (AutoCompleteTextView) v;
                                if (hasFocus) {
                                    textView.showDropDown();
                                }
                            }
                        });
                    }

                } else {
                    // A non-success code leaves an empty list and no suggestions.
                    fuKuanDanWeiList = new ArrayList<FuKuanDanWei>();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
            }
        });
    }

    /**
     * Sums the row fees, applies the member discount when there is one and writes
     * totalTransportFee. It then writes transferFee as the larger of lowest_transfer and fee ×
     * rate.
     */
    public void addYunFei() {
        Double d1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(), "0.0"));
        Double d2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(), "0.0"));
        Double d3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(), "0.0"));
        // An empty rate counts as 0.0, so transferFee then falls back to lowest_transfer.
        Double tr = Double.parseDouble(ToolString.emptyToString(transferRate, "0.0"));
        double temp = 0.0;
        // freightType "1" uses the consignee's factor, "2" and "3" the consignor's, and "4" none,
        // which leaves temp at 0.0.
        if (freightType.equals("1")) {
            temp = fee2;
        } else if (freightType.equals("2") || freightType.equals("3")) {
            temp = fee;
        }
        // 0.0 and 1.0 both mean no discount. For example, rows 100 + 50 + 0 with factor 0.9 give
        // 135, written as "135".
        if (temp != 0.0 && temp != 1.0) {
            totalTransportFee.setText(double_s("" + (d1 + d2 + d3) * temp));
            // The previous label is removed first, so remark never holds more than one label this
            // method added.
            remark.setText(remark.getText().toString().replace(tempRate, ""));
            // The cast truncates: 0.9 gives "90%". The label is then put at the front of remark.
            tempRate = "运费折扣率：" + (int) (temp * 100) + "%";
            remark.setText(tempRate + remark.getText().toString());
        } else {
            totalTransportFee.setText(double_s("" + (d1 + d2 + d3)));
            // Without a discount only the old label is removed, and the rows' plain sum is
            // written.
            remark.setText(remark.getText().toString().replace(tempRate, ""));
        }
        Double fei = Double.parseDouble(ToolString.emptyToString(lowest_transfer, "0.0"));
        // The field was just written by double_s, so it always parses here.
        Double feis = Double.parseDouble(totalTransportFee.getText().toString()) * tr;
        Log.e("TAG", tr + " " + feis);
        // Minimum wins. For example, 135 × 0.1 = 13.5 against a minimum of 20 writes "20.0",
        // because Double.toString is not rounded like the other fee fields.
        if (fei > feis) {
            transferFee.setText(fei.toString());
        } else {
            transferFee.setText(feis.toString());
        }
    }

    /**
     * The discount label addYunFei last put into remark, kept so the next call can strip it.
     */
    private String tempRate = "";

    /**
     * Empty fields count as 0.0. For example, 135 + 0 + 20.0 + 5 + 4 gives 164.0, written as "164"
     * after rounding.
     */
    public void addTotal() {
        Double d1 = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(), "0.0"));
        Double d2 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(), "0.0"));
        Double d3 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(), "0.0"));
        Double d4 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(), "0.0"));
        Double d5 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(), "0.0"));
        total.setText(double_s("" + (d1 + d2 + d3 + d4 + d5)));
    }

    public void getMaxXiaoJi1() {
        // The piece total is refreshed here, so it updates whenever a row's price or quantities
        // change.
        totaoNumber = sumGoodsAmount();
        totalGoodsNumber.setText(String.valueOf(totaoNumber));

        // Empty inputs count as 0. Unit prices are 0 while priceBean is null, so every candidate
        // fee is 0 then.
        Double d1 = Double.parseDouble(ToolString.emptyToString(goodsAmount1.getText().toString(), "0.0"));
        Double price1 = 0.0;
        if (priceBean != null) {
            price1 = Double.parseDouble(ToolString.emptyToString(priceBean.getNumberPrice(), "0.0"));

        }
        // Charge by piece count. The weight and volume candidates follow the same product form.
        numberPrice1 = d1 * price1;

        Double d2 = Double.parseDouble(ToolString.emptyToString(goodsWeight1.getText().toString(), "0.0"));
        Double price2 = 0.0;
        if (priceBean != null) {
            price2 = Double.parseDouble(ToolString.emptyToString(priceBean.getWeightPrice(), "0.0"));
        }
        weightPrice1 = d2 * price2;
        Double d3 = Double.parseDouble(ToolString.emptyToString(goodsVolume1.getText().toString(), "0.0"));
        Double price3 = 0.0;
        if (priceBean != null) {
            price3 = Double.parseDouble(ToolString.emptyToString(priceBean.getVolumePrice(), "0.0"));
        }
        volumePrice1 = d3 * price3;

        // The row fee is the largest candidate. For example, count 10 × 2 = 20, weight 50 × 0.5 =
        // 25 and volume 1.2 × 30 = 36 give 36.
        transportfee1_d = numberPrice1;
        if (transportfee1_d < weightPrice1) {
            transportfee1_d = weightPrice1;
        }
        if (transportfee1_d < volumePrice1) {
            transportfee1_d = volumePrice1;
        }

        // Writing the rounded fee fires transportFee1's watcher, which reruns addYunFei and
        // addTotal. Any fee typed by hand is replaced here.
        transportFee1.setText(double_s("" + transportfee1_d));


    }

    public void getMaxXiaoJi2() {
        // Row 2 version of getMaxXiaoJi1, using priceBean2 and writing transportFee2.
        totaoNumber = sumGoodsAmount();
        totalGoodsNumber.setText(String.valueOf(totaoNumber));
        Double d1 = Double.parseDouble(ToolString.emptyToString(goodsAmount2.getText().toString(), "0.0"));
        Double price1 = 0.0;
        if (priceBean2 != null) {
            price1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getNumberPrice(), "0.0"));
        }
        numberPrice2 = d1 * price1;

        Double d2 = Double.parseDouble(ToolString.emptyToString(goodsWeight2.getText().toString(), "0.0"));
        Double price2 = 0.0;
        if (priceBean2 != null) {
            price2 = Double.parseDouble(ToolString.emptyToString(priceBean2.getWeightPrice(), "0.0"));
        }
        weightPrice2 = d2 * price2;
        Double d3 = Double.parseDouble(ToolString.emptyToString(goodsVolume2.getText().toString(), "0.0"));
        Double price3 = 0.0;
        if (priceBean2 != null) {
            price3 = Double.parseDouble(ToolString.emptyToString(priceBean2.getVolumePrice(), "0.0"));
        }
        volumePrice2 = d3 * price3;
        transportfee2_d = numberPrice2;
        if (transportfee2_d < weightPrice2) {
            transportfee2_d = weightPrice2;
        }
        if (transportfee2_d < volumePrice2) {
            transportfee2_d = volumePrice2;
        }

        transportFee2.setText(double_s("" + transportfee2_d));


    }

    public void getMaxXiaoJi3() {
        // Row 3 version of getMaxXiaoJi1, using priceBean3 and writing transportFee3.
        totaoNumber = sumGoodsAmount();
        totalGoodsNumber.setText(String.valueOf(totaoNumber));
        Double d1 = Double.parseDouble(ToolString.emptyToString(goodsAmount3.getText().toString(), "0.0"));
        Double price1 = 0.0;
        if (priceBean3 != null) {
            price1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getNumberPrice(), "0.0"));
        }
        numberPrice3 = d1 * price1;

        Double d2 = Double.parseDouble(ToolString.emptyToString(goodsWeight3.getText().toString(), "0.0"));
        Double price2 = 0.0;
        if (priceBean3 != null) {
            price2 = Double.parseDouble(ToolString.emptyToString(priceBean3.getWeightPrice(), "0.0"));
        }
        weightPrice3 = d2 * price2;
        Double d3 = Double.parseDouble(ToolString.emptyToString(goodsVolume3.getText().toString(), "0.0"));
        Double price3 = 0.0;
        if (priceBean3 != null) {
            price3 = Double.parseDouble(ToolString.emptyToString(priceBean3.getVolumePrice(), "0.0"));
        }
        volumePrice3 = d3 * price3;
        transportfee3_d = numberPrice3;
        if (transportfee3_d < weightPrice3) {
            transportfee3_d = weightPrice3;
        }
        if (transportfee3_d < volumePrice3) {
            transportfee3_d = volumePrice3;
        }
        transportFee3.setText(double_s("" + transportfee3_d));
    }

    /** 总件数：三行货物件数之和 */
    private int sumGoodsAmount() {
        // Hidden rows still count, but setGoods2Null and setGoods3Null empty their amounts, and
        // empty text counts as 0.
        int sum = 0;
        for (EditText amount : new EditText[]{goodsAmount1, goodsAmount2, goodsAmount3}) {
            // Amounts go through Integer.parseInt, so the fields are expected to hold whole
            // numbers.
            sum += Integer.parseInt(ToolString.emptyToString(amount.getText().toString(), "0"));
        }
        return sum;
    }

    /**
     * Rounds to the nearest whole number and drops the decimal part: "12.5" gives "13", "12.49"
     * gives "12", and "-0.5" gives "0".
     */
    public String double_s(String s) {
        Double value = Double.parseDouble(s);
        // Math.round rounds halves toward positive infinity and returns a long, so the result
        // never shows a decimal point.
        return "" + Math.round(value);
    }
}
