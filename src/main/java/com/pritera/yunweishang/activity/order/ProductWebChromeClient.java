/*
 * Chrome client for the product page's WebView that hides the activity's progress indicator once
 * the page finishes loading.
 */
package com.pritera.yunweishang.activity.order;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProductWebChromeClient extends WebChromeClient {
    final ProductDetailActivity activity;

    ProductWebChromeClient(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only a progress value of exactly 100 hides the indicator; intermediate values are
        // ignored.
        if (newProgress == 100) {
            activity.hideProgress();
        }
    }
}
