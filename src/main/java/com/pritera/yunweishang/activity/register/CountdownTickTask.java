/*
 * Runnable carrying one countdown tick for the find-password verify-code button. When run, it
 * shows the seconds left as the button label. On the tick with one second left, it also posts a
 * CountdownResetTask through the phone input view one second later to restore the label.
 */
package com.pritera.yunweishang.activity.register;

class CountdownTickTask implements Runnable {

    final FindPasswordCountdownListener countdown;
    /**
     * Seconds remaining for this tick; only the value 1 is treated as the final tick.
     */
    final int secondsLeft;

    CountdownTickTask(FindPasswordCountdownListener countdown, int secondsLeft) {
        this.countdown = countdown;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        // The label update is skipped when the button is null.
        if(countdown.activity.getVerifyCodeButton != null) {
            if(secondsLeft==1) {
                countdown.activity.getVerifyCodeButton.setText(String.format("获取%d秒", secondsLeft));
                // last tick: restore the button text one second later
                countdown.activity.phoneInput.postDelayed(new CountdownResetTask(this), 1000);
            } else {
                countdown.activity.getVerifyCodeButton.setText(String.format("%d秒后重试", secondsLeft));
            }
        }
    }

}
