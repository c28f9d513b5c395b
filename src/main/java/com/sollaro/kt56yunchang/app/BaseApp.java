/*
 * Holds application-wide state and acts as a service hub. onCreate stores the context in a static
 * field for gainContext and installs crash handlers; init then opens the cache, binds the printer
 * service, parses the cooperative-site list and reads the device id, and push setup runs last. The
 * logged-in user, site and vehicle objects live in static fields shared by all screens, and
 * setting a user also loads that user's config and schedules push alias registration. A stack of
 * weak activity references, fed by BaseActivity, lets the app finish screens in bulk. The printer
 * host, port and version and the order counters are persisted through ACache, and their getters
 * let a stored value override the in-memory field.
 */
package com.sollaro.kt56yunchang.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.sollaro.kt56yunchang.model.bean.ConfigCache;
import com.sollaro.kt56yunchang.model.bean.CooperativeSiteInfo;
import com.sollaro.kt56yunchang.model.bean.ObjcBean;
import com.sollaro.kt56yunchang.model.bean.SitesInfoBean;
import com.sollaro.kt56yunchang.model.bean.UserInfoBean;
import com.sollaro.kt56yunchang.utils.ACache;
import com.sollaro.kt56yunchang.utils.JsonUtil;
import com.sollaro.kt56yunchang.utils.ToolString;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gprinter.aidl.GpService;
import com.pgyersdk.crash.PgyCrashManager;
import com.zj.btsdk.BluetoothService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import rego.PrintLib.regoPrinter;

public class BaseApp extends Application {
    public static final String[] bankNames = {"临商银行"};
    public static boolean reloadAfterPrint = false;
    public static regoPrinter printer = null;

    /**
     * Set once in onCreate, and both gainContext and the static push handler rely on it, so
     * neither works before the application is created.
     */
    public static Context context;
    //运货单打印机端口号
    public static final int LablePrinterPort = 1;
    public static final int lablePort = LablePrinterPort;
    //办单打印机端口号
    public static final int orderPort = 0;
    public static boolean isLableConnected = false;
    public static boolean isOrderConnected = false;
    //用户信息
    private static UserInfoBean userInfo;
    //添加机构信息
    private static SitesInfoBean siteInfo;
    //当前车辆信息
    private static ObjcBean objcInfo;

