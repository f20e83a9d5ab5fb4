/*
 * Handles a failed trip fund request. It hides the loading indicator, lets the activity report the
 * error, and ends the pull-to-refresh animation so the list is not left refreshing.
 */
package com.pritera.yunweishang.activity.me.fund;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TripFundErrorListener implements Response.ErrorListener {
    final TripFundActivity activity;

    TripFundErrorListener(TripFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleVolleyError(error);
        activity.listView.onRefreshComplete();
    }
}
