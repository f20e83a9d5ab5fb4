/*
 * First step of the province–city–district picker: a province choice is turned into the list of
 * its city names, which either ends the pick with the province alone or opens the city picker.
 */
package com.pritera.yunweishang.activity.me;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.pritera.yunweishang.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * First picking step: stores the chosen province in provinceIndex for the city and area steps.
 */
class ProvinceClickListener implements DialogInterface.OnClickListener {
    final AddAddressActivity activity;
    final List<Address.AddressProvince> provinces;
    final ArrayAdapter<String> adapter;

    ProvinceClickListener(AddAddressActivity activity, List<Address.AddressProvince> provinces,
            ArrayAdapter<String> adapter) {
        this.activity = activity;
        this.provinces = provinces;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // provinceLoaded guards against repeat clicks; a which beyond the provinces list is
        // ignored.
        if (activity.provinceLoaded && which < provinces.size()) {
            activity.provinceIndex = which;
            // Cleared straight away, so further taps are ignored until it is set true again, as
            // AreaClickListener does.
            activity.provinceLoaded = false;

            List<String> cities = new ArrayList<>();
            for (int i = 0; i < provinces.get(which).cities.size(); i++) {
                cities.add(provinces.get(which).cities.get(i).name);
            }
            // A province with an empty cities list ends here: its name is written and shown, then
            // the selection reset.
            if (cities.size() == 0) {
                activity.province = provinces.get(activity.provinceIndex).name;
                activity.showProvinceOnly();
                activity.resetSelection();
            } else {
                activity.showCityPicker(provinces, adapter, cities);
            }
        }
    }
}
