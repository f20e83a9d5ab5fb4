/*
 * Posted by CountdownTickTask after the last countdown tick; when run, it sets the find-password
 * verify-code button label back to its request text.
 */
package com.pritera.yunweishang.activity.register;

class CountdownResetTask implements Runnable {

    final CountdownTickTask tickTask;

    CountdownResetTask(CountdownTickTask tickTask) {
        this.tickTask = tickTask;
    }

    @Override
    public void run() {
        this.tickTask.countdown.activity.getVerifyCodeButton.setText("获取验证码");
    }
}
