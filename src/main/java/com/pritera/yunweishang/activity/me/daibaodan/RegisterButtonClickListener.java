/*
 * Forwards a tap on the register button straight to the activity's submit(); the listener adds no
 * checks of its own.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.view.View;

class RegisterButtonClickListener implements View.OnClickListener {
    final DaibaodanRegisterActivity activity;

    RegisterButtonClickListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submit();
    }
}
