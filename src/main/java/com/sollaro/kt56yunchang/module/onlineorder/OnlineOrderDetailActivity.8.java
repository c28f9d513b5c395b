package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.PriceBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity  {
    @Bind(R.id.transport_fee1) EditText transportFee1;
    @Bind(R.id.consignor_name) EditText consignorName;
    @Bind(R.id.consignor_company_name) EditText consignorCompanyName;
    @Bind(R.id.consignor_address) EditText consignorAddress;
    @Bind(R.id.consignor_phone) EditText consignorPhone;
    @Bind(R.id.consignor_number) EditText consignorNumber;
    @Bind(R.id.consignee) EditText consignee;
    @Bind(R.id.consignee_address) EditText consigneeAddress;
    @Bind(R.id.consignee_company) EditText consigneeCompany;
    @Bind(R.id.consignee_phone) EditText consigneePhone;
    @Bind(R.id.consignee_number) EditText consigneeNumber;
    @Bind(R.id.endSite) TextView endSite;
    @Bind(R.id.goodsName1) TextView goodsName1;
    @Bind(R.id.goodsAmount1) EditText goodsAmount1;
    @Bind(R.id.goodsWeight1)EditText goodsWeight1;
    @Bind(R.id.goodsPacking1) TextView goodsPacking1;
    @Bind(R.id.goodsVolume1) EditText goodsVolume1;
    @Bind(R.id.goodsName2) TextView goodsName2;
    @Bind(R.id.goodsAmount2) EditText goodsAmount2;
    @Bind(R.id.goodsWeight2)EditText goodsWeight2;
    @Bind(R.id.goodsPacking2) TextView goodsPacking2;
    @Bind(R.id.goodsVolume2) EditText goodsVolume2;
    @Bind(R.id.goodsName3) TextView goodsName3;
    @Bind(R.id.goodsAmount3) EditText goodsAmount3;
    @Bind(R.id.goodsWeight3)EditText goodsWeight3;
    @Bind(R.id.goodsPacking3) TextView goodsPacking3;
    @Bind(R.id.goodsVolume3) EditText goodsVolume3;
    @Bind(R.id.otherFee)EditText otherFee;

    @Bind(R.id.transport_fee2) EditText transportFee2;
    @Bind(R.id.transport_fee3) EditText transportFee3;
    @Bind(R.id.total_transportFee)EditText totalTransportFee;
    @Bind(R.id.mark) EditText mark;
    @Bind(R.id.CargoNumber) EditText CargoNumber;
    @Bind(R.id.insurance) EditText insurance;
    @Bind(R.id.poundage) EditText poundage;
    @Bind(R.id.transferFee) EditText transferFee;
    @Bind(R.id.deliveryFee) EditText deliveryFee;
    @Bind(R.id.kickback) EditText kickback;
    @Bind(R.id.otherFeeName) EditText otherFeeName;
    @Bind(R.id.yue) EditText yue;
    @Bind(R.id.nei) EditText nei;
    @Bind(R.id.dao) EditText dao;
    @Bind(R.id.fukuandanwei)
    AutoCompleteTextView fukuandanwei;
    @Bind(R.id.goods_values)EditText goodsValues;
    @Bind(R.id.collect_payment)EditText collectPayment;
    @Bind(R.id.total)EditText total;
    @Bind(R.id.remark)
    TextView remark;
    private String agencyType = "0";//机构类型,0数字机构（默认）,1物理机构
    private String freightType = "1";//运费类型,1,2,3,4
    private String yuejie = "";
    private String daofu = "";
    private String neifu = "";
    private String huidan ="0";//是否回单（0不回单（默认） 1回单）
    private String boolTransfer ="0";//是否转单（是：1，否：0）
    private String songhuoshangmen="0";//0自提提货（默认）1送货上门
    private Order_Bean order = null;
    private String priceCode = "";

    private String conCode;
    private String conId;
    private String shipCode;
    private String shipId;
    private String coopersCode;
    private String goodsCode1;
    private String goodsCode2;
    private String goodsCode3;
    private OnlineOrderBean onlineOrderBean;
    private List<GoodsDetailBean> goodsDetailList;
    private List<CooperativeSiteInfo> coopers;
    private GoodsDetailBean goodsEntity1;
    private GoodsDetailBean goodsEntity2;
    private GoodsDetailBean goodsEntity3;
    private PriceBean priceBean2;
    private PriceBean priceBean3;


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


    public Map<String, String> getOptions() {
        if (!isLogin()) {
            toast(R.string.user_null);
            forward(LoginActivity.class, null);
        }
        Map<String, String> options = new HashMap<>();
        options.put("agency", poundage.getText().toString());//代收款

        options.put("autoIdentification", mark.getText().toString());//识别码
        int i1 = Integer.parseInt(ToolString.emptyToString(goodsAmount1.getText().toString().trim(), "0"));
        int i2 = Integer.parseInt(ToolString.emptyToString(goodsAmount2.getText().toString().trim(), "0"));
        int i3 = Integer.parseInt(ToolString.emptyToString(goodsAmount3.getText().toString().trim(), "0"));
        options.put("cargoNumber", i1 + i2 + i3 + "");//货物数量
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
        // the payment office code is the part after the comma
        if (!"".equals(fukuandanwei.getText().toString().trim())){
            options.put("paymentOffice",fukuandanwei.getText().toString().trim().split(",")[1]);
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
        options.put("paymentType", agencyType);//机构类型:0数字机构（默认）,1物理机构
        options.put("remark", remark.getText().toString().trim());//备注
        options.put("shipmentsAdress", consignorAddress.getText().toString().trim());//发件人地址
        options.put("shipmentsCompany", consignorCompanyName.getText().toString().trim());//发件人公司
        options.put("shipmentsId", shipId);//发件人账号
        options.put("shipmentsName", consignorName.getText().toString().trim());//发件人名称
        options.put("shipmentsPay", neifu);//内付
        options.put("shipmentsPhone", consignorPhone.getText().toString().trim());//发件人电话
        options.put("shipmentsVip", consignorNumber.getText().toString().trim());//发件人vip号
        options.put("shortMidCode", CargoNumber.getText().toString().trim());//短中码
        options.put("sumFee", total.getText().toString().trim());//合计
        options.put("sitesCode", BaseApp.gainContext().getSiteInfo().getCode());//网点code
        options.put("transferFee", transferFee.getText().toString().trim());//转单费
        options.put("transportFee", totalTransportFee.getText().toString().trim());//运费
        options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());
        options.put("cargoCode", onlineOrderBean.getCode());
        return options;
    }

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
                    ToolAlert.toastShort(respGoodsDetailBean.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }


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
}
