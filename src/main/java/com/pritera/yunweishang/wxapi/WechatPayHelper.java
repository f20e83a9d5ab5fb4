/*
 * Builds a WeChat Pay request for an order and hands it to the WeChat app through the SDK. When
 * the app is missing or the send is refused, it posts PAY_FAIL on the default EventBus at once;
 * otherwise nothing is posted here.
 */
package com.pritera.yunweishang.wxapi;

import android.app.Activity;

import com.pritera.yunweishang.AppConstants;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat Pay of an order through the WeChat app. When the request cannot be handed to WeChat, 207
 * (not paid) is posted on EventBus at once.
 */
public class WechatPayHelper {

    /**
     * Supplies the SDK its context and is held for the helper's whole lifetime.
     */
    final Activity activity;

    public WechatPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param amount fen, as "1234"
     */
    public void pay(String subject, String body, String amount, String orderCode) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConstants.WECHAT_APP_ID);
        api.registerApp(AppConstants.WECHAT_APP_ID);
        PayReq req = new PayReq();
        req.appId = AppConstants.WECHAT_APP_ID;
        req.packageValue = "Sign=WXPay";
        // The nonce comes from the nanosecond clock, and the timestamp is in whole seconds:
        // 1234567 ms becomes "1234".
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The prepay id and signature come from a merchant server this app has no route to; the
        // order travels in extData.
        req.extData = orderCode;
        // The || short-circuits, so sendReq runs only when the app is installed, and either
        // failure posts PAY_FAIL exactly once.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.PAY_FAIL));
        }
    }
}
