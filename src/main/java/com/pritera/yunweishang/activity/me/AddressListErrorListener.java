/*
 * Volley error callback for the address list load: hides the progress and load-more indicators,
 * shows the error and ends the pull-to-refresh animation. Page 1 stays 1, so a failed first load
 * is retried from page 1.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddressListErrorListener implements Response.ErrorListener {

    final AddressListActivity activity;

    AddressListErrorListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgress();
        // A failed next page is asked for again on the next pull.
        if (activity.page > 1) {
            activity.page--;
        }
        activity.stopLoadMore();
        activity.showError(error);
        activity.listView.onRefreshComplete();
    }
}
