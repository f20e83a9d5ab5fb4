/*
 * Click handler shared by the first find-password step, which picks its action by view id. The
 * get-code button asks the activity to request a code, and the next button submits the step.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

import com.pritera.yunweishang.R;

class FindPasswordStep1ClickListener implements View.OnClickListener {

    final FindPasswordStep1Activity activity;

    FindPasswordStep1ClickListener(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(view.getId()== R.id.activity_find_password_step1_get_verifycode) {
            // The send listener disables this button before starting the countdown, so taps while
            // it is disabled send no new request.
            if(activity.getVerifyCodeButton.isEnabled()) {
                activity.requestVerifyCode();
            }
        } else if(view.getId()==R.id.activity_find_password_step1_next) {
            activity.submitStep();
        }
    }
}
