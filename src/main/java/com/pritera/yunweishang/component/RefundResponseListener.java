/*
 * Volley success callback for the refund detail request that hides the loading indicator and
 * routes the parsed result to the owning footer.
 */
package com.pritera.yunweishang.component;

import android.view.View;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.RefundDetail;

class RefundResponseListener implements Response.Listener<RequestResult<RefundDetail>> {
    final OrderDetailFooter owner;

    RefundResponseListener(OrderDetailFooter footer) {
        owner = footer;
    }

    public void handleResult(RequestResult<RefundDetail> requestResult) {
        owner.activity.hideLoading();
        // When checkResult returns true, the whole refund section is hidden; otherwise the
        // result's data fills it through setRefundDetail.
        if (owner.activity.checkResult(requestResult)) {
            owner.refundLayout.setVisibility(View.GONE);
        } else {
            owner.setRefundDetail(requestResult.data);
        }
    }

    @Override
    public void onResponse(RequestResult<RefundDetail> requestResult) {
        handleResult(requestResult);
    }
}
