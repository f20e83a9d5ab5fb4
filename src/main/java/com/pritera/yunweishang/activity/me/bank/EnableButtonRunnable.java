/*
 * Re-enables AddBankActivity's verify-code button when the countdown finishes, and skips the call
 * if the button is null.
 */
package com.pritera.yunweishang.activity.me.bank;

class EnableButtonRunnable implements Runnable {
    final CountdownListener owner;

    EnableButtonRunnable(CountdownListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.verifyCodeButton != null) {
            owner.activity.verifyCodeButton.setEnabled(true);
        }
    }
}
