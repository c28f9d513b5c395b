/*
 * Turns two back presses within EXIT_DELAY ms into finishing the Activity. The first press shows a
 * toast, sets a flag and posts a main-looper reset. A second press while the flag is set cancels
 * the reset and the toast, then finishes. The Activity passes its onKeyDown calls here and returns
 * the result.
 */
package com.sollaro.kt56yunchang.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sollaro.kt56yunchang.R;

/**
 * 双击返回键退出：第一次按返回提示，2秒内再按一次关闭页面
 */
public class DoubleClickExitHelper {

    private static final long EXIT_DELAY = 2000;

    private final Activity mActivity;
    private final Handler mHandler;
    private boolean isOnKeyBacking;
    private Toast mBackToast;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 处理返回键；其它按键不处理，返回false
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (isOnKeyBacking) {
            // Removing the pending reset keeps it from running after finish.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            mActivity.finish();
        } else {
            isOnKeyBacking = true;
            mBackToast = Toast.makeText(mActivity, R.string.double_click_exit, Toast.LENGTH_SHORT);
            mBackToast.show();
            mHandler.postDelayed(onBackTimeRunnable, EXIT_DELAY);
        }
        // Returning true for every back press, including the first, stops the default back
        // handling from closing the page at once.
        return true;
    }

    // 超过2秒，重新计算
    private Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag makes the next press count as a first press again.
            isOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };
}
