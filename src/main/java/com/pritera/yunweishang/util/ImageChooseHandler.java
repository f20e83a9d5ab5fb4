/*
 * Handler that carries ImageChooserHelper's outcome onto the looper it was made with, so the bus
 * post and the toast run there rather than on the thread that sent the message.
 */
package com.pritera.yunweishang.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

/**
 * 1001: the image is ready at helper.getFilePath(), handed on as 206 (SELECT_IMAGE_SUCCESS).
 * 1002: the chooser failed.
 */
class ImageChooseHandler extends Handler {

    final ImageChooserHelper helper;

    ImageChooseHandler(ImageChooserHelper helper, Looper looper) {
        super(looper);
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than these two are ignored.
        switch (msg.what) {
            case 1001:
                EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.SELECT_IMAGE_SUCCESS));
                break;
            case 1002:
                ToastUtil.show(helper.activity, "图片选择失败");
                break;
        }
    }
}
