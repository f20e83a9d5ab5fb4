/*
 * Handles the logout response: after hiding loading, code 0 clears the stored login info and the
 * shop cart, while any other code toasts the server's message.
 */
package com.pritera.yunweishang.activity.me;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.util.ToastUtil;

class LogoutListener implements Response.Listener<RequestResult<?>> {
    final MyInfoActivity activity;

    LogoutListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> response) {
        activity.hideLoading();
        if (response.code == 0) {
            SettingsManager.clearLoginInfo();
            ShopCartManager.getInstance(activity.getContext()).clear();
            // code is set to 1 before the result goes to hasError, so hasError sees a non-zero
            // code.
            response.code = 1;
            activity.hasError(response);
        } else {
            ToastUtil.show(activity.getContext(), response.message);
        }
    }
}
