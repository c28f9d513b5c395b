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
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.TransitBean;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.Popu_vip;
import com.sollaro.kt56yunchang.network.IOtherApi;
import com.sollaro.kt56yunchang.widget.nicespinner.NiceSpinner;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {
    @Bind(R.id.id)
    TextView id;
    @Bind(R.id.consignee)
    EditText consignee;
    @Bind(R.id.consignee_phone)
    EditText consigneePhone;
    @Bind(R.id.consignee_address)
    EditText consigneeAddress;
    @Bind(R.id.consignee_company)
    EditText consigneeCompany;
    @Bind(R.id.consignee_number)
    EditText consigneeNumber;
    @Bind(R.id.shou_yichang)
    TextView shou_yichang;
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
    @Bind(R.id.mark)
    EditText mark;
    @Bind(R.id.mudidi)
    LinearLayout mudidi;
    @Bind(R.id.tranfer)
    CheckBox tranfer;
    private String freightType="1";
    private String transferRate="0.0";
    private String lowest_transfer="0.0";
    private String boolTransfer="0";
    private String coopersCode;
    private String yichang_daima;///异常代码
    private String conId;
    private String conCode;
    private String levelCode="";
    private String editStr1;
    private String shouhuo_renzheng;
    private String shouhuo_yichang="0";
    private String identifications="";
    private List<CooperativeSiteInfo> coopers;
    private List consignee_sites_list;
    private List siteList;
    private SitesInfoBean sitesInfo;
    private List<TransitBean> transitBeanList;

    VipNumberBean vipNumberBean=new VipNumberBean();

    private AlertDialog.Builder alertDialog ;
    private String priceCode="";
    private String priceCode2="";
    private String consAddress="";

    //收货人电话查询
    //会员手机 2
    public void getHuiYuanPhone2(){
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
                                    editStr1= vipNumberBean.getVip_no();
                                    consigneeNumber.setText(editStr1);
                                    identifications=vipNumberBean.getIdentification();
                                    transferRate = vipNumberBean.getTransfer_payment();
                                    if ("1".equals(shouhuo_yichang)){
                                        shou_yichang.setVisibility(View.VISIBLE);
                                        yichang_daima = vipNumberBean.getBlacklist_remark();
                                    }else{
                                        shou_yichang.setVisibility(View.GONE);
                                    }
                                    if ("".equals(vipNumberBean.getTransfer_code())){
                                        tranfer.setChecked(false);
                                        boolTransfer  =  "0";
                                        mudidi.setVisibility(View.GONE);
                                        endSite.setText("");
                                        transferRate="0.0";
                                    }else{
                                        if (sitesInfo.getCode().equals(vipNumberBean.getConsignee_sites())){
                                            alertDialog.create().show();
                                            tranfer.setChecked(false);
                                            boolTransfer  =  "0";
                                            mudidi.setVisibility(View.GONE);
                                            endSite.setText("");
                                            transferRate = "0.0";
                                        }else{
                                            tranfer.setChecked(true);
                                            boolTransfer = "1";
                                            mudidi.setVisibility(View.VISIBLE);
                                            endSite.setText(vipNumberBean.getTransfer_code());
                                            for (int i=0;i< consignee_sites_list.size();i++){
                                                if (vipNumberBean.getConsignee_sites().equals(consignee_sites_list.get(i))){
                                                    daozhan.setSelectedIndex(i);
                                                    consAddress=coopers.get(i).getAddress();
                                                    Log.e("huiyuanphone2","daozhan.setSelectedIndex(i);");
                                                    String string = (String) siteList.get(i);
                                                    String[] str2 = string.split(",");
                                                    mark.setText(str2[0]);
                                                    coopersCode=vipNumberBean.getConsignee_sites();
                                                    getTranfer();
                                                }
                                            }
                                        }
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
                                }else if (vipDetailBeanList.size()>1){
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
                                            editStr1 = vipNumberBean.getVip_no();
                                            identifications = vipNumberBean.getIdentification();
                                            consigneeNumber.setText(editStr1);
                                            transferRate = vipNumberBean.getTransfer_payment();
                                            Log.e("transferRate_vip",transferRate);
                                            if ("1".equals(shouhuo_yichang)){
                                                shou_yichang.setVisibility(View.VISIBLE);
                                                yichang_daima = vipNumberBean.getBlacklist_remark();
                                            }else{
                                                shou_yichang.setVisibility(View.GONE);
                                            }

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
                                                        String string = (String) siteList.get(i);
                                                        String[] str2 = string.split(",");
                                                        mark.setText(str2[0]);
                                                        coopersCode=vipNumberBean.getConsignee_sites();
                                                        getTranfer();
                                                    }
                                                }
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

}
