/*
 * Runnable posted when the find-password countdown ends; it re-enables the activity's
 * get-verify-code button so a new code can be requested, if the button exists.
 */
package com.pritera.yunweishang.activity.register;

class FindPasswordEnableRunnable implements Runnable {
    final FindPasswordCountdownListener listener;

    FindPasswordEnableRunnable(FindPasswordCountdownListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.getVerifyCodeButton != null) {
            listener.activity.getVerifyCodeButton.setEnabled(true);
        }
    }
}
