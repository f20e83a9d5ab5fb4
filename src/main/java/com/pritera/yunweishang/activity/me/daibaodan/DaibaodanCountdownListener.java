/*
 * Forwards CountdownTimer ticks and the finish to DaibaodanRegister1Activity's get-code button. It
 * posts runnables on MyApplication.handler, so the button changes run on that handler's thread and
 * not inside the timer callback.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

class DaibaodanCountdownListener implements CountdownTimer.CountdownCallback {
    final DaibaodanRegister1Activity activity;

    DaibaodanCountdownListener(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new DaibaodanEnableButtonRunnable(this));
    }

    @Override
    public void onCountdownTick(final int seconds) {
        MyApplication.handler.post(new DaibaodanCountdownTickRunnable(this, seconds));
    }
}
