/*
 * Volley error callback for the second find-password step: it hides the loading indicator, then
 * passes the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FindPasswordStep2ErrorListener implements Response.ErrorListener {

    final FindPasswordStep2Activity activity;

    FindPasswordStep2ErrorListener(FindPasswordStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
    }
}
