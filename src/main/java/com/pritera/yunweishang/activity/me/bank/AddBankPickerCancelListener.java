package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to cancel a selection dialog
 *
 */
class AddBankPickerCancelListener implements DialogInterface.OnCancelListener {
    final AddBankActivity activity;

    AddBankPickerCancelListener(AddBankActivity activity) {
        this.activity = activity;
    }

    /**
     * A cancelled picker calls resetPickerFlags, the same call made when a selection ends early.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.resetPickerFlags();
    }
}
