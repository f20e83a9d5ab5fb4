/*
 * Dialog button handler that opens DaibaodanRegister1Activity and then finishes the password
 * activity, replacing it with the register step.
 */
package com.pritera.yunweishang.activity.order;

import android.content.DialogInterface;
import android.content.Intent;

import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanRegister1Activity;

class YuePasswordRegisterClickListener implements DialogInterface.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordRegisterClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DaibaodanRegister1Activity.class);
        activity.startActivity(intent);
        // The activity is finished after startActivity, so going back from the register screen
        // does not return here.
        activity.finish();
    }

}
