/*
 * Volley error callback for saving the profile on MyInfoActivity. The screen stays open with its
 * edits, and the loading indicator is cleared after the failure is reported.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyInfoSaveErrorListener implements Response.ErrorListener {
    final MyInfoActivity activity;

    MyInfoSaveErrorListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error goes to handleError before the loading indicator is hidden.
        activity.handleError(error);
        activity.hideLoading();
    }
}
