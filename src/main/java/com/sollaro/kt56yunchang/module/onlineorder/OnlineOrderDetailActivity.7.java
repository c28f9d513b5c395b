package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.Popu_vip;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {

    private AlertDialog.Builder alertDialog;
    private String conCode;
    private String conId;
    @Bind(R.id.mark)
    EditText mark;
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    private String yichang_daima;
    VipNumberBean vipNumberBean = new VipNumberBean();

    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.consignee_address)
    EditText consigneeAddress;
    @Bind(R.id.consignee_company)
    EditText consigneeCompany;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.daozhan)
    NiceSpinner daozhan;
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.tranfer)
    CheckBox tranfer;

    private List<CooperativeSiteInfo> coopers;
    private String coopersCode;
    private List consignee_sites_list;
    private List siteList;
    private String editStr1;
    private PriceBean priceBean;
    private String shipCode;
    private String shipId;
    private SitesInfoBean sitesInfo;
    private List<TransitBean> transitBeanList;
    private String freightType = "1";
    private String transferRate = "0.0";
    private String lowest_transfer = "0.0";

    private String boolTransfer = "0";//是否中转   0：不中转  1中转

    private String shouhuo_renzheng;

    private String shouhuo_yichang = "0";

    private String levelCode = "";

    private String identifications = "";
    private String priceCode = "";
    private String priceCode2 = "";
    private String consAddress = "";

    public void getHuiYuan2() {
        if (!"".equals(editStr1) && !"0".equals(editStr1)) {
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
            final IOtherApi otherApi = restAdapter.create(IOtherApi.class);
            loading(true);
            otherApi.getVipDetail(editStr1, new Callback<RespVipNumberBean>() {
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
                                for (int i = 0; i < consignee_sites_list.size(); i++) {
                                    if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))) {
                                        daozhan.setSelectedIndex(i);
                                        consAddress = coopers.get(i).getAddress();//到站地址 中转时的出发地
                                        Log.e("gethuiyuan2", "daozhan.setSelectedIndex(i);");
                                        coopersCode = vipNumberBean.getConsignee_sites();
                                        String[] strings = ((String) siteList.get(i)).split(",");
                                        mark.setText(strings[0]);
                                        getTranfer();
                                        loadPrice(goodsName1.getText().toString());
                                        loadPrice2(goodsName2.getText().toString());
                                        loadPrice3(goodsName3.getText().toString());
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
                            final Popu_vip popuVip = new Popu_vip(OnlineOrderDetailActivity.this, list, new Popu_vip.OnPopSettingListener() {
                                @Override
                                public void jump(VipNumberBean vipNumberBean) {

                                    consignee.setText(vipNumberBean.getContact_man());
                                    consigneePhone.setText(vipNumberBean.getContact_phone());
                                    consigneeAddress.setText(vipNumberBean.getAddress());
                                    consigneeCompany.setText(vipNumberBean.getCompany_name());
                                    shipId = vipNumberBean.getId_card_number();
                                    shipCode = vipNumberBean.getUserCode();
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
                                                String[] strings = ((String) siteList.get(i)).split(",");
                                                mark.setText(strings[0]);
                                                getTranfer();
                                                loadPrice(goodsName1.getText().toString());
                                                loadPrice2(goodsName2.getText().toString());
                                                loadPrice3(goodsName3.getText().toString());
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
}
