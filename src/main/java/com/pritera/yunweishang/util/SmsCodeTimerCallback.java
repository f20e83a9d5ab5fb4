/*
 * Bridges CountdownTimer callbacks to the SMS timer's view. Instead of touching the view directly,
 * it posts each tick or finish as a Runnable to MyApplication.handler, so the view updates run on
 * that handler's thread.
 */
package com.pritera.yunweishang.util;

import com.pritera.yunweishang.MyApplication;

class SmsCodeTimerCallback implements CountdownTimer.CountdownCallback {

    final SmsCodeTimer owner;

    SmsCodeTimerCallback(SmsCodeTimer smsCodeTimer) {
        owner = smsCodeTimer;
    }

    @Override
    public void onCountdownFinished() {
        MyApplication.handler.post(new EnableButtonTask(this));
    }

    @Override
    public void onCountdownTick(int seconds) {
        MyApplication.handler.post(new UpdateCountdownTextTask(this, seconds));
    }
}
