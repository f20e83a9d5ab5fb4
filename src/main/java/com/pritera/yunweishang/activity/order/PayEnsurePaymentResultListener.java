/*
 * Handles the reply to placing a payment on the pay-confirm screen. Both progress indicators are
 * hidden first, and an error result re-enables confirmButton for another try. A good result with
 * code 0 empties the shop cart and posts three EventBus messages. It then routes by the pay option
 * selected in payOptionsView, passing result.data to the chosen next step.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

class PayEnsurePaymentResultListener implements Response.Listener {

    final PayEnsureActivity activity;

    PayEnsurePaymentResultListener(PayEnsureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<String>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<String> result) {
        activity.hideProgress();
        activity.hideLoading();

        if (activity.isError(result)) {
            activity.confirmButton.setEnabled(true);
        } else {
            // A result that passes isError but has a code other than 0 does nothing further: the
            // cart is kept and no next step is opened.
            if (result.code == 0) {
                // The cart is cleared only for code 0, so a reply with any other code keeps the
                // cart's items.
                ShopCartManager.getInstance(activity.getContext()).clear();
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.SHOW_ORDERLIST_TAB));

                // Two layouts open openYuePay, one opens the order detail and online pay fetches
                // the new order to pay it. An unmatched selected id navigates nowhere.
                switch (activity.payOptionsView.getSelectId()) {
                    case R.id.xinPayLayout:
                        activity.openYuePay(result.data);
                        break;
                    case R.id.baoPayLayout:
                        activity.fetchOrder(result.data);
                        break;
                    case R.id.daoPayLayout:
                        activity.openOrderDetail(result.data);
                        break;
                    case R.id.yuePayLayout:
                        activity.openYuePay(result.data);
                        break;
                }
            }
        }
    }

}
