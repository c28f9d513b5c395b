package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.Popu_vip;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;

    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;

    @Bind(R.id.consignor_name)
    EditText consignorName;

    @Bind(R.id.consignor_address)
    EditText consignorAddress;

    @Bind(R.id.title)
    MyTitleLayout title;

    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;

    @Bind(R.id.fa_yichang)
    TextView fa_yichang;

    private String fahuo_renzheng;
    private String fahuo_yichang;

    private String yichang_daima2;


    VipNumberBean vipNumberBean = new VipNumberBean();

    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    private GoodsDetailBean goodsEntity1;
    private GoodsDetailBean goodsEntity2;

    private GoodsDetailBean goodsEntity3;

    private List<CooperativeSiteInfo> coopers;

    private String editStr;

    private String shipCode;
    private String shipId;

    private String freightType = "1";
    private Order_Bean order = null;
    private String identifications = "";

    private String priceCode="";
    private String priceCode1="";
    private String consAddress = "";
    private String contactPhone = "";


    private Map<String, String> getParams_2() {
        Map<String, String> params = null;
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

        String str = order.getShortOrderCode();
        String[] strs = str.split("-");

        params.put("autoIdentification", strs[0]);
        params.put("shortMidCode", strs[1]);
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
        for (int i = 0; i < coopers.size(); i++) {
            if (coopers.get(i).getCode().equals(order.getConsigneeSites())) {
                daozhan = coopers.get(i).getName();
            }
        }
        Log.i("TAG", "到站  " + daozhan);

        params.put("consName", daozhan);
        params.put("delivery_address", order.getDeliveryAddress());
        params.put("shipments_adress", "" + consignorAddress.getText().toString().trim());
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


    public void getHuiYuan1() {

        if ("".equals(editStr) || "0".equals(editStr)) {
            return;
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(ApiHost.server())
                .build();
        IOtherApi customerApi = restAdapter.create(IOtherApi.class);
        loading(true);
        customerApi.getVipDetail(editStr, new Callback<RespVipNumberBean>() {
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
