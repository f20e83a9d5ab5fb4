/*
 * Handles a payment reply on the password screen without leaving it. Progress is hidden first, and
 * an error result re-enables nextButton. A good result posts YUEPAY_FINISH, toasts the server
 * message and opens the continue-order dialog.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

class YuePasswordResultNoFinishListener implements Response.Listener {

    final YuePasswordActivity activity;

    YuePasswordResultNoFinishListener(YuePasswordActivity activity) {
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

            ToastUtil.show(activity.getApplicationContext(), result.message);
            // Unlike the string result listener, this path posts no ORDER_REFRESH and opens no
            // order detail.
            activity.showContinueOrderDialog();
        }
    }

}
