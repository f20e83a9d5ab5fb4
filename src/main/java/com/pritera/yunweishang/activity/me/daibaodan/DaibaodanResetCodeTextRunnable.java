/*
 * Puts the get-code button's default label back one second after the final tick, reaching the
 * activity through two owner links.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

class DaibaodanResetCodeTextRunnable implements Runnable {
    final DaibaodanCountdownTickRunnable owner;

    DaibaodanResetCodeTextRunnable(DaibaodanCountdownTickRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.getCodeButton.setText("获取验证码");
    }
}
