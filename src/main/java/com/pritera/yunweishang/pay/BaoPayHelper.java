/*
 * Starts a payment for one order. It builds the order string, makes a PayTask from the activity on
 * the calling thread, and hands both to the shared executor, so pay returns at once.
 */
package com.pritera.yunweishang.pay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.pritera.yunweishang.MyApplication;

/**
 * Online payment of an order. The payment call blocks, so it runs on MyApplication.executor; the
 * outcome is posted on EventBus as 104 (paid) or 207 (not paid).
 */
public class BaoPayHelper {

    final Activity activity;

    public BaoPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param amount yuan, as "12.34"
     */
    public void pay(String subject, String body, String amount, String orderCode) {
        // For example: out_trade_no=A1&subject=Tea&body=2 boxes&total_amount=12.34, with values
        // placed as given.
        String orderInfo = "out_trade_no=" + orderCode + "&subject=" + subject + "&body=" + body
                + "&total_amount=" + amount;
        MyApplication.executor.submit(new BaoPayTask(new PayTask(activity), orderInfo));
    }
}
