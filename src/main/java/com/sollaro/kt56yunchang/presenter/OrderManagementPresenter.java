/*
 * Loads pages of orders into the IOrderManagement view, either from explicit paging and filter
 * arguments or from a caller-built query map. Both paths show the loading indicator and send one
 * asynchronous request. In the callback they clear the indicator, then either fill the list on a
 * SUCCESS return code or pass null rows with a zero total.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.ordermanagment.IOrderManagement;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderManagementPresenter {
    private IOrderManagement iOrderManagement;

    public OrderManagementPresenter(IOrderManagement orderManagement) {
        iOrderManagement = orderManagement;
    }

    /**
     * Unlike the online list presenter, neither overload checks connectivity or login before
     * requesting.
     */
    public void loadDatas(int pageNo, int pageSize, String orderStatus, String sitesCode) {
        try {
            iOrderManagement.loading(true);
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint
                    (ApiHost.server()).build();
            IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
            // Each argument is turned into text by concatenation, so a null orderStatus or
            // sitesCode is sent as the string "null"; the current site's and user's codes are
            // appended from BaseApp.
            iOrderApi.getOrderList("" + pageNo, "" + pageSize, "" + orderStatus, "" + sitesCode, BaseApp
                    .gainContext().getSiteInfo().getCode(), BaseApp.gainContext().getUserInfo().getCode(), new
                    Callback<RespBean>() {
                        @Override
                        public void success(RespBean result, Response response) {
                            iOrderManagement.loading(false);
                            ReturnCode returnCode = result.resp.getReturnCode();
                            if (returnCode!= null && ReturnCode.SUCCESS.equals(returnCode)) {
                                iOrderManagement.refreshListView(result.resp.getList(), result.resp.getTotal());
                            } else {
                                // Non-success codes, including a missing one, clear the list and
                                // toast the server message through ToolAlert rather than the view.
                                iOrderManagement.refreshListView(null, 0L);
                                ToolAlert.toastShort(result.resp.getMessage());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Transport or HTTP failures also clear the list, with a generic error
                            // string.
                            iOrderManagement.loading(false);
                            iOrderManagement.refreshListView(null, 0L);
                            iOrderManagement.toast(R.string.http_exception_error);
                        }
                    });
        } catch (Exception e) {

            // An exception thrown while building or sending the request is only printed; no
            // callback runs for it and the view gets no message.
            e.printStackTrace();
        }

    }

    /**
     * The map is sent as given. Unlike the first overload, this path has no try block, so a
     * failure while building the request propagates to the caller.
     */
    public void loadDatas(Map<String, String> options) {
        iOrderManagement.loading(true);
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
        IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
        iOrderApi.getOrderList(options, new Callback<RespBean>() {
            @Override
            public void success(RespBean result, Response response) {
                iOrderManagement.loading(false);
                ReturnCode returnCode = result.resp.getReturnCode();
                if (returnCode!= null && ReturnCode.SUCCESS.equals(returnCode)) {
                    iOrderManagement.refreshListView(result.resp.getList(), result.resp.getTotal());
                } else {
                    iOrderManagement.refreshListView(null, 0L);
                    ToolAlert.toastShort(result.resp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                iOrderManagement.loading(false);
                iOrderManagement.refreshListView(null, 0L);
                iOrderManagement.toast(R.string.http_exception_error);
            }
        });
    }
}
