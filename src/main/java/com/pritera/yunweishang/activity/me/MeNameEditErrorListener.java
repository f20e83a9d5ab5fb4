/*
 * Volley error callback for the nickname update: shows the error and hides the progress, leaving
 * the edit screen open for another try.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MeNameEditErrorListener implements Response.ErrorListener {

    final MeNameEditActivity activity;

    MeNameEditErrorListener(MeNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showError(error);
        activity.dismissProgress();
    }
}
