/*
 * Shows a short toast for a non-empty message, and silently does nothing for a null context or
 * blank text.
 */
package com.pritera.yunweishang.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {

    /**
     * Short toast on the application context. A null or empty message (often a server message)
     * shows nothing.
     */
    public static void show(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Using the application context keeps the toast from holding on to the calling activity.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
