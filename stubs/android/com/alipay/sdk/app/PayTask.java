// Stand-in for the online payment SDK's blocking pay call (com.alipay.sdk.app.PayTask), which no
// registry serves. No payment service is reachable here, so it answers unpaid; only a test's own
// call to answerNextPay makes it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String nextStatus;

    /** The order info of the last pay call. */
    public static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus of the next pay call, e.g. "9000" (paid). */
    public static synchronized void answerNextPay(String resultStatus) {
        nextStatus = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            // Answers "6002" without any network call unless answerNextPay was used; the real SDK
            // contacts the payment service.
            status = nextStatus != null ? nextStatus : "6002";
            nextStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
