/*
 * Contract for the screen-level actions a caller can invoke without knowing the activity:
 * navigation, toasts, a loading indicator, dialogs, and network and login checks. BaseActivity
 * implements it; overlay keeps the current screen, while forward replaces it.
 */
package com.sollaro.kt56yunchang.app;

import android.content.DialogInterface;
import android.os.Bundle;

public interface IBaseView {
    /**进入下一个Activity*/
    void overlay(Class<?> classObj);
    void overlay(Class<?> classObj, Bundle params);
    /**关闭自己*/
    void finishMe();
    /**短时间显示Toast*/
    void toast(int stringId);
    void toast(String msg);
    /**显示加载框*/
    void loading(boolean isLoading);
    /**提示对话框*/
    void dialog(String msg);
    void dialog(String title, String msg);
    void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner);
    void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner, DialogInterface.OnClickListener cancelBtnListenner);
    /** 是否联网*/
    boolean isNetworkConnected();
    /**是否已经登录*/
    boolean isLogin();
    /**
     * 进入下一个Activity
     */
    void forward(Class<?> classObj);

    /**
     * 进入下一个Activity
     */
    void forward(Class<?> classObj, Bundle params);

}
