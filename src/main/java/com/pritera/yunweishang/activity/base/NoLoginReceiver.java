/*
 * Clears the saved login and restarts the task at the login screen when the not-logged-in
 * broadcast arrives. The activity that registered the receiver starts the launch and then finishes
 * itself.
 */
package com.pritera.yunweishang.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.manager.SettingsManager;

/**
 * Receives the not-logged-in broadcast (ApiManager on result code 1, and the password and phone
 * screens after a change). It clears the stored login and opens the login screen in place of the
 * whole back stack.
 */
class NoLoginReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    NoLoginReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsManager.clearLoginInfo();
        Intent login = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity already in the task, so Back cannot return
        // to a screen that assumed a login.
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(login);
        activity.finish();
    }
}
