package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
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
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.ReturnShortCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.EditTextUtil;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.id)
    TextView id;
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
    private String huidan = "0";//默认0表示不是返货单

    //中转
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    private String boolTransfer = "0";
    //配货站
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    private List<String> transitNameList;
    private List<TransitBean> transitBeanList;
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
    private List<String> agency_datas;
    //到付
    @Bind(R.id.dao)
    EditText dao;
    private String daofu = "";
    //内付
    @Bind(R.id.nei)
    EditText nei;
    private String neifu = "";
    //原单号
    @Bind(R.id.CargoNumber)
    EditText CargoNumber;
    //运费付款方式
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    @Bind(R.id.pay_way)
    LinearLayout payWay;
    //托运客户信息
    @Bind(R.id.consignor_number)
    EditText consignorNumber;
    @Bind(R.id.consignor_name)
    EditText consignorName;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    @Bind(R.id.consignor_address)
    EditText consignorAddress;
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
    @Bind(R.id.yue)
    EditText yue;
    @Bind(R.id.insurance)
    EditText insurance;
    @Bind(R.id.kickback)
    EditText kickback;
    @Bind(R.id.delivery)
    CheckBox delivery;
    private String songhuoshangmen = "0";
    @Bind(R.id.total)
    EditText total;
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.transportFee)
    EditText transportFee;
    @Bind(R.id.poundage)
    EditText poundage;
    @Bind(R.id.deliveryFee)
    EditText deliveryFee;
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
    TextView goodsName1;
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    //货物信息2
    @Bind(R.id.huowu2)
    LinearLayout huowu2;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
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
    TextView goodsName3;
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
    private List<String> transport_datas;
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.fukuandanwei)
    AutoCompleteTextView fukuandanwei;
    private List<FuKuanDanWei> fuKuanDanWeiList = new ArrayList<>();
    private List danwei_list = new ArrayList<>();
    private ArrayAdapter<String> danwei_adapter;
    @Bind(R.id.dayin)
    TextView dayin;
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    @Bind(R.id.consigneeID)
    EditText consigneeID;
    @Bind(R.id.consignorID)
    EditText consignorID;
    @Bind(R.id.remark)
    TextView remark;
    private List consignee_sites_list;

    private List<CooperativeSiteInfo> coopers;
    private String coopersCode;
    private List siteList;

    private UserInfoBean user;
    private AlertDialog.Builder alertDialog;
    private SitesInfoBean sitesInfo;
    private int goodsIndex = 0;
    private String shipId;//当前始发站ID
    private String shipCode;//当前始发站Code
    private String agencyType = "0";//默认配送
    private String daozhan_st = "";

    private Handler handler = new Handler();
    public int first = 0;
    @Bind(R.id.goods1)
    LinearLayout goods1;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    private String goodsCode1;
    private String goodsCode2;
    private String goodsCode3;
    private String conCode;
    private String conId;
    private List<GoodsPackgeBean> goodsList;
    private List<GoodsDetailBean> goodsDetailList;
    private GoodsDetailBean goodsEntity1;
    private GoodsDetailBean goodsEntity2;
    private GoodsDetailBean goodsEntity3;
    private List<GoodsPackgeBean> packgeList;
    private BaseApp baseApp;
    @Bind(R.id.addGoods)
    LinearLayout addGoods;
    @Bind(R.id.cleanGoods)
    LinearLayout cleanGoods;
    private OnlineOrderBean onlineOrderBean;
    @Bind(R.id.shou_renzheng)
    TextView shou_renzheng;
    private String freightType = "1";
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;
    private String editStr;
    private String editStr1;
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
    private PriceBean priceBean;
    private PriceBean priceBean2;
    private PriceBean priceBean3;
    /**
     * 中转中心折扣，仅供中转站
     */
    private String transferRate = "0.0";
    /**
     * 中转最低消费，仅供中转站
     */
    private String lowest_transfer = "0.0";
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    private String fahuo_renzheng;
    private String shouhuo_renzheng;
    private String fahuo_yichang;

    private String yuejie = "";
    private String yichang_daima;
    private String yichang_daima2;
    private Order_Bean order = null;
    private String shouhuo_yichang = "0";//收货异常
    private String levelCode = "";//中转中心的值
    private String passCode = "";
    private String identifications = "";
    ReturnShortCode returnShortCode;
    VipNumberBean vipNumberBean = new VipNumberBean();
    private String priceCode = "";
    private String priceCode2 = "";
    private String priceCode1 = "";
    private String consAddress = "";
    private String contactPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_order_detail);
        ButterKnife.bind(this);
        coopers = new ArrayList<>();
        loadData();

        //获取用户信息

        baseApp = (BaseApp) getApplication();
        user = baseApp.getUserInfo();
        sitesInfo = baseApp.getSiteInfo();
        transitNameList = new ArrayList<>();
        transitBeanList = new ArrayList<>();
        if (user == null || user.getSitesCode() == null) {
            ToolAlert.toastShort(getResources().getString(R.string.user_null));
            forward(LoginActivity.class);
            finish();

        }

        init();

        initView();
        initListener();
        getDanWei();

        goodsDetailList = new ArrayList<>();
    }

    public void init() {
        EditTextUtil.setPricePoint(goodsVolume1);
        EditTextUtil.setPricePoint(goodsVolume2);
        EditTextUtil.setPricePoint(goodsVolume3);
        EditTextUtil.setPricePoint(transportFee1);
        EditTextUtil.setPricePoint(transportFee2);
        EditTextUtil.setPricePoint(transportFee3);
        EditTextUtil.setPricePoint(goodsValues);
        EditTextUtil.setPricePoint(collectPayment);
    }

    public void loadData() {

        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint
          (ApiHost.server()).build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        loading(true);

        if (BaseApp.gainContext().getSiteInfo() == null || BaseApp.gainContext().getUserInfo() == null) {
            return;
        }
        orderApi.getCooperativeSiteInfo(BaseApp.gainContext().getSiteInfo().getCode(), levelCode, new Callback<RespArriveSiteBean>
          () {
            @Override
            public void success(RespArriveSiteBean cooperativeSiteInfoSimpleQueryResult, Response response) {

                loading(false);
                if (cooperativeSiteInfoSimpleQueryResult != null) {

                    ReturnCode returnCode = cooperativeSiteInfoSimpleQueryResult.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        coopers = cooperativeSiteInfoSimpleQueryResult.resp.getList();
                        if (coopers != null && !coopers.isEmpty()) {
                            siteList.clear();
                            consignee_sites_list.clear();
                            for (int i = 0; i < coopers.size(); i++) {
                                if (!sitesInfo.getCode().equals(coopers.get(i).getCode())) {
                                    siteList.add(coopers.get(i).getIdentification() + "," + coopers.get(i).getName());
                                    consignee_sites_list.add(coopers.get(i).getCode());
                                    Log.e("coopers", coopers.get(i).getIdentification() + "," + coopers.get(i).getName());
                                }
                            }
                            for (int i = 0; i < siteList.size(); i++) {
                                if (daozhan.getText().toString().equals(siteList.get(i))) {
                                    daozhan.setSelectedIndex(i);
                                    Log.e("loadData", "daozhan.setSelected");
                                    return;
                                }
                            }
                            daozhan.attachDataSource(siteList);
                            String[] strings = ((String) siteList.get(0)).split(",");
                            getCodeForName(strings[1]);
                            passCode = coopers.get(0).getCode();
                            consAddress = coopers.get(0).getAddress();
                            contactPhone = coopers.get(0).getContact_phone();

                            if (first == 0) {
                                getTranfer();
                            }

                            Log.e("passCode", "   " + passCode);
                        } else {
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

    }
