/*
 * Cancelling the city dialog runs resetSelection, as the province and area cancel listeners do, so
 * an abandoned pick is handled the same at every step.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;

class CityDialogCancelListener implements DialogInterface.OnCancelListener {
    final AddAddressActivity activity;

    CityDialogCancelListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.resetSelection();
    }
}
