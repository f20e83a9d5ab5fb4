/*
 * Runnable posted on passwordInput one second after the tick for 1; it sets the code button's
 * label back to the default "get verify code" text.
 */
package com.pritera.yunweishang.activity.register;

class UpdateBindPhoneResetRunnable implements Runnable {
    final UpdateBindPhoneCountdownRunnable countdownRunnable;

    UpdateBindPhoneResetRunnable(UpdateBindPhoneCountdownRunnable countdownRunnable) {
        this.countdownRunnable = countdownRunnable;
    }

    @Override
    public void run() {
        countdownRunnable.listener.activity.getCodeButton.setText("获取验证码");
    }
}
