/*
 * Logs a user in against the user service, either with typed credentials or with the ones saved
 * earlier. On success it stores the returned user, site and combined info on BaseApp, and sets
 * BaseApp's shi, fen and miao from the user's knock-off time. The three-argument login checks the
 * input, shows loading and saves the credentials to the "user" preferences, which the no-argument
 * login reads back. The no-argument login opens LoginActivity with from set to "splash" on any
 * failure, and that value makes a later typed login forward to MainActivity instead of just
 * closing. Both paths resume JPush if it was stopped, and logout clears state through BaseApp and
 * closes the view.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.app.IBaseView;
import com.sollaro.kt56yunchang.model.bean.ObjcBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.model.bean.SimpleRespBean;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.module.main.MainActivity;
import com.sollaro.kt56yunchang.module.user.LoginActivity;
import com.sollaro.kt56yunchang.network.IUserApi;
import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.google.gson.Gson;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserPresenter {
    Gson gson = new Gson();
    private IBaseView mUserView;
    private Context mContext;

    public UserPresenter(IBaseView userView) {
        this.mUserView = userView;
        // The view is cast to Context, so it must be an Android Context or construction fails.
        mContext = (Context) mUserView;
    }

    /**
     * from decides where a successful login goes: "splash" opens MainActivity, and anything else
     * finishes the current view.
     */
    public void login(final String userName, final String passWord, final String from) {

        // The checks run in order: network first, then account, then password. Only the first one
        // that fails shows its toast.
        if (!mUserView.isNetworkConnected()) {
            mUserView.toast(R.string.network_not_connected);

        } else if (ToolString.isEmpty(userName)) {
            mUserView.toast(R.string.login_check_account);
        } else if (ToolString.isEmpty(passWord)) {
            mUserView.toast(R.string.login_check_pass);
        } else {
            mUserView.loading(true);

            // Logging is set to NONE, so the credentials in this request are not written to the
            // log.
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(ApiHost.server()).build();
            IUserApi userApi = restAdapter.create(IUserApi.class);
            userApi.getUser(userName, passWord, new Callback<SimpleRespBean>() {
                @Override
                public void success(SimpleRespBean result, Response response) {
                    mUserView.loading(false);
                    // Any code other than SUCCESS, including a null one, shows the server message
                    // through ToolAlert and keeps the view open.
                    ReturnCode returnCode = result.resp.getReturnCode();
                    if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                        ObjcBean objcInfo = result.resp.getObj();
                        if (objcInfo != null) {
                            UserInfoBean userInfo = objcInfo.getUserInfoBean();
                            SitesInfoBean siteInfo = objcInfo.getSitesInfoBean();

                            // The part after the first space is read as H:M:S. For example, a time
                            // part of "18:30:05" sets shi 18, fen 30 and miao 5. If there is no
                            // space, the three values stay as they were. A time part with fewer
                            // than three colon-separated fields throws.
                            String[] knockOff = userInfo.getKnockOff().split(" ");
                            if (knockOff.length >= 2) {
                                String[] time = knockOff[1].split(":");
                                BaseApp.shi = Integer.valueOf(time[0]);
                                BaseApp.fen = Integer.valueOf(time[1]);
                                BaseApp.miao = Integer.valueOf(time[2]);

                            }

                            // The info is stored on the application object so later screens can
                            // read it.
                            BaseApp appContext = (BaseApp) mContext.getApplicationContext();
                            appContext.setObjcInfo(objcInfo);
                            appContext.setUserInfo(userInfo);
                            appContext.setSiteInfo(siteInfo);

                            // Saving the credentials here is what lets the no-argument login sign
                            // in again without typing. commit writes them synchronously.
                            SharedPreferences preferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = preferences.edit();
                            edit.putString("userName", userName);
                            edit.putString("passWord", passWord);
                            edit.commit();

                            if (JPushInterface.isPushStopped(mContext)) {
                                Log.d("debug", "jpush服务被停止 正在重新启动");
                                JPushInterface.resumePush(mContext);
                            }

                            if ("splash".equals(from)) {
                                mUserView.forward(MainActivity.class);
                            } else {
                                mUserView.finishMe();
                            }

                        } else {
                            ToolAlert.toastShort(result.resp.getMessage());
                        }

                    } else {
                        ToolAlert.toastShort(result.resp.getMessage());
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    mUserView.loading(false);
                    // Every transport or server failure shows the same wrong-username-or-password
                    // message.
                    mUserView.toast("用户名/密码错误!");
                }
            });

        }
    }


    /**
     * Silent sign-in with the saved credentials, with no loading indicator. Every failure ends on
     * LoginActivity with from set to "splash".
     */
    public void login() {

        if (!mUserView.isNetworkConnected()) {
            mUserView.toast(R.string.network_not_connected);
            Bundle bundle = new Bundle();
            bundle.putString("from", "splash");
            mUserView.forward(LoginActivity.class, bundle);

        } else {
            SharedPreferences preferences = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
            final String userName = preferences.getString("userName", null);
            final String passWord = preferences.getString("passWord", null);

            // If either saved value is missing or empty, no request is made and the login screen
            // opens.
            if (ToolString.isEmpty(userName) || ToolString.isEmpty(passWord)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "splash");
                mUserView.forward(LoginActivity.class, bundle);

            } else {

                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(ApiHost.server()).build();
                IUserApi userApi = restAdapter.create(IUserApi.class);
                userApi.getUser(userName, passWord, new Callback<SimpleRespBean>() {
                    @Override
                    public void success(SimpleRespBean result, Response response) {
                        ReturnCode returnCode = result.resp.getReturnCode();
                        if (returnCode != null && ReturnCode.SUCCESS.equals(returnCode)) {
                            ObjcBean objcInfo = result.resp.getObj();
                            if (objcInfo != null) {
                                UserInfoBean userInfo = objcInfo.getUserInfoBean();
                                SitesInfoBean siteInfo = objcInfo.getSitesInfoBean();

                                String[] knockOff = userInfo.getKnockOff().split(" ");
                                if (knockOff.length >= 2) {
                                    String[] time = knockOff[1].split(":");
                                    BaseApp.shi = Integer.valueOf(time[0]);
                                    BaseApp.fen = Integer.valueOf(time[1]);
                                    BaseApp.miao = Integer.valueOf(time[2]);

                                }

                                BaseApp appContext = (BaseApp) mContext.getApplicationContext();
                                appContext.setObjcInfo(objcInfo);
                                appContext.setUserInfo(userInfo);
                                appContext.setSiteInfo(siteInfo);

                                if (JPushInterface.isPushStopped(mContext)) {
                                    Log.d("debug", "jpush服务被停止 正在重新启动");
                                    JPushInterface.resumePush(mContext);
                                }

                                // Unlike the typed login, this path always forwards to
                                // MainActivity, since it is only entered from the splash flow.
                                mUserView.forward(MainActivity.class);

                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("from", "splash");
                                mUserView.forward(LoginActivity.class, bundle);

                            }

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "splash");
                            mUserView.forward(LoginActivity.class, bundle);
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "splash");
                        mUserView.forward(LoginActivity.class, bundle);
                    }
                });
            }
        }
    }

    /**
     * Clears the session through BaseApp before closing the view.
     */
    public void logout() {
        BaseApp baseApp = (BaseApp) ((Context) mUserView).getApplicationContext();
        baseApp.logout();
        mUserView.finishMe();
    }
}
