/*
 * Volley error callback for a MyInfoActivity request that only hides the progress dialog; no
 * message is shown and the error object is ignored.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DismissProgressErrorListener implements Response.ErrorListener {
    final MyInfoActivity activity;

    DismissProgressErrorListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
    }
}
