/*
 * Handles the reply to an order action on the order detail screen. It hides both progress
 * indicators. Then, only when the activity's isError check reports no error, it posts an
 * ORDER_REFRESH message on the default EventBus.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class OrderDetailAnyResultListener implements Response.Listener {

    final OrderDetailActivity activity;

    OrderDetailAnyResultListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<?>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<?> result) {
        activity.hideProgress();
        activity.hideLoading();

        if (!activity.isError(result)) {
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
        }
    }

}
