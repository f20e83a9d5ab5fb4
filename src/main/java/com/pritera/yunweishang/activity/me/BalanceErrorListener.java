/*
 * Volley error callback for the balance list: hides the progress, shows the error and ends the
 * pull-to-refresh animation so the list can be pulled again.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BalanceErrorListener implements Response.ErrorListener {
    final BalanceActivity activity;

    BalanceErrorListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        activity.showError(error);
        activity.listView.onRefreshComplete();
    }

}
