/*
 * Success callback for the nickname update; it carries the nickname sent with the request so it
 * can announce it once the server accepts.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class MeNameEditResponseListener implements Response.Listener {

    final MeNameEditActivity activity;

    final String nickName;

    MeNameEditResponseListener(MeNameEditActivity activity, String nickName) {
        this.activity = activity;
        this.nickName = nickName;
    }

    public void handleResult(RequestResult<?> result) {
        activity.dismissProgress();
        // Only a result without error posts USER_REFRESH with the new nickname on the default
        // EventBus, so any subscriber can update, then toasts the server's message and closes.
        if (!activity.hasError(result)) {
            EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.USER_REFRESH, nickName));
            ToastUtil.show(activity.getContext(), result.message);
            activity.finish();
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResult((RequestResult) o);
    }
}
