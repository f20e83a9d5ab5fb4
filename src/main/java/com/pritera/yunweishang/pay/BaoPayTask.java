/*
 * Background job for one payment: it calls the payment SDK with the order string, waits for its
 * reply, and posts one result message on the default EventBus.
 */
package com.pritera.yunweishang.pay;

import com.alipay.sdk.app.PayTask;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

/**
 * Runs the blocking payment call; only resultStatus 9000 counts as paid.
 */
class BaoPayTask implements Runnable {
    final PayTask payTask;
    final String orderInfo;

    BaoPayTask(PayTask payTask, String orderInfo) {
        this.payTask = payTask;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        String result = payTask.pay(orderInfo, true);
        // A null reply counts as not paid.
        boolean paid = result != null && result.contains("resultStatus={9000}");
        // The post comes from the executor thread; EventBus moves it to the main thread for
        // onEventMainThread subscribers.
        EventBus.getDefault().post(new BaseEventBusMessage(paid ? BaseEventBusMessage.PAY_SUCCESS : BaseEventBusMessage.PAY_FAIL));
    }
}
