/*
 * Volley error callback for a find-password step-one request: it hides the loading indicator
 * first, then passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindPasswordStep1ErrorListener implements Response.ErrorListener {

    final FindPasswordStep1Activity activity;

    FindPasswordStep1ErrorListener(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
