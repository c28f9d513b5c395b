/*
 * Calls exit() on the application object from BaseApp.gainContext() for every broadcast delivered
 * here.
 */
package com.sollaro.kt56yunchang.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollaro.kt56yunchang.app.BaseApp;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseApp.gainContext().exit();
    }
}
