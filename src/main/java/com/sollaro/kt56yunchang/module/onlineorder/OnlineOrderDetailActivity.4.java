package com.sollaro.kt56yunchang.module.onlineorder;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.GoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.GoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.OnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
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
    private OnlineOrderBean onlineOrderBean;
    @Bind(R.id.collect_payment_fee_way)
    NiceSpinner collectPaymentFeeWay;
    private List<String> agency_datas;
    private List<String> transport_datas;
    @Bind(R.id.transport_fee_way)
    NiceSpinner transportFeeWay;
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.dayin)
    TextView dayin;
    @Bind(R.id.goodsName1)
    TextView goodsName1;
    @Bind(R.id.goodsPacking1)
    TextView goodsPacking1;
    @Bind(R.id.goodsVolume1)
    EditText goodsVolume1;
    @Bind(R.id.goodsWeight1)
    EditText goodsWeight1;
    @Bind(R.id.goodsAmount1)
    EditText goodsAmount1;
    @Bind(R.id.transport_fee1)
    EditText transportFee1;
    @Bind(R.id.goodsName2)
    TextView goodsName2;
    @Bind(R.id.goodsPacking2)
    TextView goodsPacking2;
    @Bind(R.id.goodsVolume2)
    EditText goodsVolume2;
    @Bind(R.id.goodsWeight2)
    EditText goodsWeight2;
    @Bind(R.id.goodsAmount2)
    EditText goodsAmount2;
    @Bind(R.id.transport_fee2)
    EditText transportFee2;
    @Bind(R.id.goodsName3)
    TextView goodsName3;
    @Bind(R.id.goodsPacking3)
    TextView goodsPacking3;
    @Bind(R.id.goodsVolume3)
    EditText goodsVolume3;
    @Bind(R.id.goodsWeight3)
    EditText goodsWeight3;
    @Bind(R.id.goodsAmount3)
    EditText goodsAmount3;
    @Bind(R.id.transport_fee3)
    EditText transportFee3;
    @Bind(R.id.goods2)
    LinearLayout goods2;
    @Bind(R.id.goods3)
    LinearLayout goods3;
    private List siteList, consignee_sites_list;
    private List<GoodsDetailBean> goodsDetailList;
    private List<GoodsPackgeBean> goodsPackgeBeanList;
    private List<GoodsPackgeBean> goodsList;
    private List<GoodsPackgeBean> packgeList;
    private String goodsCode1;
    private String goodsCode2;
    private String goodsCode3;

    public void getGoodsBeans() {
        RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(ApiHost.server()).build();
        final IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        loading(true);
        iOrderApi.getGoodsDetail(onlineOrderBean.getCode(),
                new Callback<RespGoodsDetailBean>() {
                    @Override
                    public void success(RespGoodsDetailBean respGoodsDetailBean, Response response) {
                        ReturnCode returnCode = respGoodsDetailBean.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            goodsDetailList = respGoodsDetailBean.resp.getRows();
                            if (goodsDetailList.size() == 1) {
                                goodsAmount1.setText(goodsDetailList.get(0).getGoodsNumber());

                                goodsName1.setText(goodsDetailList.get(0).getGoodsName());
                                goodsPacking1.setText(goodsDetailList.get(0).getGoodsPacking());
                                goodsVolume1.setText(goodsDetailList.get(0).getGoodsVolume());
                                goodsWeight1.setText(double_s(goodsDetailList.get(0).getGoodsWeight()));
                                transportFee1.setText(double_s(goodsDetailList.get(0).getGoodsFreight()));
                                goodsCode1 = goodsDetailList.get(0).getCode();

                                loadPrice(goodsDetailList.get(0).getGoodsName());

                            }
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
                            addYunFei();
                            addTotal();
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


    @Override
    public void initView() {
        title.setTitle("在线接单");
        agency_datas = new ArrayList<>();
        agency_datas.add("现金");
        agency_datas.add("银行卡");
        agency_datas.add("垫付");
        collectPaymentFeeWay.attachDataSource(agency_datas);
        collectPaymentFeeWay.setSelectedIndex(0);

        transport_datas = new ArrayList<>();

        transport_datas.add("到付");
        transport_datas.add("内付");
        transport_datas.add("月结");
        transport_datas.add("拆分");

        transportFeeWay.attachDataSource(transport_datas);
        transportFeeWay.setSelectedIndex(0);

        dayin.setVisibility(View.GONE);

        siteList = new ArrayList();

        consignee_sites_list = new ArrayList();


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

                    }
                });

    }


}
