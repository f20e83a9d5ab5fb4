/*
 * Click listener for the next registration step; each click calls RegisterStep2Activity.register()
 * directly.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

class RegisterStep2NextListener implements View.OnClickListener {
    final RegisterStep2Activity activity;

    RegisterStep2NextListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.register();
    }
}
