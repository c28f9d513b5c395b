// Stand-in for the Pgyer crash-report service: registering does nothing here.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {
    public static void register(Context context) {
    }
}
