/*
 * Runnable posted by RegisterCodeCallback when the countdown finishes; it re-enables the
 * registration get-code button, doing nothing if the button is null.
 */
package com.pritera.yunweishang.activity.register;

class RegisterCodeEnableTask implements Runnable {

    final RegisterCodeCallback callback;

    RegisterCodeEnableTask(RegisterCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if(callback.activity.getVerifyCodeButton !=null) {
            callback.activity.getVerifyCodeButton.setEnabled(true);
        }
    }

}
