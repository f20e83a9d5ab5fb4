/*
 * Third step of the province–city–district picker: a district choice writes all three names to the
 * activity and shows the full region.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;

import com.pritera.yunweishang.model.Address;

import java.util.List;

class AreaClickListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    final List<String> items;
    final List<Address.AddressProvince> provinces;

    AreaClickListener(AddAddressActivity activity, List<String> items,
            List<Address.AddressProvince> provinces) {
        this.activity = activity;
        this.items = items;
        this.provinces = provinces;
    }

    /**
     * Final step: re-arms both picker flags and takes province and city from the stored
     * provinceIndex and cityIndex.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing list or out-of-range index makes the click a no-op; unlike the earlier steps
        // no loaded flag gates it.
        if (items != null && which < items.size()) {
            activity.provinceLoaded = true;
            activity.cityLoaded = true;

            // Reads provinceIndex and cityIndex left by the earlier steps, e.g. indexes 2 and 0
            // pick the name of provinces[2].cities[0].
            activity.province = provinces.get(activity.provinceIndex).name;
            activity.city = provinces.get(activity.provinceIndex).cities.get(activity.cityIndex).name;
            activity.district = items.get(which);
            activity.showFullRegion();
        }
    }
}
