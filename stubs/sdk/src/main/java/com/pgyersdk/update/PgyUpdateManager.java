// Stand-in for the Pgyer update service: there is no update service here, so it always answers
// that there is no update.
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    public static void register(Activity activity, String authority, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
