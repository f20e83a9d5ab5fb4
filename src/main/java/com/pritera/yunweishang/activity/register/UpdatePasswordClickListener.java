/*
 * Click listener for the confirm button; every click calls UpdatePasswordActivity.submit, whose
 * requesting flag drops repeats.
 */
package com.pritera.yunweishang.activity.register;

import android.view.View;

class UpdatePasswordClickListener implements View.OnClickListener {
    final UpdatePasswordActivity activity;

    UpdatePasswordClickListener(UpdatePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.submit();
    }
}
