/*
 * Handles the submit response on RefundGoodsActivity. It clears progress and request state, then
 * on success closes the screen and posts an order-refresh event.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class RefundGoodsSubmitListener implements Response.Listener<RequestResult<?>> {
    final RefundGoodsActivity activity;

    RefundGoodsSubmitListener(RefundGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.hideProgress();
        activity.onRequestFinished();
        // The body runs only when handleResultError returns false; on a handled error the screen
        // stays open for another attempt.
        if (!activity.handleResultError(result)) {
            activity.finish();
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
        }
    }
}
