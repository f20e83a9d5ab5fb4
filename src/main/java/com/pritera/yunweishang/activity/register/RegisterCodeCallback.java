package com.pritera.yunweishang.activity.register;

import com.pritera.yunweishang.MyApplication;
import com.pritera.yunweishang.util.CountdownTimer;

/**
 * Both timer callbacks hand their work to MyApplication.handler instead of touching the button
 * on the calling thread.
 */
class RegisterCodeCallback implements CountdownTimer.CountdownCallback {

    final RegisterStep1Activity activity;

    RegisterCodeCallback(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new RegisterCodeEnableTask(this));
    }

    @Override
    public void onCountdownTick(int secondsLeft) {
        MyApplication.handler.post(new RegisterCodeCountdownTick(this, secondsLeft));
    }
}
