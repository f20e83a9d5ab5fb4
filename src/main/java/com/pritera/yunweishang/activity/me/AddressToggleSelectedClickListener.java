/*
 * Flips defaultToggle's selected state on every click, whichever view the listener is attached to,
 * so two clicks restore the original state.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;

class AddressToggleSelectedClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddressToggleSelectedClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defaultToggle.setSelected(!activity.defaultToggle.isSelected());
    }
}
