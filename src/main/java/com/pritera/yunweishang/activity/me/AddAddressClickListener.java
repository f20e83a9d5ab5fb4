/*
 * Sends clicks on the add-address screen to the right action. The add button saves the form, and
 * the district view parses the cached province JSON and opens the province picker.
 */
package com.pritera.yunweishang.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Address;

import java.util.List;

class AddAddressClickListener implements View.OnClickListener {
    final AddAddressActivity activity;

    AddAddressClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // One listener serves both the add button and the district view.
        if (v.getId() == R.id.activity_address_add_btn) {
            activity.saveAddress();
        } else if (v == activity.districtView) {
            // The picker opens only when addressJson is non-empty and parses to a non-null list.
            if (!TextUtils.isEmpty(activity.addressJson)) {
                // The JSON is parsed again on every tap, so the picker always reflects the current
                // addressJson.
                List<Address.AddressProvince> provinces = activity.parseProvinces(activity.addressJson);
                if (provinces != null) {
                    activity.showProvincePicker(provinces);
                }
            }
        }
    }

}
