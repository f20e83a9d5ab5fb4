/*
 * Handles a failed pay-confirm request: it hides both progress indicators, shows the Volley error
 * and enables confirmButton again so that it can be pressed to retry.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayEnsureErrorEnableListener implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureErrorEnableListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();

        activity.showError(error);

        activity.confirmButton.setEnabled(true);
    }

}
