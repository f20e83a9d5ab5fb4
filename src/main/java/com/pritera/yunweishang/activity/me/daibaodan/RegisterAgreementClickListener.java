/*
 * Opens the user agreement page in WebActivity when the agreement link is tapped, leaving the
 * registration screen underneath on the back stack.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.content.Intent;
import android.view.View;

import com.pritera.yunweishang.activity.base.WebActivity;

class RegisterAgreementClickListener implements View.OnClickListener {
    final DaibaodanRegisterActivity activity;

    RegisterAgreementClickListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, WebActivity.class);
        // The page address goes in the web_detail extra, and the title (用户协议, user agreement) goes
        // in web_title.
        intent.putExtra("web_detail", "http://wechat.shop.example/DirectSale/app/agree_native.html");
        intent.putExtra("web_title", "用户协议");
        activity.startActivity(intent);
    }
}
