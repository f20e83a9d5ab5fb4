/*
 * Another ShopingCartListActivity error callback with the same behaviour: it hides the progress
 * indicator and reports nothing about the error.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopingCartListVolleyErrorListener implements Response.ErrorListener {
    final ShopingCartListActivity activity;

    ShopingCartListVolleyErrorListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();

    }
}
