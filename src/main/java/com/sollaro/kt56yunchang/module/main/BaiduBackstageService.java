/*
 * Runs as a foreground service that keeps a Baidu LocationClient reporting about every 59 seconds
 * and uploads each fix that carries an address. onCreate starts the client through
 * localtionGeographyRegion, which registers this service as the listener, so results arrive in
 * onReceiveLocation. onDestroy stops the client through distory before leaving the foreground.
 * Each accepted fix overwrites the static lat and lng, which any code can read. When a saved
 * password and site info exist, the fix is also posted to the server with the bound vehicle code.
 */
package com.sollaro.kt56yunchang.module.main;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.network.IUserApi;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BaiduBackstageService extends Service implements
        BDLocationListener {

    /**
     * Scan interval in milliseconds handed to setScanSpan: 1000 * 59 = 59,000 ms, so a running
     * client reports roughly once every 59 seconds, about 61 times an hour.
     */
    private static final int UPDATE_TIME = 1000 * 59;
    private LocationClient locationClient = null;
    private int times=0;
    /**
     * Latest coordinates, static so they outlive the service instance; they stay -1 until the
     * first fix that has an address.
     */
    public static double lat = -1;
    public static double lng = -1;
    private Gson gson=new Gson();
    private Notification notification ;
    public static final int TYPE_Normal=1;
    public static final int TYPE_Progress=2;
    public static final int TYPE_BigText=3;
    public static final int TYPE_Inbox=4;
    public static final int TYPE_BigPicture=5;
    public static final int TYPE_Hangup=6;
    public static final int TYPE_Media=7;
    public static final int TYPE_Customer=8;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so clients that bind get no interface to call.
        return null;
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A fix without an address is treated as a failure: nothing is stored or uploaded, and
        // only a debug line is logged.
        if (StringUtils.isEmpty(bdLocation.getAddress())) {
            Log.d("定位失败", "");
        } else {
            // The coordinates are stored before the password check, so lat and lng stay current
            // even when no upload follows.
            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();
            int fen = getTimeFen();
            SharedPreferences sharedPreferences= BaseApp.gainContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            String password=sharedPreferences.getString("passWord", "");
            // With no saved password (the default is the empty string), the method returns without
            // uploading.
            if (StringUtils.isEmpty(password)){
                return;
            }
            // Without site info there is no vehicle to report, so the upload is skipped; otherwise
            // the site info's bound vehicle becomes vehicle_code.
            if (BaseApp.gainContext().getSiteInfo() != null) {
                times = fen;

                Map<String, String> options = new HashMap<String, String>();
                String location = bdLocation.getAddrStr();
                options.put("vehicle_code", String.valueOf(BaseApp.gainContext().getSiteInfo().getBindVehicle()));
                options.put("lng", lng+"");//经度
                options.put("lat", lat+"");//纬度
                options.put("location", location);


                // A new RestAdapter is built for every fix. submitLocation runs asynchronously and
                // the callback only logs, so a failed upload is not retried; the next fix is
                // simply sent about 59 s later.
                RestAdapter restAdapter = new RestAdapter.Builder()
                        .setEndpoint(ApiHost.server())
                        .build();
                IUserApi userApi = restAdapter.create(IUserApi.class);
                userApi.submitLocation(options, new Callback<ReturnBase>() {
                    @Override
                    public void success(ReturnBase returnBase, Response response) {
                        Log.e("上传定位：", options.toString());

                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Log.e("上传定位失败：", retrofitError.toString());
                    }
                });

            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("debug", "开启服务！");
        Log.d("debug", "Service实时定位fuwu = onCreate");
        localtionGeographyRegion(getApplicationContext());
          // Number 2, no auto-cancel and all default sound, vibration and light; tapping the
          // notification opens MainActivity through a PendingIntent with request code 1.
          NotificationCompat.Builder builder = (new NotificationCompat.Builder(this));
        builder.setNumber(2);
        builder.setAutoCancel(false);//自己维护通知的消失
        Intent intents =new Intent(this,MainActivity.class);
        PendingIntent pIntent= PendingIntent.getActivity(this,1,intents,0);
        builder.setContentIntent(pIntent);
        builder.setDefaults( Notification.DEFAULT_ALL );
             // The notification must exist before startForeground shows it under id 1; it stays
             // until stopForeground(true) in onDestroy removes it.
             notification = builder.build();
              //让当前service一直存在
              startForeground(1,notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("debug", "Service实时定位fuwu = onStartCommand");
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("debug", "Service实时定位fuwu = onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("debug", "Service实时定位fuwu = onDestroy");
        Log.d("debug", "前台服务已关闭");
        // Location updates are stopped first, so no fix is handled after the notification is
        // removed.
        distory();
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * The option and listener are set before start so the first results already use them;
     * requestLocation then asks for a fix at once instead of waiting a full scan span.
     */
    public void localtionGeographyRegion(Context context) {
        locationClient = new LocationClient(context);
        locationClient.setLocOption(getDefaultLocationClientOption());
        locationClient.registerLocationListener(this);
        locationClient.start();
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }

    public void distory() {
        // Stops and clears the client only when it is started; a client that never started stays
        // referenced.
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    private LocationClientOption mOption = null;

    /**
     * Builds the options once and caches them in mOption, so every call returns the same object:
     * high accuracy, bd09ll coordinates, a 59,000 ms span, and address, description and POI data.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if(mOption == null){
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
            mOption.setCoorType("bd09ll");// 设置返回的定位结果坐标系
            mOption.setScanSpan(UPDATE_TIME);// 设置发起定位请求的间隔
            mOption.setIsNeedAddress(true);// 设置需要地址信息
            mOption.setIsNeedLocationDescribe(true);// 设置需要地址描述
            mOption.setNeedDeviceDirect(false);// 设置不需要设备方向结果
            mOption.setLocationNotify(false);
            mOption.setIgnoreKillProcess(true);// stop的时候不杀死定位进程
            mOption.setIsNeedLocationDescribe(true);
            mOption.setIsNeedLocationPoiList(true);// 设置需要POI结果
            mOption.SetIgnoreCacheException(false);
            mOption.setIsNeedAltitude(false);// 设置不需要海拔信息
        }
        return mOption;
    }

    private int getTimeFen(){
        Date curDate =  new Date(System.currentTimeMillis());
        // Local time zone; getMinutes returns 0 to 59.
        return curDate.getMinutes();
    }

}
