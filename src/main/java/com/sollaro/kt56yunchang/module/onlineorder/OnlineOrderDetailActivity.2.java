package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.VipNumberBean;
import com.sollaro.kt56yunchang.module.record.Popu_vip;
import com.sollaro.kt56yunchang.network.IOtherApi;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderDetailActivity extends BaseActivity {

    @Bind(R.id.tranfer)
    CheckBox tranfer;//是否中转
    @Bind(R.id.goodsName1)
    TextView goodsName1;//货物名称
    @Bind(R.id.goodsName2)
    TextView goodsName2;//货物名称
    @Bind(R.id.goodsName3)
    TextView goodsName3;//货物名称
    @Bind(R.id.consignor_name)
    EditText consignorName;//发货人
    @Bind(R.id.consignor_number)
    EditText consignorNumber;

    @Bind(R.id.consignor_phone)
    EditText consignorPhone;//发货人电话
    @Bind(R.id.consignor_address)
    EditText consignorAddress;//发货人地址
    @Bind(R.id.id)
    TextView id;
    private String freightType = "1";  //运费类型
    private String boolTransfer = "0"; //是否中转 0 不需要中转  1 需要中转

    private List<String> transitNameList;

    VipNumberBean vipNumberBean = new VipNumberBean();
    private String shipCode;//会员代码
    private String shipId;//会员身份证号码
    private String editStr;//会员卡号


    private String priceCode = "";
    private String priceCode1 = "";
    private String fahuo_yichang;
    private String fahuo_renzheng;
    private String yichang_daima2;
    @Bind(R.id.fa_renzheng)
    TextView fa_renzheng;
    @Bind(R.id.consignor_company_name)
    EditText consignorCompanyName;
    @Bind(R.id.fa_yichang)
    TextView fa_yichang;


    //通过手机号获取
    public void getHuiYuanPhone1() {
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
                            if (list.size() == 1) {
                                vipNumberBean = list.get(0);
                                consignorName.setText(vipNumberBean.getContact_man());
                                consignorPhone.setText(vipNumberBean.getContact_phone());
                                consignorAddress.setText(vipNumberBean.getAddress());
                                consignorCompanyName.setText(vipNumberBean.getCompany_name());
                                shipCode = vipNumberBean.getUserCode();
                                shipId = vipNumberBean.getId_card_number();
                                fahuo_renzheng = vipNumberBean.getAuthentication();
                                editStr = vipNumberBean.getVip_no();
                                fahuo_yichang = vipNumberBean.getIs_blacklist();
                                consignorNumber.setText(editStr);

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
                                Popu_vip popu_vip = new Popu_vip(OnlineOrderDetailActivity.this, list, new Popu_vip.OnPopSettingListener() {
                                    @Override
                                    public void jump(VipNumberBean vipNumberBean1) {
                                        consignorName.setText(vipNumberBean1.getContact_man());
                                        consignorPhone.setText(vipNumberBean1.getContact_phone());
                                        consignorAddress.setText(vipNumberBean1.getAddress());
                                        consignorCompanyName.setText(vipNumberBean1.getCompany_name());
                                        shipCode = vipNumberBean1.getUserCode();
                                        shipId = vipNumberBean1.getId_card_number();
                                        editStr = vipNumberBean1.getVip_no();
                                        fahuo_renzheng = vipNumberBean1.getAuthentication();
                                        consignorNumber.setText(editStr);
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

}
