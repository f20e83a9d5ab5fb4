/*
 * Broadcast receiver that opens the screen for a tapped push notification; any other action from
 * the SDK is ignored.
 */
package com.pritera.yunweishang.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.model.Push;

import cn.jpush.android.api.JPushInterface;

/**
 * Called by the push SDK when the user opens a notification: the notification's extra (JSON) is
 * read into a Push, and the screen it names is started.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Push push = JsonHelper.codec.fromJson(intent.getStringExtra(JPushInterface.EXTRA_EXTRA), Push.class);
            // When the codec yields null, startup stays null and nothing is started.
            Intent startup = push == null ? null : push.getStartupIntent(context);
            // An unknown type names no screen.
            if (startup != null && startup.getComponent() != null) {
                context.startActivity(startup);
            }
        }
    }
}
