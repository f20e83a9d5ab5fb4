/*
 * Cancelling the area dialog runs resetSelection, matching the province and city cancel listeners
 * so an abandoned pick ends the same way at every step.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;

class AreaDialogCancelListener implements DialogInterface.OnCancelListener {
    final AddAddressActivity activity;

    AreaDialogCancelListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resetSelection();
    }
}
