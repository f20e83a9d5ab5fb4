/*
 * Handles the avatar upload response: after hiding progress it treats code 0 as success, shows the
 * returned image URL in headImage, toasts success and posts a USER_REFRESH event for subscribers.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class AvatarUploadListener implements Response.Listener<RequestResult<?>> {
    final MyInfoActivity activity;

    AvatarUploadListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> response) {
        activity.dismissProgress();
        // A null response or any non-zero code only shows the failure toast.
        if (response == null || response.code != 0) {
            ToastUtil.show(activity.getApplicationContext(), "上传头像失败，请重试");
        } else {
            try {
                // data must be a String URL; a ClassCastException or any other failure below is
                // caught and only printed, with no toast.
                String avatarUrl = (String)response.data;
                activity.headImage.setImageUrl(avatarUrl, ApiManager.getInstance(activity.getContext()).getImageLoader());
                ToastUtil.show(activity.getApplicationContext(), "修改头像成功");
                EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.USER_REFRESH));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
