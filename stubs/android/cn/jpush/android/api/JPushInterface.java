// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves. There is no
// push service here: it answers success.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void resumePush(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            // Calls back at once with 0 (success), whereas the JPush SDK answers later, after
            // contacting its service.
            callback.gotResult(0, alias, tags);
        }
    }
}
