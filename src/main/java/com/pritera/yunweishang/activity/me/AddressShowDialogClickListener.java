/*
 * Bridges a view click to the activity's prebuilt deleteDialog, which must already exist at the
 * first click or show() would hit a null reference.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;

class AddressShowDialogClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddressShowDialogClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click just shows deleteDialog.
     */
    @Override
    public void onClick(View v) {
        activity.deleteDialog.show();
    }
}
