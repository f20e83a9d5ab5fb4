/*
 * First step of the province, city and area picker. A tap records provinceIndex, clears
 * canPickProvince and lists that province's city names. A province with no cities ends the
 * selection at once by setting province, calling onProvinceSelected and resetting the flags.
 * Otherwise showCityDialog opens the city step with the same provinces list and adapter.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.pritera.yunweishang.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Listen for user to select a province
 *
 */
/* package */ class ProvinceSelectListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;
    /**
     * Not read here; it is handed on unchanged to showCityDialog.
     */
    final ArrayAdapter adapter;
    final List provinces;

    ProvinceSelectListener(AddBankActivity activity, List provinces, ArrayAdapter adapter) {
        this.activity = activity;
        this.provinces = provinces;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // canPickProvince blocks further province taps until it is reset. An out-of-range which is
        // ignored.
        if (activity.canPickProvince && which < provinces.size()) {
            activity.provinceIndex = which;
            activity.canPickProvince = false;
            List<String> cityNames = new ArrayList<String>();
            // Example: a province with three cities yields three names in the same order, so the
            // city dialog's which matches the index into cities.
            for (int i = 0; i < ((Address.AddressProvince) provinces.get(which)).cities.size(); i++) {
                cityNames.add(((Address.AddressProvince) provinces.get(which)).cities.get(i).name);
            }
            if (cityNames.size() == 0) {
                activity.province = ((Address.AddressProvince) provinces.get(activity.provinceIndex)).name;
                activity.onProvinceSelected();
                activity.resetPickerFlags();
            } else {
                activity.showCityDialog(provinces, adapter, cityNames);
            }
        }
    }
}
