/*
 * Error callback handed to the logout request in UpdateBindPhoneActivity.logout; onErrorResponse
 * takes no action, so a failed logout shows nothing.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateBindPhoneLogoutErrorListener implements Response.ErrorListener {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneLogoutErrorListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
    }
}
