/*
 * Runnable posted for each countdown tick. It writes the seconds left into the timer's text view
 * and, on the last second, schedules the label reset.
 */
package com.pritera.yunweishang.util;

class UpdateCountdownTextTask implements Runnable {
    final SmsCodeTimerCallback owner;
    final int seconds;

    UpdateCountdownTextTask(SmsCodeTimerCallback smsCodeTimerCallback, int secs) {
        owner = smsCodeTimerCallback;
        seconds = secs;
    }

    @Override
    public void run() {
        if (owner.owner.textView != null) {
            // At 1 second it shows 获取1秒 and posts ResetCodeTextTask 1000 ms later to set the label
            // back to 获取验证码. Any other value, such as 30, shows 30秒后重试.
            if (seconds == 1) {
                owner.owner.textView.setText(String.format("获取%d秒", seconds));
                owner.owner.textView.postDelayed(new ResetCodeTextTask(this), 1000);
            } else {
                owner.owner.textView.setText(String.format("%d秒后重试", seconds));
            }

        }
    }
}
