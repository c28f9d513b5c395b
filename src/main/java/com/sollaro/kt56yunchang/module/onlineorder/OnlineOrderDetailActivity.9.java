package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.GetOrderEntity;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.Order_Bean;
import com.sollaro.kt56yunchang.model.bean.RespTransitBean;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    @Bind(R.id.endSite)
    TextView endSite;
    @Bind(R.id.consignor_name)
    EditText consignorName;
    @Bind(R.id.consignor_phone)
    EditText consignorPhone;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.transferFee)
    EditText transferFee;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.dayin)
    TextView dayin;
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
    private OnlineOrderBean onlineOrderBean;
    /*Transit*/
    private List<TransitBean> transitBeanList;

    private List<String> transitNameList;

    VipNumberBean vipNumberBean=new VipNumberBean();


    private String shipCode;
    private String shipId;
    private String conCode;
    private String conId;
    private String fahuo_renzheng;
    private String fahuo_yichang;
    private String yichang_daima;
    private String yichang_daima2;
    private String freightType="1";
    private String transferRate="0.0";
    private Order_Bean order=null;
    private String passCode="";
    private String priceCode="";
    private String priceCode1="";
    public int first=0;

    public void getEdit(){
        if("".equals(consignorName.getText().toString())){
            toast("发货人不能为空");
        }else if("".equals(consignorPhone.getText().toString())){
            toast("发货人电话不能为空");
        }else if("".equals(consigneePhone.getText().toString())){
            toast("收货人电话不能为空");
        }else if(!"".equals(goodsName1.getText().toString())&&!"".equals(goodsAmount1.getText().toString())&&!"".equals(transportFee1.getText().toString())){
            int i = goods2.getVisibility();
            int j = goods3.getVisibility();
            if(i==0&&("".equals(goodsName2.getText().toString())|| "".equals(goodsAmount2.getText().toString())|| "".equals(transportFee2.getText().toString()))){
                toast("请将货物2的信息填写完整");
            }else if(j==0&&("".equals(goodsName3.getText().toString())|| "".equals(goodsAmount3.getText().toString())|| "".equals(transportFee3.getText().toString()))){
                toast("请将货物3的信息填写完整");
            }else {
                submits();
            }
        }else {
            toast("请将货物1的信息填写完整");
        }
    }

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
    public void setGoods2Null(){
        goodsPacking2.setText("");
        goodsName2.setText("");
        goodsAmount2.setText("");
        goodsWeight2.setText("");
        goodsVolume2.setText("");
        transportFee2.setText("");
    }
    public void setGoods3Null(){
        goodsPacking3.setText("");
        goodsName3.setText("");
        goodsAmount3.setText("");
        goodsWeight3.setText("");
        goodsVolume3.setText("");
        transportFee3.setText("");
    }

    private String shouhuo_yichang="0";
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
                                    getGoodsBeans();

                                    shipCode=vipNumberBean.getUserCode();
                                    shipId=vipNumberBean.getId_card_number();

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
    private String priceCode2="";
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
                                    transferRate = vipNumberBean.getTransfer_payment();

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
                    ToolAlert.toastShort(respTransitBean.resp.getMessage());
                }

            }
            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
            }
        });
    }

}
