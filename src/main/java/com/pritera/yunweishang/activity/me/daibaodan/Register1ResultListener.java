/*
 * Handles the reply that checks the first registration step: it hides the progress view and moves
 * to the next step.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class Register1ResultListener implements Response.Listener<RequestResult<String>> {
    final DaibaodanRegister1Activity activity;

    Register1ResultListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<String> result) {
        activity.hideProgress();
        if (!activity.isResultError(result)) {
            // A result that passes isResultError still advances only when its code is 0; any other
            // code stays on this screen silently.
            if (result.code == 0) {
                activity.goToRegister();
            }
        }
    }
}
