/*
 * WebView client for the product page. It overrides onReceivedError with an empty body, so load
 * errors trigger no action in the activity from this client.
 */
package com.pritera.yunweishang.activity.order;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductWebViewClient extends WebViewClient {
    final ProductDetailActivity activity;

    ProductWebViewClient(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
