package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyClientErrorListener implements Response.ErrorListener {

    final MyClientActivity activity;

    MyClientErrorListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears progress and load-more state before showing the error.
        activity.dismissProgress();
        activity.stopLoadMore();
        activity.showError(error);
        activity.listView.onRefreshComplete();
    }
}
