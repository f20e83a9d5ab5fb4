/*
 * Error callback for the logout request: it only hides the loading indicator, leaving stored login
 * information and the shop cart untouched.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {
    final MyInfoActivity activity;

    LogoutErrorListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
    }
}
