/*
 * Broadcast receiver that registers the app with WeChat. On every broadcast it receives, it
 * creates a WeChat API object and registers the app id from AppConstants.
 */
package com.pritera.yunweishang.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pritera.yunweishang.AppConstants;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/***
 * AppRegister 未注册微信时，向微信注册应用使用。
 *
 */
public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The API object is created without an app id; the id is supplied through registerApp on
        // the next line.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConstants.WECHAT_APP_ID);// 注册appId
    }

}
