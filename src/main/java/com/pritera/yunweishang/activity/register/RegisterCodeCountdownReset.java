/*
 * Posted by RegisterCodeCountdownTick one second after the final tick; when run, it sets the
 * registration verify-code button label back to its request text.
 */
package com.pritera.yunweishang.activity.register;

class RegisterCodeCountdownReset implements Runnable {

    final RegisterCodeCountdownTick tickTask;

    RegisterCodeCountdownReset(RegisterCodeCountdownTick tickTask) {
        this.tickTask = tickTask;
    }

    @Override
    public void run() {
        this.tickTask.callback.activity.getVerifyCodeButton.setText("获取验证码");
    }
}
