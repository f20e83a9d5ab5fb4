/*
 * The same runnable reposts itself, so CountdownTimer.cancel removes the whole chain with one
 * removeCallbacks.
 */
package com.pritera.yunweishang.util;

import com.pritera.yunweishang.MyApplication;

/**
 * One second of a CountdownTimer: ticks and schedules the next second, or finishes at 0.
 */
class CountdownTickTask implements Runnable {
    final CountdownTimer owner;

    CountdownTickTask(CountdownTimer countdownTimer) {
        owner = countdownTimer;
    }

    @Override
    public void run() {
        if (owner.secondsLeft > 0) {
            if (owner.callback != null) {
                owner.callback.onCountdownTick(owner.secondsLeft);
            }
            owner.secondsLeft--;
            // With seconds = 3, the ticks 3, 2 and 1 come at 0, 1 and 2 seconds, and finish comes
            // at 3; with 0 it finishes at once.
            MyApplication.handler.postDelayed(this, 1000);
        } else if (owner.callback != null) {
            owner.callback.onCountdownFinished();
        }
    }
}
