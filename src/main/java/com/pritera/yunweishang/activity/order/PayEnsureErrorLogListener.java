/*
 * Handles a failed request on the pay-confirm screen: it hides both progress indicators and shows
 * the Volley error, leaving the screen open and its buttons unchanged.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayEnsureErrorLogListener implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureErrorLogListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();

        activity.showError(error);
    }

}
