/*
 * Runnable wrapper around MyInfoActivity's dismissProgress, so the dismissal can be posted or
 * scheduled as a task.
 */
package com.pritera.yunweishang.activity.me;

class DismissProgressRunnable implements Runnable {
    final MyInfoActivity activity;

    DismissProgressRunnable(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissProgress();

    }
}
