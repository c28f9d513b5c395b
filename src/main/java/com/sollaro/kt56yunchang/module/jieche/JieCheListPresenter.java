/*
 * Runs the two requests behind the vehicle-receiving list and reports results to a
 * JieCheManagement view. Each call first checks connectivity, then login, sending the user to
 * LoginActivity when not logged in. It then shows loading, builds a Retrofit RestAdapter for
 * ApiHost.server() and sends an asynchronous request whose callbacks clear loading. loadDatas
 * fetches one page for the current site and answers with refreshListView in every callback path.
 * jieChe receives one vehicle record and asks the view to remove its row on success. The only
 * state kept is the view reference.
 */
package com.sollaro.kt56yunchang.module.jieche;

import com.sollaro.kt56yunchang.network.ApiHost;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.JieCheListBean;
import com.sollaro.kt56yunchang.model.bean.RespReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class JieCheListPresenter {
    private JieCheManagement jieCheManagement;

    public JieCheListPresenter(JieCheManagement jieCheManagement) {
        this.jieCheManagement = jieCheManagement;
    }

    /**
     * pageNo and pageSize are sent as strings. When offline or logged out, the request is skipped
     * and refreshListView is not called.
     */
    public void loadDatas(int pageNo, int pageSize) {
        if (!jieCheManagement.isNetworkConnected()) {
            jieCheManagement.toast(R.string.network_not_connected);
        } else if (!jieCheManagement.isLogin()) {
            jieCheManagement.toast(R.string.user_null);
            jieCheManagement.forward(LoginActivity.class, null);
        } else {
            jieCheManagement.loading(true);
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
            IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
            // Only the site code and the paging values vary. The other arguments are the fixed
            // values written here: empty strings and "2".
            iOrderApi.getJieCheList("", BaseApp.gainContext().getSiteInfo().getCode() + "", "", "", "2", pageNo + "", pageSize + "", new Callback<JieCheListBean>() {

                @Override
                public void success(final JieCheListBean result, Response response) {
                    jieCheManagement.loading(false);
                    ReturnCode returnCode = result.resp.getReturnCode();
                    // Anything but SUCCESS is reported as an empty page with total 0, and the
                    // server's message is shown as a toast.
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        jieCheManagement.refreshListView(result.resp.getRows(), result.resp.getTotal());
                    } else {
                        jieCheManagement.refreshListView(null, 0);
                        ToolAlert.toastShort(result.resp.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    jieCheManagement.loading(false);
                    // Passing null and 0 lets the view end its refresh indicator and lifts its
                    // end-of-list limit.
                    jieCheManagement.refreshListView(null, 0);
                    jieCheManagement.toast(R.string.http_exception_error);
                }
            });
        }
    }

    /**
     * position is the row index in the view's list at click time. It is handed back unchanged to
     * removeItem.
     */
    public void jieChe(String vehicleRecordCode, final int position) {

        if (!jieCheManagement.isNetworkConnected()) {
            jieCheManagement.toast(R.string.network_not_connected);
        } else if (!jieCheManagement.isLogin()) {
            jieCheManagement.toast(R.string.user_null);
            jieCheManagement.forward(LoginActivity.class, null);
        } else {
            jieCheManagement.loading(true);
            RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ApiHost.server()).build();
            IOrderApi iOrderApi = restAdapter.create(IOrderApi.class);
            // Sends the current site code, the logged-in user's code and the record being
            // received.
            iOrderApi.getJieChe(BaseApp.gainContext().getSiteInfo().getCode(), BaseApp.gainContext().getUserInfo().getCode(), vehicleRecordCode, new Callback<RespReturnBase>() {
                @Override
                public void success(final RespReturnBase result, Response response) {
                    jieCheManagement.loading(false);
                    // Any exception while reading the response, such as a null resp, is caught and
                    // ignored, so neither the row removal nor the toast happens.
                    try {
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            jieCheManagement.removeItem(position);
                        }
                        // The server's message is shown for both success and non-success codes.
                        jieCheManagement.toast(result.resp.getMessage());
                    } catch (Exception e) {

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    jieCheManagement.loading(false);
                    jieCheManagement.toast("接车失败，请检查网络");
                }
            });
        }

    }

}