    public static int state;
    private ACache mCache;
    /**
     * 合作网点列表
     */
    private static String consineeSitesJson = "[{\"address\":\"暂无\",\"amount\":0,\"area\":null,\"code\":\"93cb0d26f2414c0eae0fbf0d06bd8e32\",\"cooperativeSiteCode\":\"a4923811d8de404794ae3183123a3c40\",\"financeLimit\":0,\"identification\":\"01\",\"isAgentAdd\":0,\"linkman\":\"暂无\",\"logisticsName\":\"示例总部\",\"mobile\":null,\"phone\":\"13800000001\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"示例总部\",\"stockFinanceLimit\":0},{\"address\":\"示例路1号\",\"amount\":0,\"area\":\"山东省临沂市兰山区\",\"code\":\"a1c61e9f443e49fdb15019c82d74b545\",\"cooperativeSiteCode\":\"dd173451804f4b51b9df2b17e7c93092\",\"financeLimit\":0,\"identification\":\"L\",\"isAgentAdd\":0,\"linkman\":\"甲经理\",\"logisticsName\":\"示例物流有限公司\",\"mobile\":\"010-55500001\",\"phone\":\"13800000002\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"一区示例\",\"stockFinanceLimit\":0},{\"address\":\"示例路2号\",\"amount\":0,\"area\":\"山东省临沂市兰山区\",\"code\":\"0aa54e1526fa435984c50abf6a66501d\",\"cooperativeSiteCode\":\"e951665552b9432299bbea823344a60b\",\"financeLimit\":0,\"identification\":\"01\",\"isAgentAdd\":0,\"linkman\":\"乙经理\",\"logisticsName\":\"示例物流公司\",\"mobile\":\"010-55500002\",\"phone\":\"13800000003\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"示例分拣中心\",\"stockFinanceLimit\":0},{\"address\":\"示例路3号\",\"amount\":0,\"area\":\"山东省潍坊市\",\"code\":\"2eb54b88a61648cbb0dfc4b3c27219b2\",\"cooperativeSiteCode\":\"531737fbc3df4b3eaef08e8e1433f817\",\"financeLimit\":0,\"identification\":\"W\",\"isAgentAdd\":0,\"linkman\":\"丙经理\",\"logisticsName\":\"示例物流有限公司\",\"mobile\":\"010-55500003\",\"phone\":\"13800000004\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"二区示例\",\"stockFinanceLimit\":0},{\"address\":\"示例路4号\",\"amount\":0,\"area\":\"山东省临沂市兰山区\",\"code\":\"aba2c69e64cc4527ac783718f928709c\",\"cooperativeSiteCode\":\"2a95ed7ea7eb4f46b5aeb3a48efaa822\",\"financeLimit\":0,\"identification\":\"01\",\"isAgentAdd\":0,\"linkman\":\"丁经理\",\"logisticsName\":\"示例物流有限公司\",\"mobile\":\"010-55500004\",\"phone\":\"13800000005\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"示例退货部\",\"stockFinanceLimit\":0},{\"address\":\"示例路5号\",\"amount\":0,\"area\":\"山东省临沂市兰山区\",\"code\":\"b7b603236b6f48c282124eaaae068e84\",\"cooperativeSiteCode\":\"5e5f6e587de94ce48ef6fee5c3fae718\",\"financeLimit\":0,\"identification\":\"01\",\"isAgentAdd\":0,\"linkman\":\"戊经理\",\"logisticsName\":\"示例物流有限公司\",\"mobile\":\"010-55500005\",\"phone\":\"13800000006\",\"remark\":\"\",\"siteCode\":\"\",\"sitesName\":\"示例接货部\",\"stockFinanceLimit\":0}]";
    private List<CooperativeSiteInfo> coopers;
    public static String shipperIDE = "L";
    public static long knock_off = 0;

    public static int shi = 24;
    public static int fen = 0;
    public static int miao = 0;
    //定义打印机端口
    private int LablePrinterVersion = 1;//默认为1
    public String lablePrinterHost = "192.168.216.156";
    public String port = "9100";
    //管理所有打开的页面
    private final Stack<WeakReference<Activity>> activitys = new Stack<WeakReference<Activity>>();

    // 当前配置文件
    private ConfigCache configCache;
    private boolean isupdate = false;
    private int printerType = 2;//默认为2
    private BluetoothService mService = null;
    private GpService mGpService;
    private PrinterServiceConnection conn = null;
    private int mPrinterIndex = 0;
    private int mTotalCopies = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        //绑定上下文
        context = getApplicationContext();

        Thread.setDefaultUncaughtExceptionHandler(AppException
                .getAppExceptionHandler());

        init();
        PgyCrashManager.register(this);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    /**
     * 获取App上下文
     *
     * @return
     */
    public static synchronized BaseApp gainContext() {
        // Returns the context stored in onCreate, cast to BaseApp; it is null before onCreate
        // runs.
        return (BaseApp) context;
    }

    private int shotOrderCode = 1;

    /**
     * app-初始化
     */
    private void init() {
        // The cache is opened first because the site-list lookup below reads from it.
        mCache = ACache.get(this);
        connection();
        String tempsitestr = mCache.getAsString("consinee");
        if (!ToolString.isEmpty(tempsitestr)) {
            consineeSitesJson = tempsitestr;
        }
        // The list is parsed only here, so later changes to the cached string are not seen by
        // getConsineeSitesList until the next application start.
        coopers = JsonUtil.getList(consineeSitesJson, new TypeToken<List<CooperativeSiteInfo>>() {
        }.getType());
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is kept in the public static imei field for use by other classes.
        imei = tm.getDeviceId();
    }

