/*
 * Connects CountdownTimer callbacks to AddBankActivity's verify-code button. Each tick and the
 * finish are posted as runnables on MyApplication.handler, so the button changes run on that
 * handler's thread and not inside the callback.
 */
package com.pritera.yunweishang.activity.me.bank;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

/**
 * @description 倒计时监听
 *
 */
class CountdownListener implements CountdownTimer.CountdownCallback {
    final AddBankActivity activity;

    CountdownListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new EnableButtonRunnable(this));
    }

    @Override
    public void onCountdownTick(final int seconds) {
        MyApplication.handler.post(new CountdownTickRunnable(this, seconds));
    }
}
