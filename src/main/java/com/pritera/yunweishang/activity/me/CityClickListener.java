/*
 * Second step of the province–city–district picker: a city choice is turned into the list of that
 * city's area names, which either ends the pick with province and city or is passed on to the
 * district picker.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.pritera.yunweishang.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Second picking step; relies on provinceIndex set by ProvinceClickListener and stores the
 * chosen city in cityIndex.
 */
class CityClickListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    final List<String> items;
    final List<Address.AddressProvince> provinces;
    final ArrayAdapter<String> adapter;

    CityClickListener(AddAddressActivity activity, List<String> items,
            List<Address.AddressProvince> provinces, ArrayAdapter<String> adapter) {
        this.activity = activity;
        this.items = items;
        this.provinces = provinces;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cityLoaded blocks repeated clicks until it is set true again, as AreaClickListener does;
        // which must also fall inside items.
        if (activity.cityLoaded && which < items.size()) {
            activity.cityIndex = which;
            // Cleared at once, so a second tap on this dialog is ignored.
            activity.cityLoaded = false;

            List<String> area = new ArrayList<>();
            for (int i = 0; i < provinces.get(activity.provinceIndex)
                    .cities.get(which).areas.size(); i++) {
                area.add(provinces.get(activity.provinceIndex).cities
                        .get(which).areas.get(i).name);
            }
            // A city whose areas list is empty ends the pick here: province and city are written,
            // shown, and the selection reset.
            if (area.size() == 0) {
                activity.province = provinces.get(activity.provinceIndex).name;
                activity.city = provinces.get(activity.provinceIndex).cities.get(activity.cityIndex).name;
                activity.showProvinceAndCity();
                activity.resetSelection();
            } else {
                // Otherwise the collected area names and the shared adapter go on to the district
                // picker.
                activity.showDistrictPicker(provinces, adapter, area);
            }
        }
    }
}
