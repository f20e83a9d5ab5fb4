/*
 * A single listener serves both of DaibaodanRegister1Activity's buttons and chooses by view id.
 * The get-code button requests an SMS code only while it is enabled, and the next button submits
 * the step.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.view.View;

import com.pritera.yunweishang.R;

class Register1ClickListener implements View.OnClickListener {
    final DaibaodanRegister1Activity activity;

    Register1ClickListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_register_step1_get_verifycode) {
            if (activity.getCodeButton.isEnabled()) {
                activity.requestCheckCode();
            }
        } else if (v.getId() == R.id.activity_register_step1_next) {
            activity.submitStep1();
        }
    }
}
