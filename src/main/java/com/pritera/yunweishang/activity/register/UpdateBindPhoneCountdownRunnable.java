package com.pritera.yunweishang.activity.register;

/**
 * Shows the remaining seconds, for example 42 gives "获取42秒". On the tick for 1 it also schedules
 * the label reset 1000 ms later on passwordInput.
 */
class UpdateBindPhoneCountdownRunnable implements Runnable {
    final int seconds;
    final UpdateBindPhoneTimerListener listener;

    UpdateBindPhoneCountdownRunnable(UpdateBindPhoneTimerListener listener, int seconds) {
        this.listener = listener;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (listener.activity.getCodeButton != null) {
            if (seconds == 1) {
                listener.activity.getCodeButton.setText(String.format("获取%d秒", seconds));
                listener.activity.passwordInput.postDelayed(new UpdateBindPhoneResetRunnable(this), 1000);
            } else {
                listener.activity.getCodeButton.setText(String.format("获取%d秒", seconds));
            }
        }
    }
}
