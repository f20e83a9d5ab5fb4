/*
 * Thin wrappers over android.util.Log at the verbose, debug and info levels, passing the tag and
 * message through unchanged.
 */
package com.pritera.yunweishang.util;

import android.util.Log;

import com.pritera.yunweishang.AppConstants;

/**
 * Logs only when AppConstants.DEBUG is set.
 */
public final class LogUtil {

    public static void verbose(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (AppConstants.DEBUG) {
            Log.i(tag, msg);
        }
    }
}
