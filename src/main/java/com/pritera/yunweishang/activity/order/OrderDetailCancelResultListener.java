/*
 * Handles a cancel reply, reaching the activity through the click listener that sent the request.
 * Both progress indicators are hidden first, whatever the outcome. ORDER_REFRESH is posted on the
 * default EventBus only when the activity's isError check returns false.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class OrderDetailCancelResultListener implements Response.Listener {

    final OrderDetailCancelClickListener detail;

    OrderDetailCancelResultListener(OrderDetailCancelClickListener detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a RequestResult throws ClassCastException here.
        handleResponse((RequestResult<?>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<?> result) {
        detail.activity.hideProgress();
        detail.activity.hideLoading();

        if (!detail.activity.isError(result)) {
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
        }
    }

}
