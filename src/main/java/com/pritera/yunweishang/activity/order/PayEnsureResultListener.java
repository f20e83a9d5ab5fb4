/*
 * Handles the order-submission response on the pay-confirm screen. Progress and request state are
 * cleared first. On a handled error, the confirm button is enabled again so the user can submit
 * again. On code 0, the returned string is taken as the new order id: the shopping cart is
 * cleared, cart-count and order-refresh events are posted, the server message is toasted, and the
 * selected pay option picks the next step.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

class PayEnsureResultListener implements Response.Listener<RequestResult<String>> {
    final PayEnsureActivity activity;

    PayEnsureResultListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<String> result) {
        activity.hideProgress();
        activity.onRequestFinished();
        // A true return means handleResultError dealt with a failed result; the button is
        // re-enabled so the user can retry.
        if (activity.handleResultError(result)) {
            activity.confirmButton.setEnabled(true);
        } else {
            // A result that passes handleResultError but has a non-zero code gets no further
            // handling here.
            if (result.code == 0) {
                String orderId = result.data;
                ShopCartManager.getInstance(activity.getActivityContext()).clear();
                // 通知示意
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
                ToastUtil.show(activity.getApplicationContext(), result.message);
                // xinPayLayout and yuePayLayout both call fetchProxyOrder with the new order id.
                // daoPayLayout only shows the done dialog. Any other selected id does nothing
                // after the toast.
                switch (activity.payOptionsView.getSelectId()) {
                    case R.id.xinPayLayout:
                        activity.fetchProxyOrder(orderId);
                        break;
                    case R.id.yuePayLayout:
                        activity.fetchProxyOrder(orderId);
                        break;
                    case R.id.daoPayLayout:
                        activity.showProxyDoneDialog();
                        break;
                }

            }
        }
    }
}
