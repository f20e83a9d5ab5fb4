/*
 * Handles a payment reply on the password screen. Progress is hidden first, and an error result
 * re-enables nextButton for another try. Otherwise YUEPAY_FINISH and ORDER_REFRESH are posted, the
 * server message is toasted, and the order detail for the activity's orderId is opened.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

class YuePasswordStringResultListener implements Response.Listener {

    final YuePasswordActivity activity;

    YuePasswordStringResultListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<String>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<String> result) {
        activity.hideProgress();

        if (activity.isError(result)) {
            activity.nextButton.setEnabled(true);
        } else {
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.YUEPAY_FINISH));
            de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));

            ToastUtil.show(activity.getApplicationContext(), result.message);
            // The order to show comes from the activity's own orderId, not from result.data.
            activity.openOrderDetail(activity.orderId);
        }
    }

}
