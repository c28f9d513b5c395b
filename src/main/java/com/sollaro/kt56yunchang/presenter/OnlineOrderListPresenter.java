/*
 * Loads pages of online orders into the IOnlineOrderList view. Both loadDatas overloads pass the
 * same gate: when offline a toast is shown; with no logged-in user a toast is shown and the view
 * forwards to LoginActivity. Only then is the loading indicator shown and the asynchronous request
 * sent. Each callback clears the indicator first, then fills the list on a SUCCESS return code or
 * hands the view null rows and a zero total otherwise.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.util.Log;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.RespOnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.onlineorder.IOnlineOrderList;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;

import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OnlineOrderListPresenter {
    private IOnlineOrderList mIOnlineOrderList;

    public OnlineOrderListPresenter(IOnlineOrderList onlineOrderList) {
        mIOnlineOrderList = onlineOrderList;
    }

    /**
     * Page number and size go out as strings together with the current site's code, so pageNo 2
     * and pageSize 20 are sent as "2" and "20".
     */
    public void loadDatas(int pageNo, int pageSize) {
        if (!mIOnlineOrderList.isNetworkConnected()) {
            mIOnlineOrderList.toast(R.string.network_not_connected);
        } else {
            if (!mIOnlineOrderList.isLogin()) {
                mIOnlineOrderList.toast(R.string.user_null);
                mIOnlineOrderList.forward(LoginActivity.class, null);
            } else {
                // Turned on only after both gates pass; every callback path below turns it off
                // before touching the list.
                mIOnlineOrderList.loading(true);
                RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
                IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
                iOrderApi.getOnlineOrderList("" + pageNo, "" + pageSize, "" +
                        BaseApp.gainContext().getSiteInfo().getCode(), new Callback<RespOnlineOrderBean>() {
                    @Override
                    public void success(RespOnlineOrderBean result, Response response) {
                        mIOnlineOrderList.loading(false);
                        ReturnCode returnCode = result.resp.getReturnCode();
                        // A null return code is handled like any non-success code: the list gets
                        // null rows with total 0L and the server message is toasted.
                        if (returnCode!= null && ReturnCode.SUCCESS.equals(returnCode)) {
                            mIOnlineOrderList.refreshListView(result.resp.getRows(), result.resp.getTotal());
                        } else {
                            mIOnlineOrderList.refreshListView(null, 0L);
                            ToolAlert.toastShort(result.resp.getMessage());
                        }
                    }

                    // Retrofit reports network errors, non-success HTTP statuses and unreadable
                    // bodies here; the user sees only the generic HTTP error string, not the
                    // error's details.
                    @Override
                    public void failure(RetrofitError error) {
                        mIOnlineOrderList.loading(false);
                        mIOnlineOrderList.refreshListView(null, 0L);
                        mIOnlineOrderList.toast(R.string.http_exception_error);
                    }
                });
            }
        }
    }

    /**
     * Uses the same gate and result handling as the paged overload, but options is sent as given,
     * with no page or site values added here, and this adapter logs full request and response
     * traffic.
     */
    public void loadDatas(Map<String, String> options) {
        if (!mIOnlineOrderList.isNetworkConnected()) {
            mIOnlineOrderList.toast(R.string.network_not_connected);
        } else {
            if (!mIOnlineOrderList.isLogin()) {
                mIOnlineOrderList.toast(R.string.user_null);
                mIOnlineOrderList.forward(LoginActivity.class, null);
            } else {
                mIOnlineOrderList.loading(true);
                RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint
                        (ApiHost.server())
                        .build();
                IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
                iOrderApi.getOnlineOrderList(options, new Callback<RespOnlineOrderBean>() {
                    @Override
                    public void success(RespOnlineOrderBean result, Response response) {
                        mIOnlineOrderList.loading(false);
                        // Logs the server message followed by the row count, counting a null row
                        // list as 0.
                        Log.i("TAG", "getMessage" + result.resp.getMessage() + (result.resp.getRows() == null ? 0 : result.resp.getRows().size()));
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if (returnCode!= null && ReturnCode.SUCCESS.equals(returnCode)) {
                            mIOnlineOrderList.refreshListView(result.resp.getRows(), result.resp.getTotal());
                        } else {
                            mIOnlineOrderList.refreshListView(null, 0L);
                            ToolAlert.toastShort(result.resp.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mIOnlineOrderList.loading(false);
                        mIOnlineOrderList.refreshListView(null, 0L);
                        mIOnlineOrderList.toast(R.string.http_exception_error);
                    }
                });
            }
        }
    }
}
