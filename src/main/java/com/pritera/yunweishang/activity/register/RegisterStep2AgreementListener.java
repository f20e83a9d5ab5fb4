/*
 * Click listener that opens WebActivity on the user agreement page, passing the page address under
 * the extra "web_detail" and the title under "web_title".
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;
import android.view.View;

import com.pritera.yunweishang.activity.base.WebActivity;

class RegisterStep2AgreementListener implements View.OnClickListener {
    final RegisterStep2Activity activity;

    RegisterStep2AgreementListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, WebActivity.class);
        String url = "http://wechat.shop.example/DirectSale/app/agree_native.html";
        intent.putExtra("web_detail", url);
        // The title shown is the Chinese for "user agreement".
        intent.putExtra("web_title", "用户协议");
        activity.startActivity(intent);
    }
}
