/*
 * Click listener that flips the agreement check view's selected state, then sets the register
 * button enabled only while the box is selected.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

class RegisterStep2AgreeCheckListener implements View.OnClickListener {
    final RegisterStep2Activity activity;

    RegisterStep2AgreeCheckListener(RegisterStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreeCheckView.setSelected(!activity.agreeCheckView.isSelected());
        activity.registerButton.setEnabled(activity.agreeCheckView.isSelected());
    }
}
