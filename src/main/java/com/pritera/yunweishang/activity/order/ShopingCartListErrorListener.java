/*
 * Volley error callback for ShopingCartListActivity. It only hides the progress indicator and
 * shows no error message to the user.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopingCartListErrorListener implements Response.ErrorListener {
    final ShopingCartListActivity activity;

    ShopingCartListErrorListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
    }
}
