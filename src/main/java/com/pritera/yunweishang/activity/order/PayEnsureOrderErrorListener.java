/*
 * Error callback for the order request on PayEnsureActivity. The indicators are cleared before
 * showError so none stay up, and finish runs last. That returns the user to the previous screen.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A network failure shows the error and then finishes the activity rather than staying open.
 */
class PayEnsureOrderErrorListener implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureOrderErrorListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.hideLoading();
        activity.showError(error);
        activity.finish();
    }

}
