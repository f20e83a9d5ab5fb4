package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * Listen for user to cancel a selection dialog
 *
 */
/* package */ class AddBankAreaCancelListener implements DialogInterface.OnCancelListener {
    final AddBankActivity activity;

    AddBankAreaCancelListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the area dialog calls resetPickerFlags, as the other pickers do.
        this.activity.resetPickerFlags();
    }
}
