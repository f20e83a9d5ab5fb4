/*
 * Runs a 60-second countdown for the SMS verification-code button. start disables the text view,
 * and SmsCodeTimerCallback posts tasks that show the seconds left, restore the label and re-enable
 * the view.
 */
package com.pritera.yunweishang.util;

import android.widget.TextView;

/**
 * 短信验证码定时器
 *
 */
public class SmsCodeTimer {

    private CountdownTimer timer;

    /**
     * Package-private so the posted tasks can reach the view through their owner chain.
     */
    TextView textView;

    public SmsCodeTimer(TextView textView) {
        this.textView = textView;
        this.timer = new CountdownTimer(60);
        registerCallback();
    }

    private void registerCallback() {
        timer.setCallback(new SmsCodeTimerCallback(this));
    }

    public void start() {
        if (timer != null) {
            if (textView != null) {
                textView.setEnabled(false);
            }
            timer.start();
        }
    }

    /**
     * Nulls the timer after cancelling it, so a later start on the same instance does nothing.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
