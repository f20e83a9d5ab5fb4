/*
 * Click handler that asks the AddAddressActivity to delete the address it is editing, passing that
 * address's addressId.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;

class AddAddressDeleteClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressDeleteClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress(activity.address.addressId);
    }
}
