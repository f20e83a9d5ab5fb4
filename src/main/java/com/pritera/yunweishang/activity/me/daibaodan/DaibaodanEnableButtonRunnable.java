/*
 * Runs when the countdown finishes and re-enables DaibaodanRegister1Activity's get-code button,
 * skipping the call if that button is null.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

class DaibaodanEnableButtonRunnable implements Runnable {
    final DaibaodanCountdownListener owner;

    DaibaodanEnableButtonRunnable(DaibaodanCountdownListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.getCodeButton != null) {
            owner.activity.getCodeButton.setEnabled(true);
        }
    }
}
