/*
 * Validates an online order form held as a string map. When it passes, the form is posted to the
 * server and the Bluetooth printer screen opens with the saved data. record shows a toast for the
 * first failed check only; passing input is filtered into a new map and handed to submit. submit
 * checks connectivity and sends the request. On a SUCCESS code it adds the server's order codes,
 * forwards the map and finishes this view.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.os.Bundle;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.IBaseView;
import com.sollaro.kt56yunchang.model.bean.OrderPrint;
import com.sollaro.kt56yunchang.model.bean.RecordBackBean;
import com.sollaro.kt56yunchang.model.bean.RespRecordBackBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.print.BTPrinterActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolString;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderRecordPresenter {
    private IBaseView mIRecordView;

    public OnlineOrderRecordPresenter(IBaseView recordView) {
        mIRecordView = recordView;
    }

    /**
     * 保存信息
     *
     * @param options
     */
    public void record(Map<String, String> options) {
        // Each payment field is given "0" as the emptyToString fallback before parsing; a
        // non-numeric value makes Float.parseFloat throw NumberFormatException, which record does
        // not catch.
        float consigneepay=Float.parseFloat(ToolString.emptyToString(options.get("CONSIGNEEPAY"),"0"));
        float shipmentspay=Float.parseFloat(ToolString.emptyToString(options.get("SHIPMENTSPAY"),"0"));
        float checkoutpay=Float.parseFloat(ToolString.emptyToString(options.get("CHECKOUTPAY"),"0"));
        float deductpay=Float.parseFloat(ToolString.emptyToString(options.get("DEDUCTPAY"),"0"));
        // The sum and TRANSPORT_FEE are compared after scaling to cents and rounding, which
        // absorbs float error: payments 10.5 and 20 give 3050, matching a fee of "30.50", while a
        // fee of "30.4" gives 3040 and is rejected.
        float sum=consigneepay+shipmentspay+checkoutpay+deductpay;
        //运费与各项付款之和不相等时无法保存
        if(Math.round(sum*100)!=Math.round(Float.parseFloat(ToolString.emptyToString(options.get("TRANSPORT_FEE"),"0"))*100)){
            mIRecordView.toast(R.string.transportfee_error);
        }else if("1".equals(options.get("collectionPay"))&&(ToolString.isEmpty(options.get("ACCOUNT_NAME"))||ToolString.isEmpty(options.get("BANK_ACCOUNT")))) {
            // Bank details are required only when collectionPay is exactly "1"; any other value
            // skips this check.
            mIRecordView.toast(R.string.bank_info_null);
        }
        else if(ToolString.isEmpty(options.get("CARGO_NUMBER"))||"0".equals(options.get("CARGO_NUMBER"))) {
            // A cargo count of exactly "0" is rejected like an empty one.
            mIRecordView.toast(R.string.cargo_number_null);
        }
        else if(ToolString.isEmpty(options.get("PASS_SITES_CODE"))){
            mIRecordView.toast(R.string.pass_sites_null);
        }
        else {

            // Writing the filtered values into a fresh map keeps the caller's map unchanged when
            // submit later adds orderCode and cargoCode.
            Map<String, String> optionsC = new HashMap<>();
            for (Map.Entry<String, String> entry : options.entrySet()) {
                String key = entry.getKey();
                String value = ToolString.StringFilter(entry.getValue());
                optionsC.put(key, value);
            }
            submit(optionsC);
        }
    }

    /**
     * 提交信息
     *
     * @param options
     */
    private void submit(final Map<String, String> options) {
        // Connectivity is checked only after validation, so form errors are reported even while
        // offline.
        if (!mIRecordView.isNetworkConnected()) {
            mIRecordView.toast(R.string.network_not_connected);
        } else {
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
            IOrderApi orderApi = restAdapter.create(IOrderApi.class);
            mIRecordView.loading(true);
            orderApi.onlineRecord(options, new Callback<RespRecordBackBean>() {
                @Override
                public void success(RespRecordBackBean result, Response response) {
                    mIRecordView.loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode!= null && ReturnCode.SUCCESS.equals(returnCode)) {
                        RecordBackBean rbb = result.resp.getObj();
                        Bundle bundle = new Bundle();
                        // When a record is returned, its order and cargo codes are stored. Without
                        // one, the server message is stored as orderCode and cargoCode stays
                        // absent.
                        if (rbb != null) {
                            String orderCode = rbb.getOrderCode();
                            String cargoCode = rbb.getCode();
                            options.put("orderCode",orderCode);
                            options.put("cargoCode",cargoCode);
                        } else {
                            options.put("orderCode",result.resp.getMessage());

                        }
                        OrderPrint order = new OrderPrint();
                        order.setOrder(options);
                        bundle.putSerializable("orderdatas", order);
                        bundle.putString("which", "main");
                        mIRecordView.overlay(BTPrinterActivity.class, bundle);
                        mIRecordView.finishMe();
                    } else {
                        // On a non-success code finishMe is not called, so this view remains after
                        // the message is shown.
                        mIRecordView.toast(result.resp.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    mIRecordView.loading(false);
                    mIRecordView.toast(R.string.http_exception_error);
                }
            });
        }
    }

}
