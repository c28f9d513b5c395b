/*
 * Hosts the main screen, where three radio buttons switch between the home, order and
 * personal-center fragments inside R.id.frame, with home shown first. onCreate sets up, in order:
 * layout and view binding, crash reporting, a one-shot wake-up alarm at the BaseApp time, push
 * tags, an update check when online, the default fragment and the tab listener. It finally calls
 * loadData, which fetches cooperative sites for the current site and stores them in BaseApp.
 * BaseApp must already hold site and user info when this activity starts.
 */
package com.sollaro.kt56yunchang.module.main;

import com.sollaro.kt56yunchang.network.ApiHost;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.sollaro.kt56yunchang.R;
import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.ReturnCode;
import com.sollaro.kt56yunchang.module.fragment.HomeFragment;
import com.sollaro.kt56yunchang.module.fragment.OrderManangeFragment;
import com.sollaro.kt56yunchang.module.fragment.PeopleCenterFragment;
import com.sollaro.kt56yunchang.network.IOrderApi;
import com.sollaro.kt56yunchang.service.AlarmReceiver;
import com.sollaro.kt56yunchang.widget.DoubleClickExitHelper;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivity extends FragmentActivity {
    @Bind(R.id.rb_order)
    RadioButton rbOrder;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_people)
    RadioButton rbPeople;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    private DoubleClickExitHelper mDoubleClickExit;
    private OrderManangeFragment orderManangeFragment;
    private PeopleCenterFragment peopleCenterFragment;
    private HomeFragment homeFragment;
    /**
     * Used by both the default-fragment setup and the tab listener, so it is assigned before
     * either runs.
     */
    FragmentManager fManager;
    private List<CooperativeSiteInfo> coopers;
    private BaseApp baseApp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        baseApp = ((BaseApp) getApplication());
        // Binding must follow setContentView, since it looks the four views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        Log.e("sitecode", BaseApp.gainContext().getSiteInfo().getCode());
        fManager = getSupportFragmentManager();
        //注册崩溃捕获
        PgyCrashManager.register(this);

        // The alarm time is today with the hour, minute and second from BaseApp; milliseconds keep
        // their current value. If that time has already passed, AlarmManager fires at once, e.g.
        // with an hour of 8 and the activity opened at 10:00.
        Calendar c=Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, BaseApp.shi);
        c.set(java.util.Calendar.MINUTE, BaseApp.fen);
        c.set(java.util.Calendar.SECOND, BaseApp.miao);

        Intent intent=new Intent("cn.pocketdigi.update.alarm");
        intent.setClass(this, AlarmReceiver.class);
        // Request code 0 with the same intent yields an equal PendingIntent each time, so a later
        // onCreate replaces the pending alarm rather than adding a second one.
        PendingIntent pi= PendingIntent.getBroadcast(this, 0, intent, 0);
        AlarmManager am= (AlarmManager) getSystemService(ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);

        //极光推送多标签设置
        String[] tag=BaseApp.gainContext().getUserInfo().getJpushTag().split(",");
        // Tags come from the user's comma-separated push tag and only the first two are added:
        // "a,b,c" adds a and b, while a lone "a" adds none.
        if(tag.length>=2){    //保证至少有两个标签
            Set<String> tagSet = new HashSet<String>();
            tagSet.add(tag[0]);
            tagSet.add(tag[1]);
            JPushInterface.addTags(getApplicationContext(), 1,tagSet);
        }

        // The update check is registered only when a network is available; otherwise no update
        // prompt appears for this launch.
        if (isNetworkConnected(getApplicationContext())) {
            PgyUpdateManager.register(this, "com.sollaro.kt56yunchang.priviter", new UpdateManagerListener() {
                @Override
                public void onUpdateAvailable(final String result) {
                    // 将新版本信息封装到AppBean中
                    final AppBean appBean = getAppBeanFromString(result);

                    // The dialog has an empty message and a single button, which starts
                    // downloading appBean's URL; onNoUpdateAvailable does nothing.
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("更新")
                            .setMessage("")
                            .setNegativeButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            startDownloadTask(
                                                    MainActivity.this,
                                                    appBean.getDownloadURL());
                                        }
                                    }).show();
                }

                @Override
                public void onNoUpdateAvailable() {

                }
            });
        }

        // Home is added before the listener exists, so homeFragment is already non-null and a tap
        // on rb_home shows it instead of adding a second copy.
        setDefultFregment();
       /**
        * 双击返回键退出的帮助类
        */
       mDoubleClickExit = new DoubleClickExitHelper(this);
       radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
               // Each change hides every fragment created so far, then adds the chosen one on
               // first use or shows it again, so each tab keeps its instance across switches.
               FragmentTransaction transaction = fManager.beginTransaction();
               hideFragments(transaction);
               switch (checkedId){
                   case R.id.rb_order:
                       if (orderManangeFragment == null){
                           orderManangeFragment = new OrderManangeFragment();
                           transaction.add(R.id.frame,orderManangeFragment);
                       }else{
                           transaction.show(orderManangeFragment);
                       }
                       transaction.commit();
                       break;
                   case R.id.rb_home:
                       if (homeFragment == null){
                           homeFragment = new HomeFragment();
                           transaction.add(R.id.frame,homeFragment);
                       }else{
                           transaction.show(homeFragment);
                       }
                       transaction.commit();
                       break;
                   case R.id.rb_people:
                       if (peopleCenterFragment == null){
                           peopleCenterFragment = new PeopleCenterFragment();
                           transaction.add(R.id.frame,peopleCenterFragment);
                       }else{
                           transaction.show(peopleCenterFragment);
                       }
                       transaction.commit();
                       break;
               }
           }
       });

        loadData();
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * whether the active network reports itself available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Creates a new HomeFragment on every call and adds it to R.id.frame.
     */
    public void setDefultFregment() {
        homeFragment = new HomeFragment();
        FragmentTransaction transaction = fManager.beginTransaction();
        transaction.add(R.id.frame, homeFragment);
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 返回键交给双击退出帮助类处理
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes only to DoubleClickExitHelper, whose result is returned as is; the
            // default back handling is not reached.
            return mDoubleClickExit.onKeyDown(keyCode,event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragments not yet created are null and skipped, so this can run before every tab has been
     * opened.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null){
            transaction.hide(homeFragment);
        }
        if (peopleCenterFragment != null){
            transaction.hide(peopleCenterFragment);
        }
        if (orderManangeFragment != null){
            transaction.hide(orderManangeFragment);
        }
    }



    /**
     * Writes nothing to outState and does not call the base method, so no fragment or view state
     * is saved in the bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Runs only when both site and user info exist, and queries with the current site code and an
     * empty second argument. The call is asynchronous. On success with a non-null body and a
     * SUCCESS code, the list goes to coopers and BaseApp; any other outcome, including failure,
     * leaves both unchanged.
     */
    public void loadData() {

        // Adapter 初始化
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint(ApiHost.server())
                .build();
        IOrderApi orderApi = restAdapter.create(IOrderApi.class);

        if(BaseApp.gainContext().getSiteInfo() != null && BaseApp.gainContext().getUserInfo() != null){
            orderApi.getCooperativeSiteInfo(BaseApp.gainContext().getSiteInfo().getCode(), "", new retrofit.Callback<RespArriveSiteBean>() {
                @Override
                public void success(RespArriveSiteBean cooperativeSiteInfoSimpleQueryResult, Response response) {
                    if (cooperativeSiteInfoSimpleQueryResult == null) {
                        return;
                    } else {
                        ReturnCode returnCode = cooperativeSiteInfoSimpleQueryResult.resp.getReturnCode();
                        if (returnCode != null) {
                            if (ReturnCode.SUCCESS.equals(returnCode)) {
                                coopers = cooperativeSiteInfoSimpleQueryResult.resp.getList();
                                baseApp.setCoopers(coopers);
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                }
            });
        }

    }

}
