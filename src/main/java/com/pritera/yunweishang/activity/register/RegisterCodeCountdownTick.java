/*
 * Runnable posted on MyApplication.handler by RegisterCodeCallback for each countdown tick of the
 * registration get-code button. When run, it writes the seconds left into the button label. On the
 * tick with one second left, it also posts a RegisterCodeCountdownReset through the phone input
 * view to restore the label one second later.
 */
package com.pritera.yunweishang.activity.register;

class RegisterCodeCountdownTick implements Runnable {

    final RegisterCodeCallback callback;
    /**
     * Seconds remaining for this tick; the value 1 marks the final tick.
     */
    final int secondsLeft;

    RegisterCodeCountdownTick(RegisterCodeCallback callback, int secondsLeft) {
        this.callback = callback;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        // Nothing is updated when the button is null.
        if(callback.activity.getVerifyCodeButton !=null) {
            if(secondsLeft==1) {
                callback.activity.getVerifyCodeButton.setText(String.format("获取%d秒", secondsLeft));
                // last tick: restore the button text one second later
                callback.activity.phoneInput.postDelayed(new RegisterCodeCountdownReset(this), 1000);
            } else {
                callback.activity.getVerifyCodeButton.setText(String.format("%d秒后重试", secondsLeft));
            }
        }
    }

}
