/*
 * Volley error callback for PayEnsureActivity requests. It hides the progress indicator and shows
 * the network error; unlike the order-detail variant, it does not call onRequestFinished.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayEnsureErrorListener implements Response.ErrorListener {
    final PayEnsureActivity activity;

    PayEnsureErrorListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
        activity.showNetworkResponseError(volleyError);
    }
}
