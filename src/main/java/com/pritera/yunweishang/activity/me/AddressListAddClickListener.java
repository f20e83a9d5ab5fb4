/*
 * Click handler that starts AddAddressActivity with no extras, to add a new address, under request
 * code 111, so the result returns to AddressListActivity like an edit does.
 */
package com.pritera.yunweishang.activity.me;

import android.content.Intent;
import android.view.View;

class AddressListAddClickListener implements View.OnClickListener {

    final AddressListActivity activity;

    AddressListAddClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AddAddressActivity.class);
        activity.startActivityForResult(intent, 111);
    }
}
