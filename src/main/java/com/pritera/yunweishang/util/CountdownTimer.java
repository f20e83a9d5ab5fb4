/*
 * Holds the count and callback that CountdownTickTask reads and changes on each run. start and
 * cancel post and remove that one task on the app handler.
 */
package com.pritera.yunweishang.util;

import com.pritera.yunweishang.MyApplication;

/**
 * Counts down once a second on the main thread: ticks with the seconds left, from the full count
 * down to 1, then finishes. start() again restarts it from the full count.
 */
public class CountdownTimer {

    public interface CountdownCallback {
        void onCountdownTick(int secondsLeft);

        void onCountdownFinished();
    }

    private final int seconds;
    int secondsLeft;
    CountdownCallback callback;
    private final Runnable tick = new CountdownTickTask(this);

    public CountdownTimer(int seconds) {
        this.seconds = seconds;
    }

    public void setCallback(CountdownCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Cancelling first stops an earlier chain, so a restart never runs two countdowns at once.
        cancel();
        secondsLeft = seconds;
        MyApplication.handler.post(tick);
    }

    /**
     * No callback comes after this.
     */
    public void cancel() {
        // secondsLeft keeps its value here; only start resets it.
        MyApplication.handler.removeCallbacks(tick);
    }
}
