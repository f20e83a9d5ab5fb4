/*
 * Error callback for the logout request in UpdatePasswordActivity.logout; onErrorResponse takes no
 * action, so a failed logout is not reported.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdatePasswordLogoutErrorListener implements Response.ErrorListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordLogoutErrorListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
