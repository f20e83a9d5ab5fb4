/*
 * Opens the province picker when the watched view gains focus, parsing the activity's cached
 * address JSON again on each focus; losing focus does nothing.
 */
package com.pritera.yunweishang.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.pritera.yunweishang.model.Address;

import java.util.List;

class AddressFocusChangeListener implements View.OnFocusChangeListener {
    final AddAddressActivity activity;

    AddressFocusChangeListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Nothing happens while addressJson is null or empty.
            if (!TextUtils.isEmpty(activity.addressJson)) {
                List<Address.AddressProvince> provinces = activity.parseProvinces(activity.addressJson);
                // A null parse result also leaves the picker closed.
                if (provinces != null) {
                    activity.showProvincePicker(provinces);
                }
            }
        }
    }
}
