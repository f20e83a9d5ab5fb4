/*
 * Runnable posted via MyApplication.handler when the bind-phone countdown finishes; it re-enables
 * the code button if the view is still there.
 */
package com.pritera.yunweishang.activity.register;

class UpdateBindPhoneEnableRunnable implements Runnable {
    final UpdateBindPhoneTimerListener listener;

    UpdateBindPhoneEnableRunnable(UpdateBindPhoneTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.getCodeButton != null) {
            listener.activity.getCodeButton.setEnabled(true);
        }
    }
}
