/*
 * Handles the refund-money submit response. It clears progress and request state, then on success
 * posts an order-refresh event and closes the screen.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class RefundMoneySubmitListener implements Response.Listener<RequestResult<?>> {
    final RefundMoneyActivity activity;

    RefundMoneySubmitListener(RefundMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.hideProgress();
        activity.onRequestFinished();
        if (!activity.handleResultError(result)) {
            // Here the event is posted before finish(), the reverse of the refund-goods listeners;
            // both orders deliver it to other subscribers.
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
            activity.finish();

        }
    }
}
