/*
 * On a failed SMS-code request, clears the requesting flag and dismisses the dialog through
 * hideProgress, then passes the error to handleError.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class Register1ErrorListener implements Response.ErrorListener {
    final DaibaodanRegister1Activity activity;

    Register1ErrorListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.handleError(error);
    }
}
