/*
 * Click handler for the first registration step, which picks its action by view id. The get-code
 * button requests a code, and the next button submits the step.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

import com.pritera.yunweishang.R;

class RegisterStep1ClickListener implements View.OnClickListener {

    final RegisterStep1Activity activity;

    RegisterStep1ClickListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.activity_register_step1_get_verifycode) {
            // RegisterStep1SendListener disables the button when it starts the countdown, so taps
            // while it is disabled send nothing.
            if(activity.getVerifyCodeButton.isEnabled()) {
                activity.requestVerifyCode();
            }
        } else if(view.getId()==R.id.activity_register_step1_next) {
            activity.submitStep();
        }
    }
}
