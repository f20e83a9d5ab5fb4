/*
 * Runnable that restores the verification-code label. It reaches the text view through three owner
 * links: UpdateCountdownTextTask, then SmsCodeTimerCallback, then SmsCodeTimer.
 */
package com.pritera.yunweishang.util;

class ResetCodeTextTask implements Runnable {
    final UpdateCountdownTextTask owner;

    ResetCodeTextTask(UpdateCountdownTextTask updateCountdownTextTask) {
        owner = updateCountdownTextTask;
    }

    @Override
    public void run() {
        owner.owner.owner.textView.setText("获取验证码");
    }
}
