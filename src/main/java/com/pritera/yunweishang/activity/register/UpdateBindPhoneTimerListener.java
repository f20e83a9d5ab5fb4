package com.pritera.yunweishang.activity.register;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

/**
 * Each countdown event is posted through MyApplication.handler as a runnable. View updates are not made
 * in the timer callback itself.
 */
class UpdateBindPhoneTimerListener implements CountdownTimer.CountdownCallback {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneTimerListener(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new UpdateBindPhoneEnableRunnable(this));
    }

    @Override
    public void onCountdownTick(int seconds) {
        MyApplication.handler.post(new UpdateBindPhoneCountdownRunnable(this, seconds));
    }
}
