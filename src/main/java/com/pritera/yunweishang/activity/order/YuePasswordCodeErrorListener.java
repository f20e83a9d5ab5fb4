/*
 * Error callback for the code request on YuePasswordActivity. It hides the progress indicator
 * before showError and changes no other state.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a network failure but leaves the next button as it is, unlike the other error listeners
 * here.
 */
class YuePasswordCodeErrorListener implements Response.ErrorListener {

    final YuePasswordActivity activity;

    YuePasswordCodeErrorListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showError(error);
    }

}
