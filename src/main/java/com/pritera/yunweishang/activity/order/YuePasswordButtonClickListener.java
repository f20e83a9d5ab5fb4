/*
 * Routes clicks on the password screen's buttons by view id. The verify-code button requests a
 * code, and the next button submits either payOrder or payProxyOrder. Clicks from any other view
 * are ignored.
 */
package com.pritera.yunweishang.activity.order;

import android.view.View;

import com.pritera.yunweishang.R;

class YuePasswordButtonClickListener implements View.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordButtonClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_register_step1_get_verifycode) {
            // This check means a disabled verify-code button triggers no request.
            if (activity.verifyCodeButton.isEnabled()) {
                activity.requestVerifyCode();
            }
        } else if (v.getId() == R.id.transferNext) {
            // A null user selects payOrder; otherwise the proxy variant is submitted.
            if (null == activity.user) {
                activity.payOrder();
            } else {
                activity.payProxyOrder();
            }
        }
    }

}
