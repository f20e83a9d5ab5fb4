/*
 * Volley error callback for the image upload on RefundGoods1Activity. It only hides the upload
 * progress indicator and shows no error message.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RefundGoods1SimpleErrorListener implements Response.ErrorListener {
    final RefundGoods1Activity activity;

    RefundGoods1SimpleErrorListener(RefundGoods1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.hideUploadProgress();
    }
}
