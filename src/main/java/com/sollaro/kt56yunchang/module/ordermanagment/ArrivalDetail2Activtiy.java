/*
 * Shows one order's details for sign-off and submits the pickup person's name and phone to release
 * the cargo. onCreate reads the order passed in the intent and fills the read-only text views from
 * it. initView sets the title and makes the icon open a picker of four signing options. Submitting
 * sends a releaseCargo request through Retrofit; on success it returns a result and closes the
 * screen.
 */
package com.sollaro.kt56yunchang.module.ordermanagment;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseActivity;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.OrderBean;
import com.sollaro.kt56yunchang.model.bean.RespReturnBase;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.widget.MyTitleLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ArrivalDetail2Activtiy extends BaseActivity {

    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.sv_scrollView)
    ScrollView svScrollView;
    @Bind(R.id.title)
    MyTitleLayout title;
    @Bind(R.id.trackNumber)
    TextView trackNumber;
    @Bind(R.id.goodsNumber)
    TextView goodsNumber;
    @Bind(R.id.goods_name)
    TextView goodsName;
    @Bind(R.id.goods_amount)
    TextView goodsAmount;
    @Bind(R.id.consignee_name)
    TextView consigneeName;
    @Bind(R.id.shipments_name)
    TextView shipmentsName;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.remark)
    TextView remark;
    @Bind(R.id.transport_fee)
    TextView transportFee;
    @Bind(R.id.shipments_pay)
    TextView shipmentsPay;
    @Bind(R.id.checkout_pay)
    TextView checkoutPay;
    @Bind(R.id.deduct_pay)
    TextView deductPay;
    @Bind(R.id.consignee_pay)
    TextView consigneePay;
    /**
     * Set once in onCreate from the intent and read again on submit for the codes sent to the
     * server.
     */
    private OrderBean order;
    @Bind(R.id.delivery_name)
    EditText deliveryName;
    @Bind(R.id.delivery_phone)
    EditText deliveryPhone;
    @Bind(R.id.delivery_IDCard)
    EditText deliveryIDCard;
    @Bind(R.id.tihuo_iv)
    ImageView tihuo_iv;   //提货人
    /**
     * Signing options offered by the popup; filled in onCreate before any tap can open it.
     */
    private List<String> list = new ArrayList<>();
    private BasePopWin basePopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_detail2_activtiy);
        ButterKnife.bind(this);
        list.add("本人签收");
        list.add("司机代签");
        list.add("同事代签");
        list.add("门卫签收");
        // The intent must carry an order extra, because the setText calls below dereference it
        // without a null check.
        order = (OrderBean) getIntent().getSerializableExtra("order");
        initView();
        trackNumber.setText(order.getOrder_code());
        goodsNumber.setText(order.getShort_order_code());
        goodsName.setText(order.getCargo_name());
        if (order.getCargo_number().isEmpty()) {
            goodsAmount.setText(order.getShort_order_code());
        }
        goodsAmount.setText(order.getCargo_number());
        consigneeName.setText(order.getConsignee_name());
        shipmentsName.setText(order.getShipments_name());
        createTime.setText(order.getCreate_time());
        remark.setText(order.getRemark());
        transportFee.setText(order.getTransport_fee());
        shipmentsPay.setText(order.getShipments_pay());
        checkoutPay.setText(order.getCheckout_pay_real());
        consigneePay.setText(order.getConsignee_pay());

    }

    protected void initView() {
        title.setTitle("运单签收");
        title.setRightTextVisible(false);
        tihuo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is created on each tap and given the option list and the
                // deliveryName field.
                basePopup = new BasePopWin(ArrivalDetail2Activtiy.this, list, deliveryName);
                basePopup.showPopupWindow();

            }
        });


    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        Map<String, String> options = new HashMap<>();
        // The map mixes order codes, the typed name and phone (which may be empty) and the
        // logged-in user's site and user codes.
        options.put("cargoCode", order.getCode());
        options.put("signInfo", order.getSign_info());
        options.put("signName", deliveryName.getText().toString());
        options.put("signPhone", deliveryPhone.getText().toString());
        options.put("sitesCode", BaseApp.gainContext().getUserInfo().getSitesCode());
        options.put("uniqueOrderCode", order.getUnique_order_code());
        options.put("userCode", BaseApp.gainContext().getUserInfo().getCode());

        // A new RestAdapter pointing at ApiHost.server() is built on every submit.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);
        // Loading is shown before the asynchronous call and hidden in both callbacks.
        loading(true);
        orderApi.releaseCargo(options, new Callback<RespReturnBase>() {
            @Override
            public void success(RespReturnBase result, Response response) {
                loading(false);
                toast(result.resp.getMessage());
                // Returns the activity's own starting intent as data, with result code 10002,
                // before finishing.
                setResult(10002, getIntent());
                finishMe();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                loading(false);
                // On failure the screen stays open with the entered values, so the user can submit
                // again.
                toast(R.string.http_exception_error);
            }
        });


    }
}
