/*
 * Opens MainActivity from the login screen's context and finishes LoginActivity, so pressing back
 * from the main screen does not return to login.
 */
package com.pritera.yunweishang.activity.login;

import android.content.Intent;
import android.view.View;

import com.pritera.yunweishang.activity.MainActivity;

class OpenMainClickListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenMainClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
