/*
 * Writes the remaining seconds onto AddBankActivity's verify-code button, and does nothing if the
 * button is null. On the tick with 1 second left it also posts a reset of the label on the button,
 * 1000 ms later. So "获取1秒" is followed by "获取验证码".
 */
package com.pritera.yunweishang.activity.me.bank;

class CountdownTickRunnable implements Runnable {
    final CountdownListener owner;
    final int seconds;

    CountdownTickRunnable(CountdownListener owner, int seconds) {
        this.owner = owner;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (owner.activity.verifyCodeButton != null) {
            if (seconds == 1) {
                owner.activity.verifyCodeButton.setText(String.format("获取%d秒", seconds));
                owner.activity.verifyCodeButton.postDelayed(new ResetCodeTextRunnable(CountdownTickRunnable.this), 1000);
            } else {
                owner.activity.verifyCodeButton.setText(String.format("获取%d秒", seconds));
            }
        }
    }
}
