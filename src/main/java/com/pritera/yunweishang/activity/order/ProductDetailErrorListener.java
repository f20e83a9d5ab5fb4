/*
 * Volley error callback for ProductDetailActivity requests. It hides the progress indicator and
 * shows the network error; it does not call onRequestFinished.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProductDetailErrorListener implements Response.ErrorListener {
    final ProductDetailActivity activity;

    ProductDetailErrorListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideProgress();
        activity.showNetworkResponseError(volleyError);
    }
}
