/*
 * Gson type token for RequestResult<Product>, used to deserialise the product-detail response. The
 * stored activity is not read here.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Product;

class ProductDetailType extends TypeToken<RequestResult<Product>> {
    final ProductDetailActivity activity;

    ProductDetailType(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
