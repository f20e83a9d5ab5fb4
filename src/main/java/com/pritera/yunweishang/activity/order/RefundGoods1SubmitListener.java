/*
 * Handles the submit response on RefundGoods1Activity. It clears progress and request state, then
 * on success closes the screen and posts an order-refresh event.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class RefundGoods1SubmitListener implements Response.Listener<RequestResult<?>> {
    final RefundGoods1Activity activity;

    RefundGoods1SubmitListener(RefundGoods1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.hideProgress();
        activity.onRequestFinished();
        if (!activity.handleResultError(result)) {
            // finish() only schedules the activity's teardown, so the ORDER_REFRESH event posted
            // afterwards still reaches other subscribers.
            activity.finish();
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
        }
    }
}
