/*
 * Shows toasts through the application context and message or confirm dialogs through the caller's
 * context. At most one loading dialog is tracked, in a static field that loading sets and
 * closeLoading clears.
 */
package com.sollaro.kt56yunchang.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.sollaro.kt56yunchang.app.BaseApp;
import com.sollaro.kt56yunchang.widget.MyProgressDialog;

/**
 * 提示工具类：Toast、加载框、对话框
 */
public class ToolAlert {

    private static MyProgressDialog mProgressDialog;

    public static void toastShort(String msg) {
        // Needs BaseApp.context set before the first call, but no Activity.
        Toast.makeText(BaseApp.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载框
     */
    public static void loading(Context context) {
        // Closing first means a second loading call replaces the open spinner instead of stacking
        // another one.
        closeLoading();
        mProgressDialog = MyProgressDialog.createDialog(context);
        mProgressDialog.show();
    }

    /**
     * 关闭加载框
     */
    public static void closeLoading() {
        // isShowing skips a dialog that is already dismissed, and the field is cleared in every
        // case, so a repeated call does nothing more.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    public static void dialog(Context context, String msg) {
        dialog(context, "提示", msg);
    }

    public static void dialog(Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    /**
     * 确认对话框：确定执行okBtnListenner，取消只关闭
     */
    public static void dialog(Context context, String title, String msg, DialogInterface.OnClickListener okBtnListenner) {
        dialog(context, title, msg, okBtnListenner, null);
    }

    public static void dialog(Context context, String title, String msg, DialogInterface.OnClickListener okBtnListenner,
                              DialogInterface.OnClickListener cancelBtnListenner) {
        // AlertDialog dismisses itself after either button's listener returns, and a null listener
        // just closes it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("确定", okBtnListenner)
                .setNegativeButton("取消", cancelBtnListenner).show();
    }
}
