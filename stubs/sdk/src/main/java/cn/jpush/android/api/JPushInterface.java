// Stand-in for the JPush push SDK (cn.jpush.android.api): no push service here. It keeps the
// alias and tags the app sets, and whether push is stopped, so a run can read them back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static boolean debug;
    public static boolean stopped;
    public static String alias;
    public static final Set<String> tags = new HashSet<String>();

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        stopped = false;
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        alias = newAlias;
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        if (callback != null) {
            callback.gotResult(0, alias, newTags);
        }
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        tags.addAll(newTags);
    }
}
