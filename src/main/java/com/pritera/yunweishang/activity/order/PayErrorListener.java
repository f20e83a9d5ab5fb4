/*
 * Handles a failed request on the pay screen: it hides both progress indicators and shows the
 * Volley error, with no retry or close step.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener implements Response.ErrorListener {

    final PayActivity activity;

    PayErrorListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();

        activity.showError(error);
    }

}
