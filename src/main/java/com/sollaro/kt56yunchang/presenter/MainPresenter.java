/*
 * Requests banner images from the server and passes them to the IMain view supplied at
 * construction. The asynchronous Retrofit callback gives the view either the returned list or null
 * when the request fails.
 */
package com.sollaro.kt56yunchang.presenter;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.content.Context;

import com.sollaro.kt56yunchang.model.bean.ImageBean;
import com.sollaro.kt56yunchang.model.bean.SimpleQueryResult;
import com.sollaro.kt56yunchang.module.main.IMain;
import com.sollaro.kt56yunchang.network.IOtherApi;

import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainPresenter {
    private IMain mIMain;

    public MainPresenter(IMain iMain) {
        mIMain = iMain;
    }


    public void initBanner() {
        // When offline, no request is made and the view's initBanner is not called at all.
        if (mIMain.isNetworkConnected()) {
            RestAdapter restAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.FULL).setEndpoint(
                    ApiHost.server()).build();
            IOtherApi iOtherApi = restAdapter.create(IOtherApi.class);
            iOtherApi.getAD("0x09ab38", "APP_SITE_INDEXPIC", new Callback<SimpleQueryResult<ImageBean>>() {
                @Override
                public void success(SimpleQueryResult<ImageBean> result, Response response) {
                    List<ImageBean> bannerBeans = result.getList();
                    mIMain.initBanner(bannerBeans);
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    // Null is how the view learns that the request failed.
                    mIMain.initBanner(null);
                }
            });
        }

    }

    public void checkUpdate() {
        // The cast requires the IMain implementation to be a Context; any other implementation
        // makes it throw ClassCastException.
        Context context = (Context) mIMain;
    }
}
