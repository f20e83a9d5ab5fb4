/*
 * Error callback for the verification request on DaibaodanRegister1Activity. It holds no state
 * besides the activity, whose progress indicator and shared Volley error handler do the work.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class Register1VerifyErrorListener implements Response.ErrorListener {
    final DaibaodanRegister1Activity activity;

    Register1VerifyErrorListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    /**
     * On a network failure, hides the progress indicator before passing the error to the
     * activity's shared handler.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.handleVolleyError(error);
    }
}
