/*
 * Dialog click handler with an empty onClick, for a dialog button that needs a listener but takes
 * no action.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

/**
 * No op dialog listener
 *
 */
/* package */ class NoOpDialogListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;

    NoOpDialogListener(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
