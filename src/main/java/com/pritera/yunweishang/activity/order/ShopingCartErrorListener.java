/*
 * Handles a failed request on the shop cart screen: it calls hideProgress, but not hideLoading,
 * and then shows the Volley error.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopingCartErrorListener implements Response.ErrorListener {

    final ShopingCartListActivity activity;

    ShopingCartErrorListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideProgress();
        activity.showError(error);
    }

}
