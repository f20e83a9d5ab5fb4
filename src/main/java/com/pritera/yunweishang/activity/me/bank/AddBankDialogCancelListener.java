package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to cancel a selection dialog
 *
 */
/* package */ class AddBankDialogCancelListener implements DialogInterface.OnCancelListener {
    final AddBankActivity activity;

    AddBankDialogCancelListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog calls resetPickerFlags so that a new selection can begin.
        this.activity.resetPickerFlags();
    }
}
