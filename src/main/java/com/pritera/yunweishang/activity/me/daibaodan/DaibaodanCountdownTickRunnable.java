/*
 * Writes each countdown tick onto the get-code button. Most ticks show "N秒后重试". The tick with 1
 * second left uses another format and schedules a label reset 1000 ms later.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

class DaibaodanCountdownTickRunnable implements Runnable {
    final DaibaodanCountdownListener owner;
    final int seconds;

    DaibaodanCountdownTickRunnable(DaibaodanCountdownListener owner, int seconds) {
        this.owner = owner;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        if (owner.activity.getCodeButton != null) {
            if (seconds == 1) {
                owner.activity.getCodeButton.setText(String.format("获取%d秒", seconds));
                // The reset is posted through phoneInput's view, but it still writes to
                // getCodeButton.
                owner.activity.phoneInput.postDelayed(new DaibaodanResetCodeTextRunnable(this), 1000);
            } else {
                owner.activity.getCodeButton.setText(String.format("%d秒后重试", seconds));
            }
        }
    }
}
