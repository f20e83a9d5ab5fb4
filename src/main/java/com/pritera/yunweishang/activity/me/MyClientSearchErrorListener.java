/*
 * Volley error callback for the client search and paging request. It resets the screen's loading
 * UI and rolls the page counter back.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyClientSearchErrorListener implements Response.ErrorListener {

    final MyClientActivity activity;

    MyClientSearchErrorListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears progress and load-more state before showing the error.
        activity.dismissProgress();
        activity.stopLoadMore();
        activity.showError(error);
        // A failed load-more gives its page back, so the next pull-up asks for it again.
        if (activity.page > 1) {
            activity.page--;
        }
        // Ends pull-to-refresh so the list is not left in its refreshing state.
        activity.listView.onRefreshComplete();
    }
}