    /**
     * 将新打开的Activity压栈
     *
     * @param task
     */
    public void pushTask(WeakReference<Activity> task) {
        activitys.push(task);
    }

    /**
     * 删除一个
     *
     * @param task
     */
    public void removeTask(WeakReference<Activity> task) {
        // Stack.remove(Object) uses equals, which for WeakReference is identity, so only the exact
        // reference that was passed to pushTask is removed.
        activitys.remove(task);
    }

    /**
     * 删除指定索引
     *
     * @param taskIndex
     */
    public void removeTask(int taskIndex) {
        // Indices at or past the current size are ignored.
        if (activitys.size() > taskIndex)
            activitys.remove(taskIndex);
    }

    /**
     * 关闭除第一个以外的所有页面
     */
    public void removeToTop() {
        // Walks from the top down to index 1, so the bottom entry, the first screen opened, keeps
        // running. Finished activities stay on the stack until their own onDestroy removes them.
        for (int i = activitys.size() - 1; i >= 1; i--) {
            Activity mActivity = activitys.get(i).get();
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

    /**
     * 移除全部
     */
    public void removeAll() {
        // finish() only schedules destruction, so each onDestroy removeTask runs after this loop
        // and does not change the stack while it is being iterated. Cleared or already finishing
        // references are skipped.
        for (WeakReference<Activity> task : activitys) {
            Activity mActivity = task.get();
            if (mActivity != null && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }

    }

    /**
     * 获取当前Activity
     *
     * @return
     */
    public Activity currentActivity() {
        // Returns null when the top activity has been collected; lastElement throws
        // NoSuchElementException when the stack is empty.
        WeakReference<Activity> task = activitys.lastElement();
        return task.get();
    }

    /**
     * 结束程序
     */
    public void exit() {
        removeAll();
        // The process is terminated right after the finish requests are issued.
        System.exit(0);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        BaseApp.userInfo = userInfo;
        if (userInfo != null) {
            // Loads the config stored under the user's sites code, and only then schedules push
            // alias registration, which reads userInfo without a null check.
            configCache = (ConfigCache) mCache.getAsObject(userInfo.getSitesCode());
            setAlias();
        }
    }

    public SitesInfoBean getSiteInfo() {
        return siteInfo;
    }

    public void setSiteInfo(SitesInfoBean siteInfo) {
        BaseApp.siteInfo = siteInfo;
        if (siteInfo != null) {
            // Replaces any configCache loaded by setUserInfo with the one keyed by the site's
            // logistics name.
            configCache = (ConfigCache) mCache.getAsObject(siteInfo.getLogisticsName());
        }
    }

    public ObjcBean getObjcInfo() {
        return objcInfo;
    }

    public void setObjcInfo(ObjcBean objcInfo) {
        BaseApp.objcInfo = objcInfo;
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Only the user and the "user" preferences file are reset; site, vehicle and configCache
        // keep their values.
        userInfo = null;
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * 对当前用户配置缓存
     *
     * @param configCache
     */
    public void setConfigCache(ConfigCache configCache) {
        // A null user or a null config makes this a no-op. Otherwise the config is persisted under
        // the user's code and kept in memory.
        if (userInfo != null && configCache != null) {
            mCache.put(userInfo.getCode(), configCache);
            this.configCache = configCache;
        }
    }

    /**
     * 获取当前用户配置缓存
     */
    public ConfigCache getConfigCache() {
        // Loads lazily: when nothing is in memory and a user exists, it reads the cache under the
        // user's code and falls back to a fresh ConfigCache. With no user and no config, it
        // returns null.
        if (configCache == null && userInfo != null) {
            configCache = (ConfigCache) mCache.getAsObject(userInfo.getCode());
            if (configCache == null) {
                configCache = new ConfigCache();
            }
        }
        return configCache;
    }

    public regoPrinter getPrinter() {
        return printer;
    }

    public void initPrinter() {
        printer = new regoPrinter();
    }

    public void removePrinter() {
        if (printer != null) {
            printer = null;
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        BaseApp.state = state;
    }

    /**
     * 获取当前安装app在手机上的版本信息
     *
     * @return
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            // Any lookup failure is printed and replaced by an empty PackageInfo, so callers never
            // receive null.
            info = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    public boolean isupdate() {
        return isupdate;
    }

    public void setIsupdate(boolean isupdate) {
        this.isupdate = isupdate;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    public BluetoothService getmService() {
        return mService;
    }

    public void setmService(BluetoothService mService) {
        this.mService = mService;
    }

    public String getPort() {
        // A non-empty cached port overrides the field; with nothing cached, the default 9100 is
        // returned.
        String tempPort = mCache.getAsString("lablePrinterPort");
        if (!ToolString.isEmpty(tempPort)) {
            port = tempPort;
        }
        return port;
    }

    public void setPort(String port) {
        // Persisted first so that later getPort calls, which re-read the cache, see the new value.
        mCache.put("lablePrinterPort",port);
        this.port = port;
    }

    public String getLablePrinterHost() {
        // Uses the same rule as getPort: a stored host wins over the default address.
        String tempHost = mCache.getAsString("lablePrinterHost");
        if (!ToolString.isEmpty(tempHost)) {
            lablePrinterHost = tempHost;
        }
        return lablePrinterHost;
    }

    public void setLablePrinterHost(String lablePrinterHost) {
        mCache.put("lablePrinterHost", lablePrinterHost);
        this.lablePrinterHost = lablePrinterHost;
    }

    public ACache getmCache() {
        return mCache;
    }

    public void setmCache(ACache mCache) {
        this.mCache = mCache;
    }

    public GpService getmGpService() {
        return mGpService;
    }

    public void setmGpService(GpService mGpService) {
        this.mGpService = mGpService;
    }

    /**
     * 绑定GpPrintService
     */
    public void connection() {
        // Binds to the GpPrintService action inside this app's own package. mGpService stays null
        // until onServiceConnected runs, so callers must expect null right after startup.
        conn = new PrinterServiceConnection();
        Intent intent = new Intent();
        intent.setAction("com.gprinter.aidl.GpPrintService");
        intent.setPackage("com.sollaro.kt56yunchang");
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * PrinterServiceConnection
     */
    class PrinterServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the service disconnects, so callers see null instead of a dead binder.
            mGpService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy that is used for printing calls.
            mGpService = GpService.Stub.asInterface(service);
        }
    }


    public static String imei;
    public static final int MSG_SET_TAGS = 1002;
    private static final int MSG_SET_ALIAS = 10081;
    private static final int REQUEST_PRINT_RECEIPT = 252;
    private static final int REQUEST_PRINT_LABEL = 253;
    private static final int MAIN_QUERY_PRINTER_STATUS = 0xfe;

    /**
     * Only logs the outcome of alias and tag registration: 0 means success, 6002 means a timeout
     * according to the message below, and any other code is logged as an error. Nothing is
     * retried.
     */
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("debug", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("debug", logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("debug", logs);
            }

        }
    };

    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("debug", "Jpush = Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    Set<String> tags = new HashSet<>();
                    // User info is read again when the message runs rather than taken from
                    // msg.obj. If the user logs out during the 5000 ms delay, the alias is empty
                    // and the tag set is empty.
                    if (gainContext().getUserInfo() != null) {
                        tags.add(gainContext().getUserInfo().getJpushTag());
                        tags.add(gainContext().getUserInfo().getSitesCode());
                    }

                    String alias = "";
                    if (gainContext().getUserInfo() != null) {
                        alias = gainContext().getUserInfo().getJpushAlias();
                    }
                    JPushInterface.setAliasAndTags(context,
                            alias,
                            tags,
                            mAliasCallback);
                    break;
                default:
                    Log.i("debug", "Jpush = Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * 别名
     */
    private static void setAlias() {
        // Requires a logged-in user. The alias is attached to the message, but the handler reads
        // user info again once the delay has passed.
        String alias = gainContext().getUserInfo().getJpushAlias();
        // 调用 Handler 来异步设置别名
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 5000);
    }

    public int getLablePrinterVersion() {
        // A stored value is used only if it is non-empty and numeric. For example, "2" gives 2,
        // while "abc" keeps the current field value, which starts at 1.
        String cacheVersion = mCache.getAsString("LablePrinterVersion");
        if (!ToolString.isEmpty(cacheVersion)) {
            if (ToolString.isNumeric(cacheVersion))
                LablePrinterVersion = Integer.parseInt(cacheVersion);
        }
        return LablePrinterVersion;
    }

    public void setLablePrinterVersion(int mPrinterChoice) {
        this.LablePrinterVersion = mPrinterChoice;
        mCache.put("LablePrinterVersion", mPrinterChoice + "");
    }

    public List<CooperativeSiteInfo> getConsineeSitesList() {
        return coopers;
    }

    public int getShotOrderCode() {
        // The stored counter overrides memory on every call, so a cached "5" returns 5; a
        // non-numeric value makes parseInt throw NumberFormatException.
        String sdcstr = mCache.getAsString("shotordercode");
        if (!ToolString.isEmpty(sdcstr)) {
            shotOrderCode = Integer.parseInt(sdcstr);
        }
        return shotOrderCode;
    }

    public void setShotOrderCode() {
        // Increments the in-memory value, not the cached one, so getShotOrderCode must run first
        // to sync. For example, after get returns 5, this stores "6".
        shotOrderCode++;
        mCache.put("shotordercode", shotOrderCode + "");
    }

    public void setShotOrderCode(int shotOrderCode) {
        this.shotOrderCode = shotOrderCode;
        mCache.put("shotordercode", shotOrderCode + "");
    }


    public void setShotOrderCodeDate(String date) {
        mCache.put("shotordercodedate", date);
    }

    public String getShotOrderCodeDate() {
        String date = mCache.getAsString("shotordercodedate");
        // Never returns null: a missing date becomes an empty string.
        if (ToolString.isEmpty(date)) {
            date = "";
        }
        return date;
    }

    public List<CooperativeSiteInfo> getCoopers() {
        String json = mCache.getAsString("cooperList");
        List<CooperativeSiteInfo> cooperList;
        Gson gson = new Gson(); //创建gson对象
        // Missing or empty JSON yields a new empty list. Each call parses afresh, so edits to the
        // returned list are not stored until setCoopers is called.
        if (!TextUtils.isEmpty(json)) {//判断不为空
            // 把获取到的字符串转成列表
            cooperList = gson.fromJson(json, new TypeToken<List<CooperativeSiteInfo>>() {
            }.getType());
        } else {
            cooperList = new ArrayList<>();
        }
        return cooperList;
    }

    public void setCoopers(List<CooperativeSiteInfo> cooperList) {
        Gson gson = new Gson(); //创建gson对象
        // Stored under "cooperList", a key separate from the "consinee" key used for the built-in
        // site list.
        String json = gson.toJson(cooperList);// 把集合对象转成json字符串
        mCache.put("cooperList", json);//存入缓存
    }

    public void setShotOrderType(String index) {
        mCache.put("ShotOrderType", index);
    }

    public String getShotOrderType() {
        return mCache.getAsString("ShotOrderType");
    }

    public void setLastArriveSite(String siteName) {
        mCache.put("LastArriveSite", siteName);
    }

    public String getLastArriveSite() {
        return mCache.getAsString("LastArriveSite");
    }

}
