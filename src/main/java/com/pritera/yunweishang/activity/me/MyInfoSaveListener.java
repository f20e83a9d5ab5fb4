/*
 * Success callback for saving profile info. It clears loading first. On an accepted result it
 * posts a USER_REFRESH BaseEventBusMessage to the default EventBus, shows a toast, and closes the
 * screen.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class MyInfoSaveListener implements Response.Listener<RequestResult<?>> {
    final MyInfoActivity activity;

    MyInfoSaveListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.hideLoading();
        // The event, toast and finish run only when hasError reports no error. The same 105
        // message is posted after an avatar change.
        if (!activity.hasError(result)) {
            EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.USER_REFRESH));
            // The toast shows the server's own result.message, not a fixed text.
            ToastUtil.show(activity.getContext(), result.message);
            activity.finish();
        }
    }
}
