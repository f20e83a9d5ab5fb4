/*
 * Handles the product-detail response by hiding progress and storing the returned Product on the
 * activity.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Product;

class ProductDetailListener implements Response.Listener<RequestResult<Product>> {
    final ProductDetailActivity activity;

    ProductDetailListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<Product> result) {
        activity.hideProgress();
        // When handleResultError returns false, result.data replaces the activity's product;
        // otherwise the previous product stays.
        if (!activity.handleResultError(result)) {
            activity.product = result.data;
        }
    }
}
