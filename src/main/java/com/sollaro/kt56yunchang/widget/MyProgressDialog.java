/*
 * Shows a centered waiting dialog made by createDialog; pressing back cancels the dialog and also
 * finishes the activity it was built with.
 */
package com.sollaro.kt56yunchang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;

import com.sollaro.kt56yunchang.R;

/**
 * 自定义对话框
 */
public class MyProgressDialog extends Dialog {
	/**
	 * Each dialog keeps itself and the context it was made with; exit() acts on them.
	 */
	private MyProgressDialog mMyProgressDialog = this;
	/**
	 * Must be an Activity, because exit casts it to one.
	 */
	private Context mContext = null;

	public MyProgressDialog(Context context) {
		super(context);
		mContext = context;
	}

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * Uses the MyProgressDialog style and the dialog_wait layout, and centers the dialog by
	 * setting the gravity directly in its window attributes.
	 */
	public static MyProgressDialog createDialog(Context context) {
		MyProgressDialog mMyProgressDialog = new MyProgressDialog(context, R.style.MyProgressDialog);
		mMyProgressDialog.setContentView(R.layout.dialog_wait);
		mMyProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return mMyProgressDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (mMyProgressDialog == null) {
			return;
		}
	}


	public MyProgressDialog setMessage(String strMessage) {
		return mMyProgressDialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes both the dialog and its activity; every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	private void exit() {
		if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
			mMyProgressDialog.cancel();
		}
		((Activity) mContext).finish();
	}
}
