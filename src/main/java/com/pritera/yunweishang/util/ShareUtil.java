/*
 * Builds a WeChat web-page message from a title, description, optional thumbnail and link, and
 * sends it either to a chat or to Moments. Both public methods only choose the scene and hand
 * everything to share. share registers the app id, stops with a toast when WeChat is not
 * installed, and otherwise sends exactly one request.
 */
package com.pritera.yunweishang.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.pritera.yunweishang.AppConstants;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page through WeChat: to a chat (session) or to Moments (timeline).
 */
public final class ShareUtil {

    public static void shareToSession(String title, String description, Bitmap thumb, String url, Context context) {
        share(title, description, thumb, url, context, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareToTimeline(String title, String description, Bitmap thumb, String url, Context context) {
        share(title, description, thumb, url, context, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void share(String title, String description, Bitmap thumb, String url, Context context, int scene) {
        // A new API object is created and registered on every call, so no state is kept between
        // shares.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConstants.WECHAT_APP_ID);
        api.registerApp(AppConstants.WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "未安装微信");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the word webpage followed by the current milliseconds, giving each
        // send its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
