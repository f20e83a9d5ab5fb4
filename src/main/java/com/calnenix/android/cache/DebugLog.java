/*
 * Debug logging switch: while enabled is false, log skips Log.d and returns -1.
 */
package com.calnenix.android.cache;

import android.util.Log;

public final class DebugLog{

    private static boolean enabled = false;

    public static int log(String tag, Object message) {
        if (!enabled) {
            return -1;
        }
        return Log.d(tag, "" + message);
    }
}
