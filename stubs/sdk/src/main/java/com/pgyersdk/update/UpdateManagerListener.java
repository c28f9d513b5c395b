// Stand-in for the Pgyer update service: the listener told whether an update is available.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {
    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** Reads the update description (JSON with "downloadURL"). */
    public static AppBean getAppBeanFromString(String result) {
        AppBean appBean = new AppBean();
        try {
            appBean.setDownloadURL(new JSONObject(result).optString("downloadURL"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appBean;
    }

    /** Opens the download address in the browser. */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
