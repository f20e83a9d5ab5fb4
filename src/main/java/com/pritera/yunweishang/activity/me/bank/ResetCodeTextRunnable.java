/*
 * Puts the verify-code button's default label back after the last tick, reaching the activity
 * through two owner links.
 */
package com.pritera.yunweishang.activity.me.bank;

class ResetCodeTextRunnable implements Runnable {
    final CountdownTickRunnable owner;

    ResetCodeTextRunnable(CountdownTickRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.verifyCodeButton.setText("获取验证码");
    }
}
