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
        activity.stopLoadMore();
        activity.showError(error);
        activity.listView.onRefreshComplete();
    }
}
