/*
 * Handles a request failure on the pay-confirm screen by hiding both progress indicators, showing
 * the Volley error and then finishing the activity, which closes that screen.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayEnsureErrorFinishListener implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureErrorFinishListener(PayEnsureActivity activity) {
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
