/*
 * Dialog cancel callback that hands control to the activity's resetSelection, as the city and area
 * dialog cancel listeners also do.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;

class AddressDialogCancelListener implements DialogInterface.OnCancelListener {
    final AddAddressActivity activity;

    AddressDialogCancelListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resetSelection();
    }
}
