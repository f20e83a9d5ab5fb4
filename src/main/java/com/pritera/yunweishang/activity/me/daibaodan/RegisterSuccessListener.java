/*
 * Completes a successful agent registration. It shows the server's message and empties the
 * shopping cart, then opens product selection for the new user and closes the registration screen.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.content.Intent;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.ToastUtil;

class RegisterSuccessListener implements Response.Listener<RequestResult<User>> {
    final DaibaodanRegisterActivity activity;

    RegisterSuccessListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<User> result) {
        activity.hideLoading();
        if (!activity.isResultError(result)) {
            ToastUtil.show(activity, result.message);

            // 注册成功之后清空购物车
            ShopCartManager.getInstance(activity.getApplicationContext()).clear();

            // Product selection gets the source tag "register", the registered user under
            // EXTRA_KEY_USER and action code 2000 under ACTION_KEY. Passing result.data as an
            // extra requires User to be Serializable or Parcelable.
            Intent intent = new Intent();
            intent.setClass(activity, DaibaodanSelectPorductActivity.class);
            intent.putExtra("EXTRA_KEY_FROM", "register");
            intent.putExtra("EXTRA_KEY_USER", result.data);
            intent.putExtra("ACTION_KEY", 2000);
            LogUtil.debug("===", "" + result.data);
            activity.startActivity(intent);
            // Finishing takes the registration form off the back stack, so Back from product
            // selection does not return to it.
            activity.finish();
        }
    }
}
