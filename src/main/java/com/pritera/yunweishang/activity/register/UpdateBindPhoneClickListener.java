/*
 * Shared click listener for the bind screen, routing by view id: the code button runs
 * requestVerifyCode only while enabled, the next button runs submitBinding.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

import com.pritera.yunweishang.R;

class UpdateBindPhoneClickListener implements View.OnClickListener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneClickListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.activity_register_step1_get_verifycode) {
            // The code listener disables the button for the countdown, so taps then do nothing.
            if (activity.getCodeButton.isEnabled()) {
                activity.requestVerifyCode();
            }
        } else if (v.getId() == R.id.activity_register_step1_next) {
            activity.submitBinding();
        }
    }
}
