/*
 * Handles a failed request on the password screen: it hides progress, shows the Volley error and
 * re-enables nextButton so the payment can be submitted again.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class YuePasswordErrorListener implements Response.ErrorListener {

    final YuePasswordActivity activity;

    YuePasswordErrorListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showError(error);
        activity.nextButton.setEnabled(true);
    }

}
