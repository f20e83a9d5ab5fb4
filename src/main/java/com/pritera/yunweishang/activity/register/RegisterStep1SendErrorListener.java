/*
 * Volley error callback for the registration code-sending request: it hides the progress display
 * via hideProgress, then hands the error to the activity's shared error handling.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterStep1SendErrorListener implements Response.ErrorListener {

    final RegisterStep1Activity activity;

    RegisterStep1SendErrorListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.handleVolleyError(error);
    }
}
