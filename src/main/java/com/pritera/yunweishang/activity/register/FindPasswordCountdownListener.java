package com.pritera.yunweishang.activity.register;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

/**
 * Each countdown event is posted through MyApplication.handler as a runnable, so views are not touched
 * inside the timer callback.
 */
class FindPasswordCountdownListener implements CountdownTimer.CountdownCallback {
    final FindPasswordStep1Activity activity;

    FindPasswordCountdownListener(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownTick(int time) {
        MyApplication.handler.post(new CountdownTickTask(this, time));
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new FindPasswordEnableRunnable(this));
    }
}
