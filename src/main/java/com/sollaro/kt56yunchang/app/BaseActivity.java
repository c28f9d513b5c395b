/*
 * Supplies every screen with the shared view behaviour declared by IBaseView: navigation, toasts,
 * loading and message dialogs, and network and login checks. On create each activity registers a
 * weak reference to itself on the BaseApp stack, and on destroy it removes that same reference, so
 * BaseApp can finish open screens later without keeping them alive. Pausing always hides the soft
 * keyboard.
 */
package com.sollaro.kt56yunchang.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sollaro.kt56yunchang.utils.ToolAlert;
import com.sollaro.kt56yunchang.utils.ToolNetwork;

import java.lang.ref.WeakReference;

public class BaseActivity extends Activity implements IBaseView {

    /**
     * Kept as a field because BaseApp.removeTask matches by reference identity, so onDestroy must
     * pass back this exact object and not a new WeakReference.
     */
    private WeakReference<Activity> task;

    protected BaseApp mbaseApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application class is BaseApp; if it is not, this cast throws
        // ClassCastException.
        mbaseApp = (BaseApp) getApplicationContext();
        task = new WeakReference<Activity>(this);
        mbaseApp.pushTask(task);
    }

    @Override
    public void overlay(Class<?> classObj) {
        // Opens the target on top of this screen and leaves this one running, unlike forward.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this, classObj);
        startActivity(intent);
    }

    @Override
    public void overlay(Class<?> classObj, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(this, classObj);
        intent.putExtras(params);
        startActivity(intent);
    }

    @Override
    public void finishMe() {
        this.finish();
    }

    @Override
    public void toast(int stringId) {
        ToolAlert.toastShort(getResources().getString(stringId));
    }

    @Override
    public void toast(String msg) {
        ToolAlert.toastShort(msg);
    }

    @Override
    public void loading(boolean isLoading) {
        // Any exception from showing or closing the loading indicator is swallowed, so a failure
        // here never reaches the caller.
        try {
            if (isLoading) {
                ToolAlert.loading(this);
            } else {
                ToolAlert.closeLoading();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void dialog(String msg) {
        ToolAlert.dialog(this, msg);
    }

    @Override
    public void dialog(String title, String msg) {
        ToolAlert.dialog(this, title, msg);

    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner) {
        ToolAlert.dialog(this, title, msg, okBtnListenner);
    }

    @Override
    public void dialog(String title, String msg, DialogInterface.OnClickListener okBtnListenner, DialogInterface.OnClickListener cancelBtnListenner) {
        ToolAlert.dialog(this, title, msg, okBtnListenner, cancelBtnListenner);
    }

    @Override
    public boolean isNetworkConnected() {
        return ToolNetwork.isNetworkConnected(this);
    }

    /**
     * 是否已经登录了
     * @return
     */
    public boolean isLogin() {
        // Login state is only whether BaseApp holds a user, and logout sets that user back to
        // null.
        return mbaseApp.getUserInfo() != null;
    }

    /**
     * 进入下一个Activity
     * @param classObj
     */
    public void forward(Class<?> classObj) {
        Intent intent = new Intent();
        intent.setClass(this, classObj);
        // CLEAR_TOP closes any screens above an existing instance of the target in the task, and
        // this screen is then finished too, so Back never returns here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 进入下一个Activity
     * @param classObj
     */
    public void forward(Class<?> classObj, Bundle params) {
        Intent intent = new Intent();
        intent.setClass(this, classObj);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(params);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mbaseApp.removeTask(task);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //强制隐藏键盘
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
