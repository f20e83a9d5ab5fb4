/*
 * Runnable posted when the SMS countdown finishes. It re-enables the SmsCodeTimer's text view,
 * reached through the callback's owner, and does nothing if that view is null.
 */
package com.pritera.yunweishang.util;

class EnableButtonTask implements Runnable {
    final SmsCodeTimerCallback owner;

    EnableButtonTask(SmsCodeTimerCallback smsCodeTimerCallback) {
        owner = smsCodeTimerCallback;
    }

    @Override
    public void run() {
        if (owner.owner.textView != null) {
            owner.owner.textView.setEnabled(true);
        }
    }
}
