/*
 * Dialog button handler on the pay-confirm screen that opens DaibaodanRegister1Activity and closes
 * the current screen.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanRegister1Activity;

class RegisterRedirectClickListener implements
        DialogInterface.OnClickListener {
    final PayEnsureActivity activity;

    RegisterRedirectClickListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DaibaodanRegister1Activity.class);
        activity.startActivity(intent);
        // Finishing after startActivity takes the pay-confirm screen off the back stack, so Back
        // from the register screen does not return here.
        activity.finish();
    }
}
