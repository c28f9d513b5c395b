/*
 * Runs an order form that is filled from an online order passed in the intent, reprices its goods
 * rows over the network and saves the result as a waybill. onCreate binds the views and starts the
 * cooperating-site request, then loads the goods and packaging names and the payment companies.
 * While first is 0, the site reply calls getTranfer, and the first getTranfer reply that reaches
 * its try block runs bindDatas, which fills the form and starts the member and goods-detail
 * requests. Member lookups by phone or number set priceCode from the consignor or the consignee,
 * depending on freightType, and loadPrice, loadPrice2 and loadPrice3 then refresh the row fees
 * before addYunFei and addTotal rebuild freight, transfer fee and total from the field text.
 * Submit validates the required fields and posts getOptions. A successful save fetches the stored
 * goods and swaps the submit button for print, which sends getParams_2 to the printer screen.
 */
package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.sollaro.kt56yunchang.model.bean.GetOrderEntity;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.RespTransitBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.ReturnShortCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.module.record.EditTextUtil;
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
 * Order detail form for an online waybill. Changes to station, goods rows, freight and fees
 * trigger each other's recalculation, and the values are kept as strings for submission and
 * printing.
 */
public class OnlineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    MyTitleLayout title;
    /**
     * Used as the anchor view for the member chooser popups opened by the two phone lookups. The
     * consignor and consignee number lookups anchor theirs at title instead.
     */
    @Bind(R.id.id)
    TextView id;
    /**
     * Holds the transfer destination name. Its text is the key matched against TransitBean names
     * to pick transferRate, levelCode and lowest_transfer, and getOptions sends it as
     * consigneeArea. It is cleared whenever transfer is switched off.
     */
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.textView2)
    TextView textView2;
    //提交
    @Bind(R.id.submit)
    TextView submit;
    //返货单
    @Bind(R.id.returnOrder)
    CheckBox returnOrder;
    /**
     * Flags for return receipt, transfer and door delivery, each either "0" or "1". They mirror the
     * check boxes set in bindDatas.
     */
    private String huidan = "0";//默认0表示不是返货单

    //中转
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    /**
     * Sent as isTransfer by getOptions. The tranfer check box listener, bindDatas and every
     * consignee lookup keep it in step with the box.
     */
    private String boolTransfer = "0";//是否中转 0 不需要中转  1 需要中转
    //配货站
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    /**
     * Names of the transfer destinations from the last successful getTranfer reply, in the same
     * order as transitBeanList. The destination popup offers exactly these names.
     */
    private List<String> transitNameList;
    /**
     * Replaced by the list of each successful getTranfer reply. bindDatas, the lookups and the
     * destination popup scan it by name to find the rate, level code and minimum transfer fee for
     * endSite.
     */
    private List<TransitBean> transitBeanList;/*Transit*/
    //所有货物名称
    private List<GoodsPackgeBean> goodsPackgeBeanList;
    //代收货款
    @Bind(R.id.collect_payment)
    EditText collectPayment;
    //货值费用
    @Bind(R.id.goods_values)
    EditText goodsValues;
    //代收货款付费方式
    @Bind(R.id.collect_payment_fee_way)
    NiceSpinner collectPaymentFeeWay;
    /**
     * Collection payment labels in the order cash, bank card, advance payment. The spinner
     * listeners map a label to an agencyType code, and bindDatas maps a code back to a label to
     * select it.
     */
    private List<String> agency_datas;
    //到付
    @Bind(R.id.dao)
    EditText dao;
    /**
     * Cash-on-delivery share of the freight, sent as consigneePay. getOptions rewrites it from
     * total for freight types "1" to "3", and from the dao field for split.
     */
    private String daofu = "";
    //内付
    @Bind(R.id.nei)
    EditText nei;
    /**
     * Prepaid share of the freight, sent as shipmentsPay. It is filled the same way as daofu, and
     * for split it comes from the nei field.
     */
    private String neifu = "";
    //原单号
    @Bind(R.id.CargoNumber)
    EditText CargoNumber;
    //运费付款方式
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    /**
     * Container for the split amounts nei, dao and yue. The freight spinner shows it only while
     * split is selected and hides it for every other option.
     */
    @Bind(R.id.pay_way)
    LinearLayout payWay;
    //托运客户信息
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.consignor_name)
    EditText consignorName;//发货人
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;//发货人电话
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    @Bind(R.id.consignor_address)
    EditText consignorAddress;//发货人地址
    //收货客户信息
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
    //公共字段
    @Bind(R.id.mark)
    EditText mark;
    /**
     * Split monthly-settlement amount. getOptions copies it into yuejie only when freightType is
     * "4" and the field is not empty.
     */
    @Bind(R.id.yue)
    EditText yue;
    /**
     * Written by the goods value watcher and by bindDatas. addTotal adds it into total, and
     * getOptions sends it as insuredFee.
     */
    @Bind(R.id.insurance)
    EditText insurance;
    /**
     * Its watcher clears it whenever the typed value exceeds the current total.
     */
    @Bind(R.id.kickback)
    EditText kickback;
    @Bind(R.id.delivery)
    CheckBox delivery;
    private String songhuoshangmen = "0";//0自提提货（默认）1送货上门
    /**
     * Written by addTotal and by its own focus listener. Its trimmed text becomes the freight
     * bucket chosen by freightType, and getOptions sends it as sumFee. It has no text watcher, so
     * writing it triggers nothing.
     */
    @Bind(R.id.total)
    EditText total;
    /**
     * Written by addYunFei and by the freight focus listener, and it can also be typed. Its
     * watcher calls addTotal for any text except "0".
     */
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.transportFee)
    EditText transportFee;
    /**
     * Collection fee, computed from collectPayment and a site rate by the collectPayment watcher
     * and by the payment-method spinner. getOptions sends it under the key agency.
     */
    @Bind(R.id.poundage)
    EditText poundage;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
    /**
     * Sum of the three row fees, written by addYunFei. It has no text watcher, and getOptions
     * sends it as transportFee.
     */
    @Bind(R.id.total_transportFee)
    EditText totalTransportFee;
    @Bind(R.id.otherFee)
    EditText otherFee;
    @Bind(R.id.otherFeeName)
    EditText otherFeeName;
    //货物信息1
    @Bind(R.id.huowu1)
    LinearLayout huowu1;
    @Bind(R.id.goodsName1)
    TextView goodsName1;//货物名称
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    /**
     * Row 1 fee, written by getMaxXiaoJi1 from the price, or typed by hand. Its watcher runs
     * addYunFei and then addTotal on every change.
     */
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    //货物信息2
    @Bind(R.id.huowu2)
    LinearLayout huowu2;
    @Bind(R.id.goodsName2)
    TextView goodsName2;//货物名称
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    //货物信息3
    @Bind(R.id.huowu3)
    LinearLayout huowu3;
    @Bind(R.id.goodsName3)
    TextView goodsName3;//货物名称
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    @Bind(R.id.fazhan)
    TextView fazhan;
    /**
     * Freight payment labels in the order cash on delivery, prepaid, monthly, split. bindDatas
     * maps the order's pay_type code onto these positions.
     */
    private List<String> transport_datas;
    /**
     * Destination row. It is visible only while the order is marked as a transfer.
     */
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    /**
     * Payment company field. Its suggestions come from getDanWei, and getOptions sends the text
     * after its first comma as paymentOffice.
     */
    @Bind(R.id.fukuandanwei)
    AutoCompleteTextView fukuandanwei;
    /**
     * Latest list from getDanWei. danwei_list is built from it only while danwei_list is still
     * empty.
     */
    private List<FuKuanDanWei> fuKuanDanWeiList = new ArrayList<>();
    /**
     * Backing list of danwei_adapter. Each entry is a member number and a company name joined by a
     * comma.
     */
    private List<String> danwei_list = new ArrayList<>();
    private ArrayAdapter<String> danwei_adapter;
    /**
     * Print button. initView hides it and submits shows it after a successful save, when the saved
     * order is available for getParams_2.
     */
    @Bind(R.id.dayin)
    TextView dayin;
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    @Bind(R.id.consigneeID)
    EditText consigneeID;
    @Bind(R.id.consignorID)
    EditText consignorID;
    /**
     * Filled from the order in bindDatas and sent as remark by getOptions.
     */
    @Bind(R.id.remark)
    TextView remark;
    /**
     * Site codes parallel to siteList. Index i here, in siteList and in coopers all describe the
     * same site, which lets the member lookups turn a consignee site code into a spinner position.
     */
    private List<String> consignee_sites_list;

    /**
     * Cooperating sites from loadData, with the current site removed so that positions line up
     * with siteList and consignee_sites_list. The spinner listener and the lookups index it
     * directly.
     */
    private List<CooperativeSiteInfo> coopers;
    /**
     * Code of the chosen arrival site, set by getCodeForName and by the consignee lookups. Every
     * price request sends it, and getOptions sends it as consigneeSitesCode.
     */
    private String coopersCode;
    /**
     * Arrival spinner entries of the form identification,name. Part 0 goes into mark and part 1 is
     * looked up by name in coopers.
     */
    private List<String> siteList;

    /**
     * Checked in onCreate. A missing user or a missing site code sends the screen to login before
     * any listener is set.
     */
    private UserInfoBean user;
    /**
     * Built in initListener and shown by each consignee lookup that finds the member's site equal
     * to the current site.
     */
    private AlertDialog.Builder alertDialog;
    /**
     * Current site. Its code is compared with the cooperating sites and the member sites, and its
     * insured rate prices insurance in the goods value watcher.
     */
    private SitesInfoBean sitesInfo;
    /**
     * Number of extra goods rows shown beyond the first, from 0 to 2.
     */
    private int goodsIndex = 0;
    /**
     * Sent as shipmentsId by getOptions. It is set from the order in bindDatas and from each
     * consignor lookup.
     */
    private String shipId;//当前始发站ID
    /**
     * Sent as shipmentsCode by getOptions, and set alongside shipId.
     */
    private String shipCode;//当前始发站Code
    /**
     * Collection payment method: "0" for cash, "1" for bank card, "2" for advance payment.
     */
    private String agencyType = "0";//默认配送
    /**
     * Name part of the selected arrival entry, set by the site spinner listener.
     */
    private String daozhan_st = "";

    private Handler handler = new Handler();
    /**
     * Stays 0 until bindDatas has returned inside the first getTranfer reply. While it is 0,
     * loadData calls getTranfer and getTranfer calls bindDatas, so the form is filled from the
     * order once.
     */
    public int first = 0;
    @Bind(R.id.goods1)
    LinearLayout goods1;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    /**
     * Server codes of the goods rows, taken from getGoodsBeans and later from getGoods, and sent
     * as goodsCode1 to goodsCode3.
     */
    private String goodsCode1;
    private String goodsCode2;
    private String goodsCode3;
    /**
     * Consignee user code, sent as consigneeCode. It comes from the order in bindDatas and
     * bindHuiYuan2, or from a member row in the other consignee lookups.
     */
    private String conCode;
    /**
     * Consignee card value, sent as consigneeId. It is set at the same points as conCode.
     */
    private String conId;
    /**
     * Entries of type "0" from the goods and packaging request. The three goods-name popups offer
     * them.
     */
    private List<GoodsPackgeBean> goodsList;
    /**
     * Goods rows of an order. getGoodsBeans replaces them for the incoming order and getGoods for
     * the saved one.
     */
    private List<GoodsDetailBean> goodsDetailList;
    /**
     * Rows of the saved order, set by getGoods and read by getParams_2 for printing. A row that is
     * still null leaves its keys out of the print map.
     */
    private GoodsDetailBean goodsEntity1;
    private GoodsDetailBean goodsEntity2;
    private GoodsDetailBean goodsEntity3;
    /**
     * Entries of type "1" from the goods and packaging request. The three packing popups offer
     * them.
     */
    private List<GoodsPackgeBean> packgeList;
    private BaseApp baseApp;
    @Bind(R.id.addGoods)
    LinearLayout addGoods;
    @Bind(R.id.cleanGoods)
    LinearLayout cleanGoods;
    /**
     * Order read from the intent extra "order" in bindDatas. getGoodsBeans, bindHuiYuan1,
     * bindHuiYuan2 and getOptions read it after that.
     */
    private OnlineOrderBean onlineOrderBean;
    @Bind(R.id.shou_renzheng)
    TextView shou_renzheng;
    /**
     * Freight payment type: "1" for cash on delivery, "2" for prepaid, "3" for monthly settlement,
     * "4" for split.
     */
    private String freightType = "1";
    /**
     * Shows the unverified label when the consignor's authentication value is "1", and is empty
     * otherwise.
     */
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    /**
     * Marker shown for a consignor whose is_blacklist value is "1". Tapping it shows
     * yichang_daima2.
     */
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;
    /**
     * Consignor member number, trimmed by the number field's focus listener. getHuiYuan1 skips its
     * request when it is "" or "0".
     */
    private String consignorVipNo;//会员卡号
    /**
     * Consignee member number, trimmed by its focus listener and used by getHuiYuan2 in the same
     * way.
     */
    private String consigneeVipNo;
    /**
     * These hold the per-row products of count, weight and volume by price, plus the largest of
     * them kept as the row fee. Rows 2 and 3 below follow the same layout.
     */
    private Double numberPrice1 = 0.0;
    private Double weightPrice1 = 0.0;
    private Double volumePrice1 = 0.0;
    private Double transportfee1_d = 0.0;
    private Double numberPrice2 = 0.0;
    private Double weightPrice2 = 0.0;
    private Double volumePrice2 = 0.0;
    private Double transportfee2_d = 0.0;
    private Double numberPrice3 = 0.0;
    private Double weightPrice3 = 0.0;
    private Double volumePrice3 = 0.0;
    private Double transportfee3_d = 0.0;
    /**
     * Price for row 1 from loadPrice. A failed request sets it to null, and getMaxXiaoJi1 then
     * prices row 1 at 0.
     */
    private PriceBean priceBean;
    /**
     * Price for row 2, handled by loadPrice2 and getMaxXiaoJi2 in the same way.
     */
    private PriceBean priceBean2;
    /**
     * Price for row 3, handled by loadPrice3 and getMaxXiaoJi3 in the same way.
     */
    private PriceBean priceBean3;
    /**
     * 中转中心折扣，仅供中转站
     * Kept as a decimal string and parsed with Double.parseDouble, so it must always hold a
     * parsable number. "0.0" means no transfer. lowest_transfer is the floor for the transfer fee in
     * addYunFei.
     */
    private String transferRate = "0.0";
    /**
     * 中转最低消费，仅供中转站
     */
    private String lowest_transfer = "0.0";
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    /**
     * Consignor authentication value from the last lookup. "1" shows the unverified label in
     * fa_renzheng.
     */
    private String fahuo_renzheng;
    private String shouhuo_renzheng;
    /**
     * Consignor is_blacklist value from the last lookup. "1" shows fa_yichang.
     */
    private String fahuo_yichang;

    /**
     * Monthly-settlement share of the freight, sent as checkoutPay.
     */
    private String yuejie = "";
    private String yichang_daima;///异常代码
    /**
     * Consignor exception reason shown by the fa_yichang dialog. An emptied consignor number
     * clears it.
     */
    private String yichang_daima2;
    /**
     * Saved order returned by submits, and null until a save succeeds. getGoods and getParams_2
     * read it, and both run only after that save.
     */
    private Order_Bean order = null;
    private String shouhuo_yichang = "0";//收货异常
    /**
     * Sent with the current site code in loadData's site request. It is set from the matching
     * TransitBean when a destination is picked, and cleared by a typed destination.
     */
    private String levelCode = "";//中转中心的值
    /**
     * Code of the chosen arrival site. getTranfer sends it with the current site code to fetch the
     * transfer destinations.
     */
    private String passCode = "";
    /**
     * Consignee identification from the last consignee lookup. getParams_2 prints it as
     * consigneeIdentification.
     */
    private String identifications = "";
    ReturnShortCode returnShortCode;
    /**
     * Last single match or first row from a member lookup. Consignor and consignee lookups share
     * it, so it holds whichever reply was handled last.
     */
    VipNumberBean vipNumberBean = new VipNumberBean();
    /**
     * Member code sent with every price request. It follows priceCode2, the consignee's code, for
     * cash on delivery ("1"), and priceCode1, the consignor's code, for every other freight type.
     */
    private String priceCode = "";
    private String priceCode2 = "";
    private String priceCode1 = "";
    /**
     * Address of the chosen arrival site, put into the print map as consAddress.
     */
    private String consAddress = "";
    /**
     * Contact phone of the chosen arrival site, put into the print map as contactPhone.
     */
    private String contactPhone = "";

    /**
     * Binds the views, starts the site request, checks the logged-in user and then sets up fields,
     * spinners, listeners and the payment company list. The site request is started before the
     * user check, so its reply can arrive even when this method went to login. Retrofit delivers
     * that reply on the main thread after onCreate returns, so initView has created the site lists
     * by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_order_detail);
        // Views are bound here, before any method below reads or writes a bound field.
        ButterKnife.bind(this);
        // coopers starts empty so that getCodeForName and getParams_2 can iterate it before the
        // site reply arrives.
        coopers = new ArrayList<>();
        loadData();

        //获取用户信息

        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        transitNameList = new ArrayList<>();
        transitBeanList = new ArrayList<>();
        // Without a user or a site code the screen forwards to login and finishes. The return
        // skips init, initView, initListener and getDanWei, so none of the form's listeners exist
        // in that case.
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();
            return;
        }

        init();

        initView();
        initListener();
        getDanWei();

        goodsDetailList = new ArrayList<>();
    }

    /**
     * Applies EditTextUtil.setPricePoint to the volume, row fee, goods value, collection,
     * delivery, transfer and other fee fields. The count and weight fields are not passed to it.
     */
    public void init() {
        EditTextUtil.setPricePoint(goodsVolume1);
        EditTextUtil.setPricePoint(goodsVolume2);
        EditTextUtil.setPricePoint(goodsVolume3);
        EditTextUtil.setPricePoint(transportFee1);
        EditTextUtil.setPricePoint(transportFee2);
        EditTextUtil.setPricePoint(transportFee3);
        EditTextUtil.setPricePoint(goodsValues);
        EditTextUtil.setPricePoint(collectPayment);
        EditTextUtil.setPricePoint(deliveryFee);
        EditTextUtil.setPricePoint(transferFee);
        EditTextUtil.setPricePoint(otherFee);
    }

    /**
     * Fetches the cooperating sites of the current site for the current levelCode, and rebuilds
     * siteList, consignee_sites_list and coopers in matching order. When the spinner already shows
     * one of the new entries, that index is reselected and the method stops. Otherwise the list is
     * attached, the first entry becomes the default arrival site, and getTranfer runs while first
     * is 0.
     */
    public void loadData() {

        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint
          (ApiHost.server()).build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);

        // Both the current site and the user must be known, because the site code is the request
        // key.
        if (BaseApp.gainContext().getSiteInfo() == null || BaseApp.gainContext().getUserInfo() == null) {
            return;
        }
        orderApi.getCooperativeSiteInfo(BaseApp.gainContext().getSiteInfo().getCode(), levelCode, new Callback<RespArriveSiteBean>
          () {
            @Override
            public void success(RespArriveSiteBean cooperativeSiteInfoSimpleQueryResult, Response response) {

                loading(false);
                if (cooperativeSiteInfoSimpleQueryResult != null) {

                    // A reply without a success code, or with a null body, leaves the lists as
                    // they were.
                    ReturnCode returnCode = cooperativeSiteInfoSimpleQueryResult.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        coopers = cooperativeSiteInfoSimpleQueryResult.resp.getList();
                        if (coopers != null && !coopers.isEmpty()) {
                            // Both lists are cleared together so that their indexes keep matching
                            // coopers.
                            siteList.clear();
                            consignee_sites_list.clear();
                            for (int i = 0; i < coopers.size(); i++) {
                                // Each site other than the current one adds its
                                // identification,name entry and its code at the same index it
                                // keeps in coopers.
                                if (!sitesInfo.getCode().equals(coopers.get(i).getCode())) {
                                    siteList.add(coopers.get(i).getIdentification() + "," + coopers.get(i).getName());
                                    consignee_sites_list.add(coopers.get(i).getCode());
                                    Log.e("coopers", coopers.get(i).getIdentification() + "," + coopers.get(i).getName());
                                } else {
                                    // Decrementing i after the removal re-examines the element
                                    // that slid into position i, so no site is skipped.
                                    coopers.remove(i--); //本网点不在到站列表中，coopers与siteList按同一位置对应
                                }
                            }
                            // If the spinner already shows one of the new entries, that index is
                            // selected and the method returns. attachDataSource, the default site
                            // and getTranfer are then all skipped.
                            for (int i = 0; i < siteList.size(); i++) {
                                if (daozhan.getText().toString().equals(siteList.get(i))) {
                                    daozhan.setSelectedIndex(i);
                                    Log.e("loadData", "daozhan.setSelected");
                                    return;
                                }
                            }
                            daozhan.attachDataSource(siteList);
                            if (!siteList.isEmpty()) {
                                // The first entry becomes the default. Its name part sets
                                // coopersCode through getCodeForName, and its site supplies
                                // passCode, the address and the phone. passCode is assigned after
                                // getCodeForName, so only the getTranfer call below sees this
                                // site's code.
                                String[] strings = siteList.get(0).split(",");
                                getCodeForName(strings[1]);
                                passCode = coopers.get(0).getCode();
                                consAddress = coopers.get(0).getAddress();
                                contactPhone = coopers.get(0).getContact_phone();
                            }

                            // getTranfer runs here only before bindDatas has run. Later site
                            // reloads keep the destinations already fetched.
                            if (first == 0) {
                                getTranfer();
                            }

                            Log.e("passCode", "   " + passCode);
                        } else {
                            // A success with no sites leaves the spinner and both lists unchanged
                            // and resets coopers to empty.
                            coopers = new ArrayList<>();
                        }
                    }
                }


            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
            }
        });

    }


    //通过手机号获取
    public void getHuiYuanPhone1() {
        // Looks up consignor members by phone, and does nothing when the phone is empty or "0".
        // One match fills the consignor fields at once. Several open Popu_vip and fill them from
        // the chosen member, and an empty list changes nothing. Unlike getHuiYuan1, this path also
        // writes the member number into consignorNumber.
        if ("".equals(consignorPhone.getText().toString()) || "0".equals(consignorPhone.getText().toString())) {

        } else {
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint(ApiHost.server()).build();
            IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetailPhone(consignorPhone.getText().toString(), new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean respVipApiBean, Response response) {
                    loading(false);
                    ReturnCode returnCode = respVipApiBean.resp.getReturnCode();
                    if (null == returnCode) {
                        return;
                    } else {
                        if (ReturnCode.SUCCESS.equals(returnCode)) {
                            List<VipNumberBean> list = respVipApiBean.resp.getRows();
                            // One row is taken at once and more than one opens a chooser. An empty
                            // list leaves the form unchanged.
                            if (list.size() == 1) {
                                vipNumberBean = list.get(0);
                                consignorName.setText(vipNumberBean.getContact_man());
                                consignorPhone.setText(vipNumberBean.getContact_phone());
                                consignorAddress.setText(vipNumberBean.getAddress());
                                consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                // shipCode and shipId become shipmentsCode and shipmentsId in
                                // getOptions.
                                shipCode = vipNumberBean.getUserCode();
                                shipId = vipNumberBean.getId_card_number();
                                fahuo_renzheng = vipNumberBean.getAuthentication();
                                consignorVipNo = vipNumberBean.getVip_no();
                                fahuo_yichang = vipNumberBean.getIs_blacklist();
                                // Writing consignorNumber does not start another lookup, because
                                // that field reacts only to losing focus.
                                consignorNumber.setText(consignorVipNo);

                                // An authentication value of "1" shows the unverified label, and
                                // any other value clears it.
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


                                // The consignor's user code becomes priceCode1. It becomes the
                                // active priceCode only when freight is not cash on delivery,
                                // because cash on delivery prices with the consignee's code.
                                priceCode1 = vipNumberBean.getUserCode();

                                if (!"1".equals(freightType)) {
                                    priceCode = priceCode1;
                                }
                                // All three rows are repriced, including hidden ones. addTotal and
                                // addYunFei here use the current field values, and each price
                                // reply recomputes its row and the totals again when it arrives.
                                loadPrice(goodsName1.getText().toString());
                                loadPrice2(goodsName2.getText().toString());
                                loadPrice3(goodsName3.getText().toString());
                                addTotal();
                                addYunFei();
                            } else if (list.size() > 1) {
                                // With several matches nothing changes until Popu_vip calls jump
                                // with the chosen member.
                                Popu_vip popu_vip = new Popu_vip(OnlineOrderDetailActivity.this, list, new Popu_vip.OnPopSettingListener() {
                                    @Override
                                    public void jump(VipNumberBean vipNumberBean1) {
                                        consignorName.setText(vipNumberBean1.getContact_man());
                                        consignorPhone.setText(vipNumberBean1.getContact_phone());
                                        consignorAddress.setText(vipNumberBean1.getAddress());
                                        consignorCompanyName.setText(vipNumberBean1.getCompany_name());
                                        shipCode = vipNumberBean1.getUserCode();
                                        shipId = vipNumberBean1.getId_card_number();
                                        consignorVipNo = vipNumberBean1.getVip_no();
                                        fahuo_renzheng = vipNumberBean1.getAuthentication();
                                        consignorNumber.setText(consignorVipNo);
                                        fahuo_yichang = vipNumberBean1.getIs_blacklist();
                                        Log.i("TAG", "fahuo_renzheng" + vipNumberBean1.getAuthentication());
                                        if ("1".equals(fahuo_renzheng)) {
                                            fa_renzheng.setText("未认证");
                                        } else {
                                            fa_renzheng.setText("");
                                        }
                                        if ("1".equals(fahuo_yichang)) {
                                            fa_yichang.setVisibility(View.VISIBLE);
                                            yichang_daima2 = vipNumberBean1.getBlacklist_remark();
                                            Log.i("TAG", "yichang_daima  " + yichang_daima2);
                                        } else {
                                            fa_yichang.setVisibility(View.GONE);
                                        }
                                        // Only this chooser path checks the transit names. A
                                        // member whose consignee name matches one checks tranfer,
                                        // and if the box was unchecked its listener refetches the
                                        // destinations and recomputes the totals.
                                        if (transitNameList.size() != 0) {
                                            for (int i = 0; i < transitNameList.size(); i++) {
                                                if (transitNameList.get(i).equals(vipNumberBean1.getConsigneeName())) {
                                                    tranfer.setChecked(true);
                                                    boolTransfer = "1";
                                                }
                                            }
                                        }
                                        priceCode1 = vipNumberBean1.getUserCode();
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

                                popu_vip.showPopupWindow(id);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    loading(false);

                }
            });

        }
    }

    //收货人电话查询
    //会员手机 2
    public void getHuiYuanPhone2(){
        // Looks up consignee members by phone, and skips the request when the phone is empty or
        // "0". A match fills the consignee fields and then sets the transfer state, and it may
        // move the arrival spinner to the member's site. The consignee code it stores becomes the
        // price code for cash on delivery.
        if (!"".equals(consigneePhone.getText().toString())){
            if (!"0".equals(consigneePhone.getText().toString())){
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setLogLevel(RestAdapter.LogLevel.NONE)
                        .setEndpoint(ApiHost.server())
                        .build();
                IOtherApi otherApi=restAdapter.create(IOtherApi.class);
                loading(true);
                otherApi.getVipDetailPhone(consigneePhone.getText().toString(),new Callback<RespVipNumberBean>() {
                    @Override
                    public void success(RespVipNumberBean result, Response response) {
                        loading(false);
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if (returnCode!=null){
                            if (ReturnCode.SUCCESS.equals(returnCode)){
                                List<VipNumberBean> vipDetailBeanList =result.resp.getRows();
                                // One row is applied directly and several open a chooser. An empty
                                // list changes nothing.
                                if (vipDetailBeanList.size()==1){

                                    vipNumberBean=vipDetailBeanList.get(0);

                                    consignee.setText(vipNumberBean.getContact_man());
                                    consigneePhone.setText(vipNumberBean.getContact_phone());
                                    consigneeAddress.setText(vipNumberBean.getAddress());
                                    consigneeCompany.setText(vipNumberBean.getCompany_name());
                                    conId=vipNumberBean.getId_card_number();
                                    conCode=vipNumberBean.getUserCode();
                                    shouhuo_renzheng = vipNumberBean.getAuthentication();
                                    shouhuo_yichang=vipNumberBean.getIs_blacklist();
                                    consigneeVipNo= vipNumberBean.getVip_no();
                                    consigneeNumber.setText(consigneeVipNo);
                                    identifications=vipNumberBean.getIdentification();
                                    // transferRate first takes the member's own transfer payment.
                                    // The TransitBean rate below is used only when that value is
                                    // empty.
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    if ("1".equals(shouhuo_yichang)){
                                        shou_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima = vipNumberBean.getBlacklist_remark();
                                    }else{
                                        shou_yichang.setVisibility(View.GONE);
                                    }
                                    // An empty transfer code switches transfer off and resets the
                                    // rate. Otherwise a member at the current site raises the
                                    // dialog and switches transfer off, and any other site
                                    // switches transfer on and shows the code as the destination.
                                    if ("".equals(vipNumberBean.getTransfer_code())){
                                        tranfer.setChecked(false);
                                        boolTransfer  =  "0";
                                        mudidi.setVisibility(View.GONE);
                                        endSite.setText("");
                                        transferRate="0.0";
                                    }else{
                                        if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())){
                                            // alertDialog is built in initListener, which onCreate
                                            // runs before any lookup can be started.
                                            alertDialog.create().show();
                                            tranfer.setChecked(false);
                                            boolTransfer  =  "0";
                                            mudidi.setVisibility(View.GONE);
                                            endSite.setText("");
                                            transferRate = "0.0";
                                        }else{
                                            // setChecked(true) fires the tranfer listener when the
                                            // box was unchecked, and that listener calls
                                            // getTranfer and the totals itself.
                                            tranfer.setChecked(true);
                                            boolTransfer = "1";
                                            mudidi.setVisibility(View.VISIBLE);
                                            endSite.setText(vipNumberBean.getTransfer_code());
                                            // consignee_sites_list is parallel to siteList and
                                            // coopers, so one index selects the spinner entry and
                                            // supplies the site address together.
                                            for (int i=0;i< consignee_sites_list.size();i++){
                                                if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))){
                                                    daozhan.setSelectedIndex(i);
                                                    consAddress=coopers.get(i).getAddress();
                                                    Log.e("huiyuanphone2","daozhan.setSelectedIndex(i);");
                                                    String[] strings = siteList.get(i).split(",");
                                                    // Part 0 of the entry goes into mark, which
                                                    // getOptions sends as autoIdentification.
                                                    mark.setText(strings[0]);
                                                    coopersCode=vipNumberBean.getConsignee_sites();
                                                    getTranfer();
                                                }
                                            }
                                        }
                                        // The last destination whose name equals endSite sets
                                        // levelCode and lowest_transfer. Its rate is copied only
                                        // when the member gave an empty transfer payment.
                                        for (TransitBean ti:transitBeanList){
                                            if (endSite.getText().toString().equals(ti.getName())){

                                                if (transferRate.equals("")){
                                                    transferRate = ti.getTransfer_rate();
                                                }

                                                levelCode = ti.getLevelCode();
                                                lowest_transfer =ti.getLowest_transfer();
                                                Log.e("lowest_transfer",""+lowest_transfer);
                                            }
                                        }
                                    }
                                    // The consignee's user code becomes priceCode2, and it becomes
                                    // active only for cash on delivery.
                                    priceCode2=vipNumberBean.getUserCode();
                                    if ("1".equals(freightType)){
                                        priceCode=priceCode2;
                                    }
                                    loadPrice(goodsName1.getText().toString());
                                    loadPrice2(goodsName2.getText().toString());
                                    loadPrice3(goodsName3.getText().toString());
                                    addTotal();
                                    addYunFei();
                                }else if (vipDetailBeanList.size()>1){
                                    // In the chooser path the site is checked before the transfer
                                    // code, the reverse of the single-match path. Here an empty
                                    // transfer code switches transfer off but keeps the rate taken
                                    // from the member.
                                    Popu_vip popuVip = new Popu_vip(OnlineOrderDetailActivity.this, vipDetailBeanList, new Popu_vip.OnPopSettingListener() {
                                        @Override
                                        public void jump(VipNumberBean vipNumberBean) {
                                            consignee.setText(vipNumberBean.getContact_man());
                                            consigneePhone.setText(vipNumberBean.getContact_phone());
                                            consigneeAddress.setText(vipNumberBean.getAddress());
                                            consigneeCompany.setText(vipNumberBean.getCompany_name());
                                            conId = vipNumberBean.getId_card_number();
                                            conCode = vipNumberBean.getUserCode();
                                            shouhuo_renzheng= vipNumberBean.getAuthentication();
                                            shouhuo_yichang = vipNumberBean.getIs_blacklist();
                                            consigneeVipNo = vipNumberBean.getVip_no();
                                            identifications = vipNumberBean.getIdentification();
                                            consigneeNumber.setText(consigneeVipNo);
                                            transferRate = vipNumberBean.getTransfer_payment();
                                            Log.e("transferRate_vip",transferRate);
                                            if ("1".equals(shouhuo_yichang)){
                                                shou_yichang.setVisibility(View.VISIBLE);
                                                yichang_daima = vipNumberBean.getBlacklist_remark();
                                            }else{
                                                shou_yichang.setVisibility(View.GONE);
                                            }

                                            // A member at the current site shows the dialog and
                                            // switches transfer off with a zero rate, and the site
                                            // loop and transfer code are then skipped.
                                            if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())){
                                                alertDialog.create().show();
                                                tranfer.setChecked(false);
                                                boolTransfer  =  "0";
                                                mudidi.setVisibility(View.GONE);
                                                endSite.setText("");
                                                transferRate = "0.0";

                                            }else{
                                                for (int i=0;i< consignee_sites_list.size();i++){
                                                    if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))){
                                                        daozhan.setSelectedIndex(i);
                                                        consAddress=coopers.get(i).getAddress();
                                                        Log.e("huiyuanphone2","daozhan.setSelectedIndex(i);");
                                                        String[] strings = siteList.get(i).split(",");
                                                        mark.setText(strings[0]);
                                                        coopersCode=vipNumberBean.getConsignee_sites();
                                                        getTranfer();
                                                    }
                                                }
                                                // Only this inner branch calls addTotal and
                                                // addYunFei early. The calls after the price
                                                // requests below run in either case.
                                                if ("".equals(vipNumberBean.getTransfer_code())){
                                                    tranfer.setChecked(false);
                                                    boolTransfer  =  "0";
                                                    mudidi.setVisibility(View.GONE);
                                                    endSite.setText("");
                                                }else{
                                                    tranfer.setChecked(true);
                                                    boolTransfer  =  "1";
                                                    mudidi.setVisibility(View.VISIBLE);
                                                    endSite.setText(vipNumberBean.getTransfer_code());
                                                    for (TransitBean ti:transitBeanList){
                                                        if (endSite.getText().toString().equals(ti.getName())){
                                                            if (transferRate.equals("")){
                                                                transferRate = ti.getTransfer_rate();
                                                            }
                                                            levelCode = ti.getLevelCode();
                                                            lowest_transfer =ti.getLowest_transfer();
                                                            Log.e("lowest_transfer",""+lowest_transfer);
                                                        }
                                                    }
                                                    addTotal();
                                                    addYunFei();
                                                }
                                            }

                                            // priceCode follows the consignee here only for cash
                                            // on delivery, as in the single-match path.
                                            priceCode2=vipNumberBean.getUserCode();
                                            if ("1".equals(freightType)){
                                                priceCode=priceCode2;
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
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        loading(false);
                    }
                });
            }
        }
    }

    /**
     * Fetches the goods rows of onlineOrderBean and copies one to three of them into the row
     * fields, showing rows 2 and 3 as needed. An empty list, or more than three rows, fills
     * nothing. Each filled row is repriced by its name, and freight and total are recomputed once
     * at the end. bindHuiYuan1 and bindHuiYuan2 both call it on success, so it can run twice for
     * one order.
     */
    public void getGoodsBeans() {
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        final IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getGoodsDetail(onlineOrderBean.getCode(),
                new Callback<RespGoodsDetailBean>() {
                    @Override
                    public void success(RespGoodsDetailBean respGoodsDetailBean, Response response) {
                        loading(false);
                        ReturnCode returnCode = respGoodsDetailBean.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            goodsDetailList = respGoodsDetailBean.resp.getRows();
                            if (goodsDetailList.size() == 1) {
                                // Setting the amount, volume and weight fires their watchers,
                                // which rewrite transportFee1 from the current priceBean. Setting
                                // transportFee1 last puts the order's freight back until the
                                // loadPrice reply recomputes it. Weight and freight pass through
                                // double_s and are rounded up to whole numbers, while number and
                                // volume are copied as text.
                                goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());

                                goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                                goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                                goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                                goodsWeight1.setText(double_s(goodsDetailList.get(0).getGoodsWeight()));
                                transportFee1.setText(double_s(goodsDetailList.get(0).getGoodsFreight()));
                                goodsCode1 = goodsDetailList.get(0).getCode();

                                loadPrice(goodsDetailList.get(0).getGoodsName());

                            }
                            // Two rows show row 2 and fill rows 1 and 2. Row 3 stays as it was.
                            if (goodsDetailList.size() == 2) {
                                goods2.setVisibility(View.VISIBLE);
                                goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());

                                goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                                goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                                goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                                goodsWeight1.setText(double_s(goodsDetailList.get(0).getGoodsWeight()));
                                transportFee1.setText(double_s(goodsDetailList.get(0).getGoodsFreight()));
                                goodsCode1 = goodsDetailList.get(0).getCode();

                                goodsAmount2.setText(goodsDetailList.get(1).getGoodsNumber());

                                goodsName2.setText(goodsDetailList.get(1).getGoodsName());
                                goodsPacking2.setText(goodsDetailList.get(1).getGoodsPacking());
                                goodsVolume2.setText(goodsDetailList.get(1).getGoodsVolume());
                                goodsWeight2.setText(double_s(goodsDetailList.get(1).getGoodsWeight()));
                                transportFee2.setText(double_s(goodsDetailList.get(1).getGoodsFreight()));
                                goodsCode2 = goodsDetailList.get(1).getCode();

                                loadPrice(goodsDetailList.get(0).getGoodsName());
                                loadPrice2(goodsDetailList.get(1).getGoodsName());
                            }

                            // Three rows show rows 2 and 3 and fill all of them, each repriced by
                            // its own name.
                            if (goodsDetailList.size() == 3) {
                                goods2.setVisibility(View.VISIBLE);
                                goods3.setVisibility(View.VISIBLE);
                                goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());

                                goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                                goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                                goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                                goodsWeight1.setText(double_s(goodsDetailList.get(0).getGoodsWeight()));
                                transportFee1.setText(double_s(goodsDetailList.get(0).getGoodsFreight()));
                                goodsCode1 = goodsDetailList.get(0).getCode();

                                goodsAmount2.setText(goodsDetailList.get(1).getGoodsNumber());

                                goodsName2.setText(goodsDetailList.get(1).getGoodsName());
                                goodsPacking2.setText(goodsDetailList.get(1).getGoodsPacking());
                                goodsVolume2.setText(goodsDetailList.get(1).getGoodsVolume());
                                goodsWeight2.setText(double_s(goodsDetailList.get(1).getGoodsWeight()));
                                transportFee2.setText(double_s(goodsDetailList.get(1).getGoodsFreight()));
                                goodsCode2 = goodsDetailList.get(1).getCode();

                                goodsAmount3.setText(goodsDetailList.get(2).getGoodsNumber());

                                goodsName3.setText(goodsDetailList.get(2).getGoodsName());
                                goodsPacking3.setText(goodsDetailList.get(2).getGoodsPacking());
                                goodsVolume3.setText(goodsDetailList.get(2).getGoodsVolume());
                                goodsWeight3.setText(double_s(goodsDetailList.get(2).getGoodsWeight()));
                                transportFee3.setText(double_s(goodsDetailList.get(2).getGoodsFreight()));
                                goodsCode3 = goodsDetailList.get(2).getCode();

                                loadPrice(goodsDetailList.get(0).getGoodsName());
                                loadPrice2(goodsDetailList.get(1).getGoodsName());
                                loadPrice3(goodsDetailList.get(2).getGoodsName());
                            }
                            // These run on the field values as they stand now. The price replies
                            // recompute the rows and totals again later.
                            addYunFei();
                            addTotal();
                            toast(respGoodsDetailBean.resp.getMessage());
                        } else {
                            ToolAlert.toastShort(respGoodsDetailBean.resp.getMessage());
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        loading(false);
                        toast("网络连接失败,请稍后重试!!");
                    }
                });

    }


    /**
     * Fills both spinners and selects their first entries, hides the print button, and creates
     * siteList and consignee_sites_list before loadData's reply can use them. It then requests the
     * goods and packaging names of the current site and splits them by type into goodsList and
     * packgeList.
     */
    public void initView() {
        title.setTitle("在线接单");
        agency_datas = new ArrayList<>();
        agency_datas.add("现金");
        agency_datas.add("银行卡");
        agency_datas.add("垫付");
        // The spinner positions follow the order of agency_datas, which the selection listeners
        // rely on.
        collectPaymentFeeWay.attachDataSource(agency_datas);
        collectPaymentFeeWay.setSelectedIndex(0);

        transport_datas = new ArrayList<>();

        transport_datas.add("到付");
        transport_datas.add("内付");
        transport_datas.add("月结");
        transport_datas.add("拆分");

        transportFeeWay.attachDataSource(transport_datas);
        transportFeeWay.setSelectedIndex(0);

        // Print stays hidden until submits succeeds, because getParams_2 needs the saved order.
        dayin.setVisibility(View.GONE);

        siteList = new ArrayList<>();

        consignee_sites_list = new ArrayList<>();


        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        goodsPackgeBeanList = new ArrayList<>();
        goodsList = new ArrayList<>();
        packgeList = new ArrayList<>();

        final IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getGoodsPackge(BaseApp.gainContext().getSiteInfo().getCode(), "",
                new Callback<RespGoodsPackgeBean>() {
                    @Override
                    public void success(RespGoodsPackgeBean respGoodsPackgeBean, Response response) {
                        loading(false);
                        ReturnCode returnCode = respGoodsPackgeBean.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            goodsPackgeBeanList = respGoodsPackgeBean.resp.getRows();
                            // type "0" is goods, type "1" is packaging
                            for (GoodsPackgeBean gpb : goodsPackgeBeanList) {
                                // Any other type goes into neither list. Both lists are appended
                                // to and not cleared.
                                if ("0".equals(gpb.getType())) {
                                    goodsList.add(gpb);
                                } else if ("1".equals(gpb.getType())) {
                                    packgeList.add(gpb);
                                }
                            }

                        } else {
                            ToolAlert.toastShort(respGoodsPackgeBean.resp.getMessage());
                        }
                    }


                    @Override
                    public void failure(RetrofitError error) {
                        loading(false);
                        toast("网络连接失败,请稍后重试!!");
                    }
                });

    }


    /**
     * Registers every listener on the form. Fee inputs recompute through the getMaxXiaoJi methods,
     * addYunFei and addTotal, while site, freight type and goods name changes reprice rows through
     * the loadPrice methods. Submit leads to getEdit and print to getParams_2. It also builds
     * alertDialog, which the consignee lookups show.
     */
    @TargetApi(12)
    protected void initListener() {

        // The title's right text gets a listener with an empty body.
        title.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Fires on each arrival site choice. It moves passCode, address and phone to the chosen
        // site, fetches its destinations and reprices all rows against the new site code.
        daozhan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each siteList entry is a comma-separated string. Part 0 goes to mark and part 1
                // is the station name, so an entry needs at least two parts. siteList and coopers
                // are read at the same position, so the two lists must stay in the same order.
                String[] strings = siteList.get(position).split(",");
                mark.setText(strings[0]);
                consAddress = coopers.get(position).getAddress();
                contactPhone = coopers.get(position).getContact_phone();
                passCode = coopers.get(position).getCode();
                daozhan_st = strings[1];
                // Order matters here. The station code and transfer data are looked up first, then
                // the three rows are repriced, and only after that are the totals summed, so the
                // totals use the new prices.
                getCodeForName(strings[1]);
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
        // Built once here and reused by create().show() in each consignee lookup that finds a
        // member at the current site.
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("到站网点为当前网点");
        alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the label to agencyType: cash is "0", bank card is "1" and advance payment
                // is "2". A label matching none of these leaves the previous value.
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
        // Labels map to freightType codes: cash on delivery "1", prepaid "2", monthly "3" and
        // split "4". getOptions recomputes the buckets set here for codes "1" to "3" and reads the
        // split fields for "4", so the value that reaches the request is decided there.
        transportFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = transport_datas.get(position);
                if ("内付".equals(name)) {
                    freightType = "2";
                    // Only the chosen bucket (neifu, daofu or yuejie) receives the current total.
                    // The other two are reset to "0" only when total is non-empty. When total is
                    // empty, only the chosen bucket is set to "0" and the others keep their
                    // earlier values.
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
                // This else belongs only to the split check, so every option except split hides
                // payWay. Split zeroes all three freight buckets, leaving the amounts to be
                // entered in payWay.
                if ("拆分".equals(name)) {
                    freightType = "4";
                    payWay.setVisibility(View.VISIBLE);
                    neifu = "0";
                    daofu = "0";
                    yuejie = "0";
                } else {
                    payWay.setVisibility(View.GONE);
                }
                // Cash on delivery (freightType "1") prices with priceCode2, and every other
                // freight type with priceCode1. All three goods rows are then repriced so their
                // fees follow the new code.
                if ("1".equals(freightType)) {
                    priceCode = priceCode2;
                } else {
                    priceCode = priceCode1;
                }
                // Only repricing happens here. The totals follow when each price reply arrives and
                // runs getMaxXiaoJi, addTotal and addYunFei.
                loadPrice(goodsName1.getText().toString());
                loadPrice2(goodsName2.getText().toString());
                loadPrice3(goodsName3.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //收货人编号焦点监听
        consigneeNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On blur, the trimmed number is stored before the member lookup runs. The empty
                // check below runs on both focus gain and loss, and it clears the consignee
                // exception text and hides its marker.
                if (!hasFocus) {
                    //失去焦点
                    consigneeVipNo = consigneeNumber.getText().toString().trim();
                    getHuiYuan2();
                }
                if ("".equals(consigneeNumber.getText().toString().trim())) {
                    yichang_daima = "";
                    shou_yichang.setVisibility(View.GONE);
                }
            }
        });
        // Phone lookups run only when the field loses focus. They fill the same fields as the
        // number lookups and also write the member number.
        consignorPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    getHuiYuanPhone1();
                }
            }
        });
        // Consignee phone lookup on blur, which can also change the transfer state and the arrival
        // site.
        consigneePhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    getHuiYuanPhone2();
                }
            }
        });

        // The consignor number is trimmed into consignorVipNo before getHuiYuan1 reads it.
        consignorNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点
                    consignorVipNo = consignorNumber.getText().toString().trim();
                    getHuiYuan1();
                }
                // An emptied consignor number clears its exception reason, its marker and the
                // certification text. This runs whether focus was gained or lost.
                if ("".equals(consignorNumber.getText().toString().trim())) {
                    fa_yichang.setVisibility(View.GONE);
                    yichang_daima2 = "";
                    fa_renzheng.setText("");
                }

            }
        });

        /*总货值文本监听
         */
        goodsValues.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." is excluded so that parseDouble never receives it. The insured rate
                // is read from sitesInfo on each change, and an empty rate is read as "0".
                if (!s.toString().isEmpty() && !".".equals(s.toString())) {
                    Double goodsValue = Double.parseDouble(s.toString().trim());
                    Double insureRate = Double.parseDouble(ToolString.emptyToString(sitesInfo.getInsuredRate(), "0"));
                    // Insurance is the goods value times the site's insured rate. For example,
                    // 2000 × 0.003 = 6.0, which double_s then formats. An empty value or a lone
                    // "." sets insurance to "0".
                    Double insuredF = goodsValue * insureRate;
                    insurance.setText(double_s(String.valueOf(insuredF)));
                } else {
                    insurance.setText("0");
                }
            }
        });
        /*代收款监听
         */
        collectPayment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on each change of the collection amount and picks the rate by the current
                // agencyType, which the payment-method spinner keeps up to date.
                if (!"".equals(collectPayment.getText().toString().trim())) {
                    // The parsed value is discarded. A non-numeric amount throws here, before any
                    // branch runs.
                    Double.valueOf(Double.parseDouble(collectPayment.getText().toString().trim()));
                    // agencyType "0" uses the cash rate and "1" the card rate. Any other value,
                    // including "2" for advance payment, falls to the pay rate in the else branch.
                    if ("0".equals(agencyType)) {
                        String rateText;
                        // A null site rate counts as "0", so the fee becomes 0 whatever the
                        // amount.
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        // Poundage is rounded up to a whole unit. For example, 1250 × 0.003 = 3.75
                        // gives 4, while 1000 × 0.003 = 3.0 stays 3. A null cash rate is read as
                        // "0", so the fee becomes 0.
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateCash));
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("1".equals(agencyType)) {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateBank));
                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateAdvance));
                        poundage.setText(String.valueOf(poundageFee));
                    }
                } else {
                    poundage.setText("0");
                }
            }
        });
        // Setting a second item-selected listener on collectPaymentFeeWay replaces the one
        // registered above. From here on, picking an item sets agencyType and recalculates
        // poundage from the chosen name itself. Anything that depends on agencyType changing
        // with the spinner must be merged into this listener.
        collectPaymentFeeWay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String name = agency_datas.get(position);
                // Any label other than cash or bank card maps to "2".
                agencyType = "现金".equals(name) ? "0" : "银行卡".equals(name) ? "1" : "2";
                if (!"".equals(collectPayment.getText().toString().trim())) {
                    // Branches on the display name, not on agencyType. Any name other than cash or
                    // bank card is charged at the pay rate. An empty collect-payment field skips
                    // the maths and shows "0".
                    if ("现金".equals(name)) {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getCashRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCashRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateCash = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateCash));
                        poundage.setText(String.valueOf(poundageFee));
                    } else if ("银行卡".equals(name)) {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getCardRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getCardRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateBank = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateBank));
                        poundage.setText(String.valueOf(poundageFee));
                    } else {
                        String rateText;
                        if (BaseApp.gainContext().getSiteInfo().getPayRate() != null) {
                            rateText = String.valueOf(BaseApp.gainContext().getSiteInfo().getPayRate());
                        } else {
                            rateText = "0";
                        }
                        Double agencyFeeRateAdvance = Double.parseDouble(rateText);
                        Double agency = Double.parseDouble(collectPayment.getText().toString().trim());
                        long poundageFee = (long) (Math.ceil(agency * agencyFeeRateAdvance));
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
        // Checking shows the destination row and refetches the destinations. Unchecking drops
        // transferRate to "0.0" and clears endSite, but lowest_transfer keeps its value. So
        // addYunFei then writes the larger of lowest_transfer and 0 as the transfer fee.
        tranfer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boolTransfer = "1";
                    mudidi.setVisibility(View.VISIBLE);
                    getTranfer();
                    addTotal();
                    addYunFei();
                } else {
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
                if (isChecked) {
                    // Only records the door-delivery flag as "1" or "0". No fee is recalculated.
                    songhuoshangmen = "1";
                } else {
                    songhuoshangmen = "0";
                }

            }
        });
        // Keeps huidan in step with the check box. getOptions sends the same value twice under
        // isReturn.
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
        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goodsIndex counts the extra goods rows shown, from 0 to 2. At 2 the add button
                // is hidden, so the index cannot go past row three.
                goodsIndex++;
                if (goodsIndex == 1) {
                    cleanGoods.setVisibility(View.VISIBLE);
                    goods2.setVisibility(View.VISIBLE);
                }
                if (goodsIndex == 2) {
                    goods3.setVisibility(View.VISIBLE);
                    addGoods.setVisibility(View.GONE);
                }
            }
        });


        cleanGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the highest visible row is cleared and hidden. The clean button is shown
                // only while goodsIndex is at least 1, so the decrement never takes the index
                // below 0.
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
                goodsIndex--;
            }
        });

        // Opens the destination picker anchored at the arrival spinner, offering transitNameList.
        // Only names from the last getTranfer reply can be picked from the list, though free text
        // is also accepted through backEdit.
        endSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_mudidi popu_mudidi = new Popu_mudidi(OnlineOrderDetailActivity.this, transitNameList, endSite, new Popu_mudidi.ClickListener() {
                    @Override
                    public void back(String s) {
                        // A pick from the list copies the rate, level code and minimum transfer
                        // fee from the TransitBean with the same name. When several beans share a
                        // name, the last one wins. The totals are summed before loadData runs.
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
                                transferRate = ti.getTransfer_rate();
                                levelCode = ti.getLevelCode();
                                lowest_transfer = ti.getLowest_transfer();
                            }
                        }
                        addTotal();
                        addYunFei();
                        // loadData runs with the new levelCode, so the site list is requested
                        // again for this destination.
                        loadData();
                    }

                    @Override
                    public void backEdit(String s) {
                        // Free-typed destinations take only the rate of a name match and clear
                        // levelCode, so lowest_transfer keeps its previous value. Here loadData
                        // runs before the totals, which is the opposite order from back().
                        endSite.setText(s);
                        for (TransitBean ti : transitBeanList) {
                            if (s.equals(ti.getName())) {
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

        // Each goods-name picker sets the name and requests its price. The immediate addYunFei and
        // addTotal still use the old row fee, and the price reply recomputes it.
        goodsName1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName1, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName1.setText(s);
                        loadPrice(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu1);
            }
        });
        // Packing choices only change the label. No price is requested and no fee changes.
        goodsPacking1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking1, new Popu_goodsAndPackge.ClickListener() {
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
                // getMaxXiaoJi1 always runs. Freight and total are recomputed for every edit
                // except when the text is exactly "0", so typing a lone zero leaves the previous
                // totals on screen.
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        // Weight changes follow the same rule as the amount watcher above: the row is always
        // recomputed, and totals are skipped only for an exact "0".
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        // Row 2 watchers work like row 1's but price through getMaxXiaoJi2 and priceBean2.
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        shou_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the consignee exception reason held in yichang_daima. fa_yichang below
                // shows the consignor reason from yichang_daima2.
                new AlertDialog.Builder(OnlineOrderDetailActivity.this).setTitle("异常原因").setMessage(yichang_daima).setPositiveButton("确认", null).show();
            }
        });
        fa_yichang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(OnlineOrderDetailActivity.this).setTitle("异常原因").setMessage(yichang_daima2).setPositiveButton("确认", null).show();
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        // Row 3 watchers work like row 1's but price through getMaxXiaoJi3 and priceBean3.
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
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
                if (!"0".equals(s.toString())) {
                    addYunFei();
                    addTotal();
                }
            }
        });
        deliveryFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the total is recomputed here, because the delivery fee does not feed into
                // freight. An exact "0" skips the recompute.
                if (!"0".equals(s.toString())) {
                    addTotal();
                }

            }
        });
        // This watcher is how a new fee written by addYunFei reaches the total. addYunFei always
        // writes text ending in ".0", which never equals "0", so addTotal runs.
        transferFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"0".equals(s.toString())) {
                    addTotal();
                }
            }
        });
        // Other fee changes reach the total the same way, except for an exact "0".
        otherFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"0".equals(s.toString())) {
                    addTotal();
                }
            }
        });

        // Row 2's goods-name picker works like row 1's but requests through loadPrice2.
        goodsName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName2, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName2.setText(s);
                        loadPrice2(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName2.setText(s);
                        loadPrice2(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu2);
            }
        });
        // Row 2's packing picker only changes the label.
        goodsPacking2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking2, new Popu_goodsAndPackge.ClickListener() {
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


        // Row 3's goods-name picker works like row 1's but requests through loadPrice3.
        goodsName3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, goodsList, goodsName3, new Popu_goodsAndPackge.ClickListener() {
                    @Override
                    public void back(String s) {
                        goodsName3.setText(s);
                        loadPrice3(s);
                        addYunFei();
                        addTotal();
                    }

                    @Override
                    public void backEdit(String s) {
                        goodsName3.setText(s);
                        loadPrice3(s);
                        addYunFei();
                        addTotal();
                    }
                });

                popu_goodsAndPackge.showPopupWindow(huowu3);
            }
        });
        // Row 3's packing picker only changes the label.
        goodsPacking3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Popu_goodsAndPackge popu_goodsAndPackge = new Popu_goodsAndPackge(OnlineOrderDetailActivity.this, packgeList, goodsPacking3, new Popu_goodsAndPackge.ClickListener() {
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
        /*运费相加
         */
        totalTransportFee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Unlike addYunFei, this focus path applies no lowest_transfer floor to the
                    // transfer fee.
                    Double d1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(), "0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(), "0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(), "0.0"));
                    totalTransportFee.setText(double_s("" + (d1 + d2 + d3)));
                    Double tr = Double.parseDouble(transferRate);
                    // The transfer fee is the rate times the summed freight. For example, 100 + 50
                    // + 0 = 150 and a rate of 0.1 gives 15.0. This runs only when the field gains
                    // focus, so a later rate change needs a refocus or addYunFei to show up.
                    transferFee.setText(double_s("" + (tr * (d1 + d2 + d3))));
                }
            }
        });
        /*运费相加
         */
        transportFee1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to a row fee, typed or written by getMaxXiaoJi1, refreshes freight
                // and total. There is no "0" exception here, unlike the count watchers.
                addYunFei();
                addTotal();
            }
        });
        /*运费相加
         */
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
        /*运费相加
         */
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
        /*费用合计
         */
        total.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The sum matches addTotal's formula and only runs when the field gains focus.
                if (hasFocus) {
                    Double d1 = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(), "0.0"));
                    Double d2 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(), "0.0"));
                    Double d3 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(), "0.0"));
                    Double d4 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(), "0.0"));
                    Double d5 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(), "0.0"));
                    // Total equals freight + delivery + transfer + other + insurance, with any
                    // empty field counted as 0.0. Like the freight sum, it is only refreshed here
                    // when the field gains focus.
                    total.setText(double_s("" + (d1 + d2 + d3 + d4 + d5)));
                }
            }
        });
        /*回扣不能大于总合计
         */
        kickback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone "." in the kickback counts as 0.0. The comparison uses the total as it
                // stands, so a total refreshed later is not checked again.
                String totalText = ToolString.emptyToString(total.getText().toString().trim(), "0.0");
                String kickbackText = ToolString.emptyToString(".".equals(s.toString()) ? "" : s.toString(), "0.0");
                Double sum = Double.parseDouble(totalText);
                Double kickbackFee = Double.parseDouble(ToolString.emptyToString(kickbackText, "0.0"));
                // The kickback may not exceed the total, with an empty total read as 0.0. Clearing
                // the field fires this watcher again with "", which parses as 0.0 and passes, so
                // the reset does not loop.
                if (kickbackFee > sum) {
                    toast("回扣不能大于总合计!");
                    kickback.setText("");
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is delegated to getEdit, and nothing is validated in this listener.
                getEdit();
            }
        });
        dayin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPrint orderPrint = new OrderPrint();
                // The print payload is built from getParams_2 and passed under the "orderdatas"
                // key. This screen is then closed, so returning from printing does not land back
                // on this form.
                orderPrint.setOrder(getParams_2());
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderdatas", orderPrint);
                overlay(BTPrinterActivity.class, bundle);
                finishMe();
            }
        });
    }


    /**
     * Builds the print map from the saved order and the goodsEntity rows. Goods values equal to
     * "0" or "0.0" are sent as empty, and unit price and coverage are always empty. Several keys
     * appear in two spellings, such as orderCode and order_code, and payment and orderCode are put
     * twice with the same value.
     */
    private Map<String, String> getParams_2() {
        Map<String, String> params = null;
        // A missing login forwards to LoginActivity, but the map is still built and returned.
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        params = new HashMap<String, String>();

        if (goodsEntity1 != null) {
            params.put("goodsName1", ToolString.emptyToString(goodsEntity1.getGoodsName(), ""));
            String goodsNumberStr1 = "";
            String goodsWeightStr1 = "";
            String goodsVolumeStr1 = "";
            String goodsUnivalentStr1 = "";
            String goodsPackingStr1 = "";
            String goodsFreightStr1 = "";
            String goodsCoverageStr1 = "";
            // Only exact matches are blanked: "0" for the count and "0.0" for weight, volume,
            // freight and packing.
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
            params.put("goodsUnivalent1", ToolString.emptyToString(goodsUnivalentStr1, ""));
            params.put("goodsFreight1", ToolString.emptyToString(goodsFreightStr1, ""));
            params.put("goodsCoverage1", ToolString.emptyToString(goodsCoverageStr1, ""));

        }

        if (goodsEntity2 != null) {
            String goodsNumberStr2 = "";
            String goodsWeightStr2 = "";
            String goodsVolumeStr2 = "";
            String goodsUnivalentStr2 = "";
            String goodsPackingStr2 = "";
            String goodsFreightStr2 = "";
            String goodsCoverageStr2 = "";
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

        if (goodsEntity3 != null) {
            String goodsNumberStr3 = "";
            String goodsWeightStr3 = "";
            String goodsVolumeStr3 = "";
            String goodsUnivalentStr3 = "";
            String goodsPackingStr3 = "";
            String goodsFreightStr3 = "";
            String goodsCoverageStr3 = "";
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

        params.put("consAddress", consAddress);
        params.put("contactPhone", contactPhone);

        // order must be set, which happens only after submits succeeds, and the print button is
        // shown only then.
        params.put("cargo_name", order.getCargoName());
        params.put("orderCode", order.getOrderCode());

        params.put("arriveStation", order.getConsName());
        params.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());
        params.put("isTransfer", order.getIsTransfer());
        params.put("consigneeArea", order.getConsigneeArea());
        params.put("manualCode", order.getManualCode());
        params.put("consigneePhone", order.getConsigneePhone());
        params.put("consigneeName", order.getConsigneeName());
        params.put("shipmentsPhone", order.getShipmentsPhone());
        params.put("shipmentsName", order.getShipmentsName());
        params.put("cargoName", order.getCargoName());
        params.put("cargoNumber", order.getCargoNumber());

        // The short order code must contain a "-". The first part prints as autoIdentification and
        // the second as shortMidCode.
        String[] strs = order.getShortOrderCode().split("-");

        params.put("autoIdentification", strs[0]);
        params.put("shortMidCode", strs[1]);
        // sumFee is reparsed, so "164" prints as "164.0". sum_fee below keeps the raw text.
        Double sum = Double.parseDouble(order.getSumFee());

        params.put("sumFee", sum + "");

        params.put("payType", order.getPayType());
        params.put("transportFee", order.getTransportFee());
        params.put("payment", order.getPayment());
        params.put("consignee_vip", order.getConsigneeVip());
        params.put("shipments_vip", order.getShipmentsVip());
        params.put("consignee_area", order.getConsigneeArea());

        // 到站
        String daozhan = "";
        // The arrival site name is looked up in coopers by the order's consignee site code. With
        // several matches the last wins, and with none the name is empty.
        for (int i = 0; i < coopers.size(); i++) {
            if (coopers.get(i).getCode().equals(order.getConsigneeSites())) {
                daozhan = coopers.get(i).getName();
            }
        }
        Log.i("TAG", "到站  " + daozhan);

        params.put("consName", daozhan);
        params.put("delivery_address", order.getDeliveryAddress());
        // The consignor address comes from the form field, not from the saved order.
        params.put("shipments_adress", consignorAddress.getText().toString().trim());
        params.put("insured_fee", order.getInsuredFee());
        params.put("sum_fee", order.getSumFee());
        params.put("create_time", order.getCreateTime());

        params.put("takeFee", order.getTakeFee());
        params.put("order_code", order.getOrderCode());
        params.put("shipmentsCompany", order.getShipmentsCompany());
        params.put("consigneeCompany", order.getConsigneeCompany());

        params.put("remark", order.getRemark());

        params.put("transferFee", order.getTransferFee());
        params.put("deliveryFee", order.getDeliveryFee());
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

        params.put("index", "1");

        return params;
    }


    /**
     * Looks up the consignor by member number. A single match fills the consignor fields and
     * reprices all rows, and several matches open Popu_vip at the title. Unlike the phone lookup,
     * it neither rewrites the number field nor calls addTotal and addYunFei itself; the price
     * replies do that.
     */
    public void getHuiYuan1() {

        // Returns on "" or "0" before any request starts.
        if ("".equals(consignorVipNo) || "0".equals(consignorVipNo)) {
            return;
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(ApiHost.server())
                .build();
        IOtherApi customerApi = restAdapter.create(IOtherApi.class);
        loading(true);
        customerApi.getVipDetail(consignorVipNo, new Callback<RespVipNumberBean>() {
            @Override
            public void success(RespVipNumberBean resp, Response response) {
                loading(false);
                ReturnCode returnCode = resp.resp.getReturnCode();

                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    List<VipNumberBean> list = resp.resp.getRows();       //resp中的数组
                    if (list.size() == 1) {
                        vipNumberBean = list.get(0);
                        consignorName.setText(vipNumberBean.getContact_man());
                        consignorPhone.setText(vipNumberBean.getContact_phone());
                        consignorAddress.setText(vipNumberBean.getAddress());
                        consignorCompanyName.setText(vipNumberBean.getCompany_name());

                        shipCode = vipNumberBean.getUserCode();
                        shipId = vipNumberBean.getId_card_number();


                        fahuo_renzheng = vipNumberBean.getAuthentication();
                        fahuo_yichang = vipNumberBean.getIs_blacklist();

                        if ("1".equals(fahuo_renzheng)) {
                            fa_renzheng.setText("未认证");
                        } else {
                            fa_renzheng.setText("");
                        }

                        if ("1".equals(fahuo_yichang)) {
                            fa_yichang.setVisibility(View.VISIBLE);
                            yichang_daima2 =vipNumberBean.getBlacklist_remark();
                        } else {
                            fa_yichang.setVisibility(View.GONE);
                        }
                        // priceCode moves to the consignor only when freight is not cash on
                        // delivery.
                        priceCode1 = vipNumberBean.getUserCode();
                        if(!"1".equals(freightType)){
                            priceCode = priceCode1;
                        }
                        loadPrice(goodsName1.getText().toString());
                        loadPrice2(goodsName2.getText().toString());
                        loadPrice3(goodsName3.getText().toString());

                    } else if (list.size() > 1) {
                        Popu_vip popuVip = new Popu_vip(OnlineOrderDetailActivity.this, list, new Popu_vip.OnPopSettingListener() {
                            @Override
                            public void jump(VipNumberBean vipNumberBean) {
                                consignorName.setText(vipNumberBean.getContact_man());
                                consignorPhone.setText(vipNumberBean.getContact_phone());
                                consignorAddress.setText(vipNumberBean.getAddress());
                                consignorCompanyName.setText(vipNumberBean.getCompany_name());

                                shipCode = vipNumberBean.getUserCode();
                                shipId = vipNumberBean.getId_card_number();


                                fahuo_renzheng = vipNumberBean.getAuthentication();
                                fahuo_yichang = vipNumberBean.getIs_blacklist();

                                if ("1".equals(fahuo_renzheng)) {
                                    fa_renzheng.setText("未认证");
                                } else {
                                    fa_renzheng.setText("");
                                }

                                if ("1".equals(fahuo_yichang)) {
                                    fa_yichang.setVisibility(View.VISIBLE);
                                    yichang_daima2 =vipNumberBean.getBlacklist_remark();
                                } else {
                                    fa_yichang.setVisibility(View.GONE);
                                }
                                priceCode1 = vipNumberBean.getUserCode();
                                if(!"1".equals(freightType)){
                                    priceCode = priceCode1;
                                }
                                loadPrice(goodsName1.getText().toString());
                                loadPrice2(goodsName2.getText().toString());
                                loadPrice3(goodsName3.getText().toString());
                            }
                        });
                        // The chooser is anchored at the title, not at the id field used by the
                        // phone lookups.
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

    /**
     * Looks up the consignee by member number. In both the single and the chooser path, the site
     * is checked before the transfer code, and the rows are repriced inside the site loop and
     * again after priceCode2 is set.
     */
    public void getHuiYuan2() {
        if (!"".equals(consigneeVipNo) && !"0".equals(consigneeVipNo)) {
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
            final IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetail(consigneeVipNo, new Callback<RespVipNumberBean>() {
                @Override
                public void success(RespVipNumberBean result, Response response) {
                    loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode == null || !ReturnCode.SUCCESS.equals(returnCode)) {
                        //这里没有错误弹窗
                    } else {
                        List<VipNumberBean> list = result.resp.getRows();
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
                            identifications = vipNumberBean.getIdentification();
                            // The member's transfer payment is taken first, and TransitBean rates
                            // fill in only when it is empty.
                            transferRate = vipNumberBean.getTransfer_payment();
                            Log.e("transferRate_vip", transferRate);
                            if ("1".equals(shouhuo_yichang)) {
                                shou_yichang.setVisibility(View.VISIBLE);
                                yichang_daima = vipNumberBean.getBlacklist_remark();
                            } else {
                                shou_yichang.setVisibility(View.GONE);
                            }
                            if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())) {//这里是站点判断 提示错误框
                                alertDialog.create().show();
                                tranfer.setChecked(false);
                                boolTransfer = "0";
                                mudidi.setVisibility(View.GONE);
                                endSite.setText("");
                                transferRate = "0.0";
                            } else {
                                // Repricing inside this loop uses the old priceCode, because
                                // priceCode2 is updated only after it. The second round of
                                // loadPrice calls below uses the new code.
                                for (int i = 0; i < consignee_sites_list.size(); i++) {
                                    if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                        daozhan.setSelectedIndex(i);
                                        consAddress = coopers.get(i).getAddress();//到站地址 中转时的出发地
                                        Log.e("gethuiyuan2", "daozhan.setSelectedIndex(i);");
                                        coopersCode = vipNumberBean.getConsignee_sites();
                                        String[] strings = siteList.get(i).split(",");
                                        mark.setText(strings[0]);
                                        getTranfer();
                                        loadPrice(goodsName1.getText().toString());
                                        loadPrice2(goodsName2.getText().toString());
                                        loadPrice3(goodsName3.getText().toString());
                                    }
                                }
                                // In this path an empty transfer code resets the rate to "0.0".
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
                                            if (transferRate.equals("")) {
                                                transferRate = ti.getTransfer_rate();
                                            }
                                            levelCode = ti.getLevelCode();
                                            lowest_transfer = ti.getLowest_transfer();
                                            Log.e("lowest_transfer", lowest_transfer + "");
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
                        } else if (list.size() > 1) {
                            // The chooser applies the same steps as the single match to the chosen
                            // member.
                            final Popu_vip popuVip = new Popu_vip(OnlineOrderDetailActivity.this, list, new Popu_vip.OnPopSettingListener() {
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
                                    identifications = vipNumberBean.getIdentification();
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    Log.e("transferRate_vip", transferRate);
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
                                                consAddress = coopers.get(i).getAddress();//到站地址 中转时的出发地
                                                Log.e("huiyuan2", "daozhan.setSelectedIndex(i);");
                                                coopersCode = vipNumberBean.getConsignee_sites();
                                                String[] strings = siteList.get(i).split(",");
                                                mark.setText(strings[0]);
                                                getTranfer();
                                                loadPrice(goodsName1.getText().toString());
                                                loadPrice2(goodsName2.getText().toString());
                                                loadPrice3(goodsName3.getText().toString());
                                            }
                                        }
                                        // Here an empty transfer code keeps the member's transfer
                                        // payment as the rate.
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
                                                    Log.e("lowest_transfer", lowest_transfer + transferRate);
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

    /**
     * Requests the price of one goods name, keyed by priceCode, coopersCode and the current site
     * code. The result goes into priceBean, and row 1, total and freight are recomputed. A reply
     * without success only toasts and keeps the previous priceBean. A network failure clears it,
     * so row 1 drops to 0.
     */
    public void loadPrice(String goodsName) {
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        IOtherApi otherApi = restAdapter.create(IOtherApi.class);
        loading(true);
        otherApi.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
            @Override
            public void success(RespPriceBean respPriceBean, Response response) {
                loading(false);
                ReturnCode returnCode = respPriceBean.resp.getReturnCode();
                if (returnCode == null || !ReturnCode.SUCCESS.equals(returnCode)) {
                    toast(respPriceBean.resp.getMessage());
                } else {
                    priceBean = respPriceBean.resp.getObj();
                    getMaxXiaoJi1();
                    // addTotal runs before addYunFei, but the transferFee watcher recomputes the
                    // total once addYunFei writes the new transfer fee.
                    addTotal();
                    addYunFei();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                priceBean = null;
                getMaxXiaoJi1();
                addTotal();
                addYunFei();
            }
        });

    }


    /**
     * Works like loadPrice but stores into priceBean2 and recomputes row 2. Replies for different
     * rows may arrive in any order, and each touches only its own price.
     */
    public void loadPrice2(String goodsName) {
        RestAdapter restAdapter1 = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOtherApi service = restAdapter1.create(IOtherApi.class);
        loading(true);
        service.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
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
            public void failure(RetrofitError error) {
                loading(false);
                priceBean2 = null;
                getMaxXiaoJi2();
                addTotal();
                addYunFei();
            }
        });

    }

    /**
     * Works like loadPrice but stores into priceBean3 and recomputes row 3.
     */
    public void loadPrice3(String goodsName) {
        RestAdapter restAdapter1 = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOtherApi service = restAdapter1.create(IOtherApi.class);
        loading(true);
        service.getPrice(priceCode, coopersCode, goodsName, BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespPriceBean>() {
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
            public void failure(RetrofitError error) {
                loading(false);
                priceBean3 = null;
                getMaxXiaoJi3();
                addTotal();
                addYunFei();
            }
        });

    }


    /**
     * Builds the save request from the form. Freight buckets are derived from freightType right
     * here, so values set earlier by the spinner are replaced for types "1" to "3". The counts are
     * summed as integers for cargoNumber.
     */
    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<>();
        options.put("agency", poundage.getText().toString());//代收款

        options.put("autoIdentification", mark.getText().toString());//识别码
        // Counts must be whole numbers, because Integer.parseInt throws on "2.5", while an empty
        // field counts as 0. For example, counts of 3, 2 and empty give cargoNumber "5".
        int amount1 = Integer.parseInt(ToolString.emptyToString(goodsAmount1.getText().toString().trim(), "0"));
        int amount2 = Integer.parseInt(ToolString.emptyToString(goodsAmount2.getText().toString().trim(), "0"));
        int amount3 = Integer.parseInt(ToolString.emptyToString(goodsAmount3.getText().toString().trim(), "0"));
        options.put("cargoNumber", amount1 + amount2 + amount3 + "");//货物数量
        // For split, each non-empty split field replaces its bucket. An empty field keeps the
        // bucket's earlier value, which is "0" after split is chosen in the spinner.
        if ("4".equals(freightType)){
            //自定义
            if (!"".equals(nei.getText().toString())) {
                neifu = ToolString.emptyToString(nei.getText().toString(), "0");
            }
            if (!"".equals(dao.getText().toString())) {
                daofu = ToolString.emptyToString(dao.getText().toString(), "0");
            }
            if (!"".equals(yue.getText().toString())){
                yuejie = ToolString.emptyToString(yue.getText().toString(), "0");
            }
        }if ("1".equals(freightType)){
           neifu = "0";
           daofu = total.getText().toString().trim();
           yuejie = "0";
       }
        if ("2".equals(freightType)){
            neifu = total.getText().toString().trim();
            daofu = "0";
            yuejie = "0";
        }
        if ("3".equals(freightType)){
            neifu = "0";
            daofu = "0";
            yuejie = total.getText().toString().trim();
        }
        // the payment office is the part after the comma, or the whole text typed without one
        if (!"".equals(fukuandanwei.getText().toString().trim())){
            // For example, "12,Depot A" sends "Depot A". Text without a comma is sent whole,
            // because indexOf returns -1 and substring(0) is the whole string.
            options.put("paymentOffice",fukuandanwei.getText().toString().trim().substring(fukuandanwei.getText().toString().trim().indexOf(",") + 1));
        }else {
            options.put("paymentOffice", "");
        }
        options.put("checkoutPay", yuejie);//月结付
        options.put("consigneeArea", endSite.getText().toString());//收件人区域
        options.put("shipmentsCode", shipCode);//发件人code
        options.put("consigneeCode", conCode);//收件人code
        options.put("consigneeCompany", consigneeCompany.getText().toString().trim());//收件人公司
        options.put("consigneeId", conId);//收件人账号id
        options.put("consigneeName", consignee.getText().toString().trim());//收件人联系人
        options.put("consigneePay", daofu);//到付
        options.put("consigneePhone", consigneePhone.getText().toString().trim());//收件人电话
        // coopersCode is the arrival site code set by getCodeForName or a consignee lookup.
        options.put("consigneeSitesCode", coopersCode);//收件网点code
        options.put("consigneeVip", consigneeNumber.getText().toString().trim());//收件人vip账号
        options.put("deliveryAddress", consigneeAddress.getText().toString().trim());//收件人地址
        options.put("deliveryFee", deliveryFee.getText().toString().trim());//送货费
        options.put("isReturn", huidan);//是否回单
        options.put("deliveryType", songhuoshangmen);//0提货，1送货
        options.put("goodsFreight1", transportFee1.getText().toString().trim());//物品运费1
        options.put("goodsFreight2", transportFee2.getText().toString().trim());//物品运费2
        options.put("goodsFreight3", transportFee3.getText().toString().trim());//物品运费3
        options.put("goodsName1", goodsName1.getText().toString().trim());//物品名称01
        options.put("goodsName2", goodsName2.getText().toString().trim());//名称02
        options.put("goodsName3", goodsName3.getText().toString().trim());//名称03
        options.put("goodsCode1", goodsCode1);//物品code01
        options.put("goodsCode2", goodsCode2);//物品code02
        options.put("goodsCode3", goodsCode3);//物品code03
        options.put("goodsNumber1", goodsAmount1.getText().toString().trim());//数量01
        options.put("goodsNumber2", goodsAmount2.getText().toString().trim());//数量02
        options.put("goodsNumber3", goodsAmount3.getText().toString().trim());//数量03
        options.put("goodsWeight1", goodsWeight1.getText().toString().trim());//重量01
        options.put("goodsWeight2", goodsWeight2.getText().toString().trim());//重量02
        options.put("goodsWeight3", goodsWeight3.getText().toString().trim());//重量03
        options.put("goodsPacking1", goodsPacking1.getText().toString().trim());//包装01
        options.put("goodsPacking2", goodsPacking2.getText().toString().trim());//包装02
        options.put("goodsPacking3", goodsPacking3.getText().toString().trim());//包装03
        options.put("goodsVolume1", goodsVolume1.getText().toString().trim());//体积01
        options.put("goodsVolume2", goodsVolume2.getText().toString().trim());//体积02
        options.put("goodsVolume3", goodsVolume3.getText().toString().trim());//体积03
        options.put("insuredFee", insurance.getText().toString().trim());//保费
        options.put("insuredSum", goodsValues.getText().toString().trim());//保价金额
        options.put("isReturn", huidan);//回单
        options.put("isTransfer", boolTransfer);//转单
        options.put("kickback", kickback.getText().toString().trim());//提成
        options.put("otherFee", otherFee.getText().toString().trim());//其他费
        options.put("otherFeeName", otherFeeName.getText().toString().trim());//其他费名称
        options.put("payment", collectPayment.getText().toString().trim());//代收货款
        options.put("paymentType", agencyType);
        options.put("remark", remark.getText().toString().trim());//备注
        options.put("shipmentsAdress", consignorAddress.getText().toString().trim());//发件人地址
        options.put("shipmentsCompany", consignorCompanyName.getText().toString().trim());//发件人公司
        options.put("shipmentsId", shipId);//发件人账号
        options.put("shipmentsName", consignorName.getText().toString().trim());//发件人名称
        options.put("shipmentsPay", neifu);//内付
        options.put("shipmentsPhone", consignorPhone.getText().toString().trim());//发件人电话
        options.put("shipmentsVip", consignorNumber.getText().toString().trim());//发件人vip号
        // CargoNumber holds the part of the short order code after "-", set in bindDatas.
        options.put("shortMidCode", CargoNumber.getText().toString().trim());//短中码
        options.put("sumFee", total.getText().toString().trim());//合计
        options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());//网点code
        options.put("transferFee", transferFee.getText().toString().trim());//转单费
        options.put("transportFee", totalTransportFee.getText().toString().trim());//运费
        options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
        // cargoCode ties the save to the online order's code, so onlineOrderBean must already be
        // set by bindDatas.
        options.put("cargoCode", onlineOrderBean.getCode());
        return options;
    }

    /**
     * After a save, fetches the saved order's goods and keeps one to three rows in goodsEntity1 to
     * goodsEntity3, along with their codes, for printing. Entities for rows that are not returned
     * keep their earlier values.
     */
    public void getGoods() {
        RestAdapter restAdapter1 = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi service = restAdapter1.create(IOrderApi.class);
        loading(true);
        service.getGoodsDetail(order.getCode(), new Callback<RespGoodsDetailBean>() {
            @Override
            public void success(RespGoodsDetailBean respGoodsDetailBean, Response response) {
                ReturnCode returnCode = respGoodsDetailBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    // loading(false) is called in both result branches and on failure.
                    loading(false);
                    goodsDetailList = respGoodsDetailBean.resp.getRows();
                    if (goodsDetailList.size() == 1) {
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsCode1=goodsDetailList.get(0).getCode();
                    }
                    if (goodsDetailList.size() == 2) {
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                        goodsCode1=goodsDetailList.get(0).getCode();
                        goodsCode2=goodsDetailList.get(1).getCode();
                    }
                    if (goodsDetailList.size() == 3) {
                        goodsEntity1 = goodsDetailList.get(0);
                        goodsEntity2 = goodsDetailList.get(1);
                        goodsEntity3 = goodsDetailList.get(2);
                        goodsCode1=goodsDetailList.get(0).getCode();
                        goodsCode2=goodsDetailList.get(1).getCode();
                        goodsCode3=goodsDetailList.get(2).getCode();
                    }
                    toast(respGoodsDetailBean.resp.getMessage());
                } else {
                    loading(false);
                    ToolAlert.toastShort(respGoodsDetailBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loading(false);
                toast("网络连接失败,请稍后重试!!");
            }
        });
    }


    /**
     * Sets coopersCode to the code of each site whose name equals siteName and calls getTranfer
     * for every match, so the last match wins. The returned list is always empty.
     */
    public List<String> getCodeForName(String siteName) {
        List<String>list=new ArrayList<>();
        for (CooperativeSiteInfo si:coopers) {
            if(siteName.equals(si.getName())){
                coopersCode=si.getCode();
                getTranfer();
            }
        }
        return list;
    }

    /**
     * Checks, in this order, the consignor name, the consignor phone and the consignee phone, then
     * row 1's name, amount and fee. Rows 2 and 3 are checked for the same three fields only while
     * they are visible. The first failed check toasts and stops, and if all pass, submits runs.
     */
    public void getEdit(){
        if("".equals(consignorName.getText().toString())){
            toast("发货人不能为空");
        }else if("".equals(consignorPhone.getText().toString())){
            toast("发货人电话不能为空");
        }else if("".equals(consigneePhone.getText().toString())){
            toast("收货人电话不能为空");
        }else if(!"".equals(goodsName1.getText().toString())&&!"".equals(goodsAmount1.getText().toString())&&!"".equals(transportFee1.getText().toString())){
            if(goods2.getVisibility()==View.VISIBLE&&("".equals(goodsName2.getText().toString())|| "".equals(goodsAmount2.getText().toString())|| "".equals(transportFee2.getText().toString()))){
                toast("请将货物2的信息填写完整");
            }else if(goods3.getVisibility()==View.VISIBLE&&("".equals(goodsName3.getText().toString())|| "".equals(goodsAmount3.getText().toString())|| "".equals(transportFee3.getText().toString()))){
                toast("请将货物3的信息填写完整");
            }else {
                submits();
            }
        }else {
            toast("请将货物1的信息填写完整");
        }
    }

    /**
     * Posts getOptions to saveOnlineOrder. On success it keeps the returned order, starts getGoods
     * so that printing has the goods rows, and swaps the submit button for print. A failed reply
     * only toasts and leaves submit visible for another try.
     */
    public void submits(){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.saveOnlineOrder(getOptions(),new Callback<GetOrderEntity>() {
            @Override
            public void success(GetOrderEntity getOrderEntity, Response response) {
                loading(false);
                ReturnCode returnCode = getOrderEntity.resp.getReturnCode();
                if(returnCode!=null&&ReturnCode.SUCCESS.equals(returnCode)){
                    toast(getOrderEntity.resp.getMessage());
                    order=getOrderEntity.resp.getObj();
                    getGoods();
                    submit.setVisibility(View.GONE);
                    dayin.setVisibility(View.VISIBLE);
                }else {
                    toast(getOrderEntity.resp.getMessage());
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
     * Clearing row 2 fires its watchers, which recompute the row fee and totals. The final empty
     * transportFee2 makes row 2 count as 0.0, while priceBean2 is kept.
     */
    public void setGoods2Null(){
        goodsPacking2.setText("");
        goodsName2.setText("");
        goodsAmount2.setText("");
        goodsWeight2.setText("");
        goodsVolume2.setText("");
        transportFee2.setText("");
    }
    /**
     * Clears row 3 the same way, so a removed row stops counting in freight and total.
     */
    public void setGoods3Null(){
        goodsPacking3.setText("");
        goodsName3.setText("");
        goodsAmount3.setText("");
        goodsWeight3.setText("");
        goodsVolume3.setText("");
        transportFee3.setText("");
    }
    /**
     * Loads the order's consignor member by number and takes the first row even when several
     * match. It starts getGoodsBeans and sets the consignor codes, flags and priceCode1, but
     * leaves the consignor text fields as bindDatas filled them.
     */
    public void bindHuiYuan1(){
        if(!"".equals(onlineOrderBean.getShipments_vip())&&!"0".equals(onlineOrderBean.getShipments_vip())){
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setLogLevel(RestAdapter.LogLevel.FULL)
                        .setEndpoint(ApiHost.server()).build();
                IOtherApi otherApi=restAdapter.create(IOtherApi.class);
                loading(true);
                otherApi.getVipDetail(onlineOrderBean.getShipments_vip(),new Callback<RespVipNumberBean>() {
                    @Override
                    public void success(RespVipNumberBean result, Response response) {
                        loading(false);
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if(returnCode!=null&&ReturnCode.SUCCESS.equals(returnCode)){
                            List<VipNumberBean> vipNumberBeans = result.resp.getRows();
                                if(vipNumberBeans.size()!=0){
                                    vipNumberBean=vipNumberBeans.get(0);
                                    // getGoodsBeans starts before priceCode is updated below, but
                                    // its loadPrice calls run only when its own reply arrives,
                                    // after this callback has finished.
                                    getGoodsBeans();

                                    shipCode=vipNumberBean.getUserCode();
                                    shipId=vipNumberBean.getId_card_number();
                                    fahuo_renzheng=vipNumberBean.getAuthentication();
                                    fahuo_yichang=vipNumberBean.getIs_blacklist();

                                    if("1".equals(fahuo_renzheng)){
                                        fa_renzheng.setText("未认证");
                                    }else {
                                        fa_renzheng.setText("");
                                    }

                                    if("1".equals(fahuo_yichang)){
                                        fa_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima2= vipNumberBean.getBlacklist_remark();
                                    }else {
                                        fa_yichang.setVisibility(View.GONE);
                                    }

                                    priceCode1=vipNumberBean.getUserCode();
                                    if(!"1".equals(freightType)){
                                        priceCode=priceCode1;
                                    }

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
     * Loads the order's consignee member and takes the first row. The consignee codes come from
     * the order itself rather than the member row, while the rate, the exception flag and
     * priceCode2 come from the member.
     */
    public void bindHuiYuan2(){
        if(!"".equals(onlineOrderBean.getConsignee_vip())&&!"0".equals(onlineOrderBean.getConsignee_vip())){
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setLogLevel(RestAdapter.LogLevel.FULL)
                        .setEndpoint(ApiHost.server()).build();
                IOtherApi otherApi=restAdapter.create(IOtherApi.class);
                loading(true);
                otherApi.getVipDetail(onlineOrderBean.getConsignee_vip(), new Callback<RespVipNumberBean>() {
                    @Override
                    public void success(RespVipNumberBean result, Response response) {
                        loading(false);
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if(returnCode!=null&&ReturnCode.SUCCESS.equals(returnCode)){
                            List<VipNumberBean> vipNumberBeanList = result.resp.getRows();
                                if(vipNumberBeanList.size()!=0){
                                    vipNumberBean=vipNumberBeanList.get(0);

                                    getGoodsBeans();
                                    conCode=onlineOrderBean.getConsignee_code();
                                    conId=onlineOrderBean.getConsignee_card();
                                    // This rate replaces whatever bindDatas took from the
                                    // TransitBean list.
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    shouhuo_yichang=vipNumberBean.getIs_blacklist();

                                    if("1".equals(shouhuo_yichang)){
                                        shou_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima= vipNumberBean.getBlacklist_remark();
                                    }else {
                                        shou_yichang.setVisibility(View.GONE);
                                    }

                                    priceCode2=vipNumberBean.getUserCode();
                                    if("1".equals(freightType)){
                                        priceCode=priceCode2;
                                    }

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
     * Requests the transfer destinations between the current site and passCode, and rebuilds
     * transitNameList and transitBeanList. When endSite holds one of them, its rate is copied only
     * if the transfer fee field is empty, and freight and total are recomputed. The first reply to
     * get this far runs bindDatas and sets first to 1. Any exception in that block, including one
     * from bindDatas, is caught and ignored.
     */
    public void getTranfer() {
        RestAdapter restAdapter1 = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server()).build();
        IOrderApi iOrderApi1 = restAdapter1.create(IOrderApi.class);
        loading(true);
        Log.e("getmudidi",BaseApp.gainContext().getSiteInfo().getCode()+"   "+passCode);
        iOrderApi1.getmudidi(BaseApp.gainContext().getSiteInfo().getCode(),passCode, new Callback<RespTransitBean>() {
            @Override
            public void success(RespTransitBean respTransitBean, Response response) {
                loading(false);
                // Only logs the first name. The list itself is read after the success check.
                if (respTransitBean.resp.getList() != null && !respTransitBean.resp.getList().isEmpty()) {
                    Log.e("TAG",respTransitBean.resp.getList().get(0).getName());
                }
                ReturnCode returnCode = respTransitBean.resp.getReturnCode();
                if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                    transitNameList.clear();
                    transitBeanList = respTransitBean.resp.getList();
                    if (transitBeanList != null) {
                        for (TransitBean ti : transitBeanList) {
                            transitNameList.add(ti.getName());
                        }
                    }
                    for (int i=0;i<transitNameList.size();i++){
                        if(endSite.getText().toString().equals(transitNameList.get(i))){
                            endSite.setText(transitNameList.get(i));
                            Log.e("TAG",endSite.getText().toString()+"   "+transitNameList.get(i));
                          break;
                        };
                    }
                    try{
                        // The rate is copied only while the transfer fee field is empty. A fee
                        // already shown keeps the previous rate, though freight and total are
                        // still recomputed.
                        if (endSite.getVisibility() == View.VISIBLE && !"".equals(endSite.getText().toString())) {
                            for(TransitBean c : transitBeanList){
                                if(endSite.getText().toString().equals(c.getName())){
                                    if (transferFee.getText().toString().equals("")) {
                                        transferRate = c.getTransfer_rate();
                                    }
                                    addYunFei();
                                    addTotal();
                                }
                            }
                        }
                        if(first==0){
                            bindDatas();
                        }
                        first=1;
                    }catch (Exception e){

                    }
                } else {
                    // A reply without success toasts its message and leaves both lists as they
                    // were.
                    ToolAlert.toastShort(respTransitBean.resp.getMessage());
                }

            }
            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
            }
        });
    }


    /**
     * Fills the form from the "order" extra and does nothing if it is absent. transitBeanList,
     * agency_datas, transport_datas, coopers and siteList must already be loaded, since each is
     * iterated without a null check. Every fee value on the order must be a numeric string for
     * double_s.
     */
    public void bindDatas() {
        onlineOrderBean = (OnlineOrderBean) getIntent().getSerializableExtra("order");
        if (onlineOrderBean != null) {
            // The short order code must contain a "-". The part before it goes to mark and the
            // part after it to CargoNumber; a code with no "-" throws
            // ArrayIndexOutOfBoundsException.
            String[] strings = onlineOrderBean.getShort_order_code().split("-");
            mark.setText(strings[0]);
            CargoNumber.setText(strings[1]);
            // Filling these fields starts no lookups, because the number and phone fields react
            // only to focus changes.
            consignorNumber.setText(onlineOrderBean.getShipments_vip());
            consignorName.setText(onlineOrderBean.getShipments_name());
            consignorPhone.setText(onlineOrderBean.getShipments_phone());
            consignorAddress.setText(onlineOrderBean.getShipments_adress());
            consignorCompanyName.setText(onlineOrderBean.getShipments_company());


            consigneeNumber.setText(onlineOrderBean.getConsignee_vip());
            consignee.setText(onlineOrderBean.getConsignee_name());
            consigneeAddress.setText(onlineOrderBean.getDelivery_address());
            consigneeCompany.setText(onlineOrderBean.getConsignee_company());
            consigneePhone.setText(onlineOrderBean.getConsignee_phone());

            // goodsValues' watcher recomputes insurance from the site rate, and the next line then
            // overwrites it with the order's insured fee. The collection payment and poundage pair
            // below works the same way.
            goodsValues.setText(double_s(onlineOrderBean.getInsured_sum()));
            insurance.setText(double_s(onlineOrderBean.getInsured_fee()));
            collectPayment.setText(double_s(onlineOrderBean.getPayment()));
            poundage.setText(double_s(onlineOrderBean.getAgency()));

            shipCode = onlineOrderBean.getShipments_code();
            shipId = onlineOrderBean.getShipments_card();
            conCode = onlineOrderBean.getConsignee_code();
            conId = onlineOrderBean.getConsignee_card();

            // Only a transfer order shows the destination block and sets endSite from the order.
            if ("1".equals(onlineOrderBean.getIs_transfer())) {
                // setChecked fires the tranfer listener only when the state changes. Checking
                // calls getTranfer again, and unchecking resets the rate and clears endSite.
                tranfer.setChecked(true);
                boolTransfer = "1";
                mudidi.setVisibility(View.VISIBLE);
                endSite.setText(onlineOrderBean.getConsignee_area());
            } else {
                tranfer.setChecked(false);
                boolTransfer = "0";
            }

            // Compares against endSite's current text, which comes from the order only for a
            // transfer. If several entries share the name, the last one's rate wins.
            for (TransitBean ti : transitBeanList) {
                if (endSite.getText().toString().trim().equals(ti.getName())) {
                    transferRate = ti.getTransfer_rate();

                }
            }

            if ("1".equals(onlineOrderBean.getIs_return())) {
                returnOrder.setChecked(true);
                huidan = "1";
            } else {
                returnOrder.setChecked(false);
                huidan = "0";
            }

            if ("1".equals(onlineOrderBean.getDelivery_type())) {
                delivery.setChecked(true);
                songhuoshangmen = "1";
            } else {
                delivery.setChecked(false);
                songhuoshangmen = "0";
            }

            // Setting these fees fires watchers that recompute total, so total is set last from
            // the order's sum fee, and that saved value is what shows.
            otherFee.setText(double_s(onlineOrderBean.getOther_fee()));
            deliveryFee.setText(double_s(onlineOrderBean.getDelivery_fee()));
            transferFee.setText(double_s(onlineOrderBean.getTransfer_fee()));
            totalTransportFee.setText(double_s(onlineOrderBean.getTransport_fee()));
            total.setText(double_s(onlineOrderBean.getSum_fee()));
            remark.setText(onlineOrderBean.getRemark());

            String payment_type = onlineOrderBean.getPayment_type();
            String temp_payment_type = "";
            // Codes other than 0, 1 and 2 leave the text empty, so no index is selected unless
            // agency_datas holds an empty entry.
            if ("0".equals(payment_type)) {
                temp_payment_type = "现金";
            }
            if ("1".equals(payment_type)) {
                temp_payment_type = "银行卡";
            }
            if ("2".equals(payment_type)) {
                temp_payment_type = "垫付";
            }

            // agencyType takes the raw code only when a label matched, so an unknown code leaves
            // "0".
            for (int i = 0; i < agency_datas.size(); i++) {
                if (agency_datas.get(i).equals(temp_payment_type)) {
                    collectPaymentFeeWay.setSelectedIndex(i);
                    agencyType = payment_type;
                }
            }

            String pay_type = onlineOrderBean.getPay_type();
            // freightType keeps the raw code, not the label.
            freightType = pay_type;
            String temp_pay_type = "";
            if ("2".equals(pay_type)) {
                temp_pay_type = "内付";
            }
            if ("1".equals(pay_type)) {
                temp_pay_type = "到付";
            }
            if ("3".equals(pay_type)) {
                temp_pay_type = "月结";
            }
            if ("4".equals(pay_type)) {
                temp_pay_type = "拆分";
            }

            // The last entry of transport_datas is never selected, even if it matches.
            for (int i = 0; i < transport_datas.size(); i++) {
                if ((i < (transport_datas.size() - 1)) && transport_datas.get(i).equals(temp_pay_type)) {
                    transportFeeWay.setSelectedIndex(i);
                }
            }

            // Both lookups run at once, and each starts getGoodsBeans on success.
            bindHuiYuan1();
            bindHuiYuan2();

            // consName must not be null, since equals is called on it.
            String consName = onlineOrderBean.getConsName();

            // Needs coopers and siteList from loadData. If no site has the order's name, the
            // default arrival site chosen in loadData stays.
            for (CooperativeSiteInfo ci : coopers) {
                if (consName.equals(ci.getName())) {
                    // Site entries are matched in the form "identification,name". getCodeForName
                    // runs for every match.
                    String siteEntry = ci.getIdentification() + "," + consName;

                    for (int i = 0; i < siteList.size(); i++) {
                        if (siteList.get(i).equals(siteEntry)) {
                            daozhan.setSelectedIndex(i);
                            getCodeForName(consName);
                            consAddress = ci.getAddress();
                            contactPhone = ci.getContact_phone();
                            passCode = ci.getCode();

                        }
                    }
                }
            }
        }
    }

    /**
     * 运费相加
     */
    public void addYunFei() {
        // Empty row fields count as 0.0. Any other non-numeric text throws NumberFormatException.
        Double tempfee1 = Double.parseDouble(ToolString.emptyToString(transportFee1.getText().toString(), "0.0"));
        Double tempfee2 = Double.parseDouble(ToolString.emptyToString(transportFee2.getText().toString(), "0.0"));
        Double tempfee3 = Double.parseDouble(ToolString.emptyToString(transportFee3.getText().toString(), "0.0"));

        // totalTransportFee has no text watcher, so writing it does not call back into this
        // method.
        totalTransportFee.setText(double_s("" + (tempfee1 + tempfee2 + tempfee3)));

        // transferRate must be a numeric string. It stays "0.0" unless bindDatas found the end
        // site in transitBeanList.
        Double tr = Double.parseDouble(transferRate);
        Log.e("TAG", "  transferRate addYunFei   " + transferRate);
        Double fei = Double.parseDouble(ToolString.emptyToString(lowest_transfer, "0.0"));
        // The transfer fee is the rate times the unrounded sum of the three row fees, rounded up,
        // but never below lowest_transfer. For example, rate 0.05 and fees 100, 40 and 0 give 7;
        // with a floor of 10 the field shows "10.0". It is written with Double.toString, so it
        // keeps a ".0" that the other fee fields lack.
        Double feis = Double.parseDouble(ToolString.emptyToString(double_s("" + tr * (tempfee1 + tempfee2 + tempfee3)), "0.0"));
        // Double.toString always leaves a ".0", so the transferFee watcher never sees "0" and
        // recomputes the total after this write.
        if (fei > feis) {
            transferFee.setText(fei.toString());
        } else {
            transferFee.setText(feis.toString());
        }
    }

    /**
     * Loads the payment companies into the autocomplete field. The list, adapter and focus
     * listener are built only while danwei_list is empty, so a later call keeps the first set.
     */
    public void getDanWei() {

        final RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        // loading is turned off on success and on failure alike.
        orderApi.getFuDuanDanDei(new Callback<FuKuanDanWeiBean>() {
            @Override
            public void success(FuKuanDanWeiBean fuKuanDanWeiBean, Response response) {
                loading(false);
                ReturnCode returnCode = fuKuanDanWeiBean.resp.getReturnCode();
                // On a non-success code only fuKuanDanWeiList is cleared; the entries already in
                // danwei_list stay.
                if (null != returnCode && ReturnCode.SUCCESS.equals(returnCode)) {
                    fuKuanDanWeiList = fuKuanDanWeiBean.resp.getList();
                    //这两个if 为了防止出现无限添加list
                    if (danwei_list.size() == 0) {
                        if (fuKuanDanWeiList.size() != 0) {
                            for (int i = 0; i < fuKuanDanWeiList.size(); i++) {
                                // Each entry reads "vip_no,company_name", and picking one puts
                                // that text into the field.
                                danwei_list.add(i, fuKuanDanWeiList.get(i).getVip_no() + "," + fuKuanDanWeiList.get(i).getCompany_name());
                            }
                            danwei_adapter = new ArrayAdapter<String>(OnlineOrderDetailActivity.this,
                                    android.R.layout.simple_list_item_1,
                                    danwei_list);
                            fukuandanwei.setAdapter(danwei_adapter);
                            // Shows the full list as soon as the field gains focus, before
                            // anything is typed.
                            fukuandanwei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                @Override
                                public void onFocusChange(View v, boolean hasFocus) {
                                    AutoCompleteTextView view = (AutoCompleteTextView) v;
                                    if (hasFocus) {
                                        view.showDropDown();
                                    }
                                }
                            });
                        }
                    }
                } else {
                    fuKuanDanWeiList = new ArrayList<FuKuanDanWei>();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // On failure the existing list and adapter are left as they were.
                loading(false);
            }
        });
    }

    /**
     * Reads the transfer fee field as it currently stands, so call addYunFei first when the row
     * fees change, or the total uses the previous transfer fee. For example, 140 transport, 10
     * delivery, 10 transfer, 0 other and 3.5 insurance gives 163.5, shown as "164".
     */
    public void addTotal() {
        Double transportFee = Double.parseDouble(ToolString.emptyToString(totalTransportFee.getText().toString(), "0.0"));
        Double deliveryFee1 = Double.parseDouble(ToolString.emptyToString(deliveryFee.getText().toString(), "0.0"));
        Double transferFee1 = Double.parseDouble(ToolString.emptyToString(transferFee.getText().toString(), "0.0"));
        Double otherFee1 = Double.parseDouble(ToolString.emptyToString(otherFee.getText().toString(), "0.0"));
        Double insurance1 = Double.parseDouble(ToolString.emptyToString(insurance.getText().toString(), "0.0"));
        // total has no text watcher, so writing it reruns nothing. The kickback check reads it
        // only when the kickback changes.
        total.setText(double_s("" + (transportFee + deliveryFee1 + transferFee1 + otherFee1 + insurance1)));
    }

    /**
     * Works out the row 1 fee from its count, weight and volume fields and priceBean. Empty fields,
     * and a weight of a lone ".", count as 0. With no priceBean every product is 0, so the row fee
     * shows "0".
     */
    public void getMaxXiaoJi1() {
        // The count is parsed as a double, so a fractional count is priced here even though
        // getOptions parses counts as integers.
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount1.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getNumberPrice(), "0.0"));
        }
        numberPrice1 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(".".equals(goodsWeight1.getText().toString()) ? "" : goodsWeight1.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getWeightPrice(), "0.0"));
        }
        weightPrice1 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume1.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean.getVolumePrice(), "0.0"));
        }
        volumePrice1 = voluem1 * voluemprice1;

        // The row fee is the largest of the three products, not their sum. For example, 10 pieces
        // at 2 gives 20, 50 kg at 0.5 gives 25, and 1.2 m³ at 30 gives 36, so the row fee is 36.
        transportfee1_d = numberPrice1;
        if (transportfee1_d < weightPrice1) {
            transportfee1_d = weightPrice1;
        }
        if (transportfee1_d < volumePrice1) {
            transportfee1_d = volumePrice1;
        }

        // Writing transportFee1 fires its watcher, so every call here also recomputes freight and
        // total.
        transportFee1.setText(double_s("" + transportfee1_d));
    }

    /**
     * Uses the same rule as getMaxXiaoJi1 for row 2, priced by priceBean2.
     */
    public void getMaxXiaoJi2() {
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount2.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean2 != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getNumberPrice(), "0.0"));
        }
        numberPrice2 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(".".equals(goodsWeight2.getText().toString()) ? "" : goodsWeight2.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean2 != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getWeightPrice(), "0.0"));
        }
        weightPrice2 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume2.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean2 != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean2.getVolumePrice(), "0.0"));
        }
        volumePrice2 = voluem1 * voluemprice1;

        transportfee2_d = numberPrice2;
        if (transportfee2_d < weightPrice2) {
            transportfee2_d = weightPrice2;
        }
        if (transportfee2_d < volumePrice2) {
            transportfee2_d = volumePrice2;
        }

        // Writing transportFee2 fires its watcher, which refreshes freight and total.
        transportFee2.setText(double_s("" + transportfee2_d));
    }

    /**
     * Uses the same rule as getMaxXiaoJi1 for row 3, priced by priceBean3.
     */
    public void getMaxXiaoJi3() {
        Double number1 = Double.parseDouble(ToolString.emptyToString(goodsAmount3.getText().toString(), "0.0"));
        Double numberprice1 = 0.0;
        if (priceBean3 != null) {
            numberprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getNumberPrice(), "0.0"));
        }
        numberPrice3 = number1 * numberprice1;

        Double weight1 = Double.parseDouble(ToolString.emptyToString(".".equals(goodsWeight3.getText().toString()) ? "" : goodsWeight3.getText().toString(), "0.0"));
        Double weightprice1 = 0.0;
        if (priceBean3 != null) {
            weightprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getWeightPrice(), "0.0"));
        }
        weightPrice3 = weight1 * weightprice1;

        Double voluem1 = Double.parseDouble(ToolString.emptyToString(goodsVolume3.getText().toString(), "0.0"));
        Double voluemprice1 = 0.0;
        if (priceBean3 != null) {
            voluemprice1 = Double.parseDouble(ToolString.emptyToString(priceBean3.getVolumePrice(), "0.0"));
        }
        volumePrice3 = voluem1 * voluemprice1;

        transportfee3_d = numberPrice3;
        if (transportfee3_d < weightPrice3) {
            transportfee3_d = weightPrice3;
        }
        if (transportfee3_d < volumePrice3) {
            transportfee3_d = volumePrice3;
        }

        // Writing transportFee3 fires its watcher, which refreshes freight and total.
        transportFee3.setText(double_s("" + transportfee3_d));
    }


    /**
     * Rounds up to a whole number and returns it with no decimal part, so "12.01" becomes "13",
     * "12.0" becomes "12" and "-2.5" becomes "-2". The input must be a numeric string. An empty or
     * non-numeric value throws NumberFormatException, and null throws NullPointerException.
     */
    public String double_s(String price) {
        double d = Double.parseDouble(price);
        double ceil = Math.ceil(d);
        // Math.round on the ceiling returns a long, so the result never has a decimal point. For
        // example, "163.5" becomes ceil 164.0 and then "164".
        return "" + Math.round(ceil);
    }

    }
