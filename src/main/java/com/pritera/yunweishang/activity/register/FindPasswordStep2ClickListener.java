/*
 * Click handler for the second find-password step; every click it receives, whatever the view,
 * submits the new password through the activity.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

class FindPasswordStep2ClickListener implements View.OnClickListener {

    final FindPasswordStep2Activity activity;

    FindPasswordStep2ClickListener(FindPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitNewPassword();
    }
}
