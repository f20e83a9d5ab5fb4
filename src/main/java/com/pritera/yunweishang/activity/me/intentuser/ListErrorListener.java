package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {

    final IntentUserListActivity activity;

    ListErrorListener(IntentUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissLoadingDialog();
        activity.handleVolleyError(error);
        // A failed pull-up gives its page back, so the next pull-up asks for it again.
        if (activity.pageIndex > 1) {
            activity.pageIndex--;
        }

        // Ends the pull gesture on failure too, so the refresh indicator does not stay visible.
        activity.listView.onRefreshComplete();
    }
}
