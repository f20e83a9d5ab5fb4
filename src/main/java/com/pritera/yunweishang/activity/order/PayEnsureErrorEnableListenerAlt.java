package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Same as the other enabling error listener: shows the error, then re-enables the confirm button.
 */
class PayEnsureErrorEnableListenerAlt implements Response.ErrorListener {

    final PayEnsureActivity activity;

    PayEnsureErrorEnableListenerAlt(PayEnsureActivity activity) {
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
