/*
 * Second step of the province, city and area picker, run after ProvinceSelectListener has set
 * provinceIndex. A city tap records cityIndex and builds that city's area names. A city with no
 * areas ends the selection here: it sets province and city, calls onCitySelected and then
 * resetPickerFlags. Otherwise showAreaDialog opens the third step with the same provinces list and
 * adapter.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.pritera.yunweishang.model.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Listen for user to select a city
 *
 */
/* package */ class CitySelectListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;
    /**
     * Not read here; it is handed on unchanged to showAreaDialog.
     */
    final ArrayAdapter adapter;
    final List cities;
    final List provinces;

    CitySelectListener(AddBankActivity activity, List cities, List provinces, ArrayAdapter adapter) {
        this.activity = activity;
        this.cities = cities;
        this.provinces = provinces;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // canPickCity blocks further city taps until it is reset. which must index the city names
        // shown, in the province's own order.
        if (activity.canPickCity && which < cities.size()) {
            activity.cityIndex = which;
            activity.canPickCity = false;
            List<String> areaNames = new ArrayList<String>();
            // Areas are read from the tapped city, which is the same entry as the cityIndex just
            // stored.
            for (int i = 0; i < ((Address.AddressProvince) provinces.get(activity.provinceIndex)).cities.get(which).areas.size(); i++) {
                areaNames.add(((Address.AddressProvince) provinces.get(activity.provinceIndex)).cities.get(which).areas.get(i).name);
            }
            if (areaNames.size() == 0) {
                activity.province = ((Address.AddressProvince) provinces.get(activity.provinceIndex)).name;
                activity.city = ((Address.AddressProvince) provinces
                        .get(activity.provinceIndex)).cities.get(activity.cityIndex).name;
                activity.onCitySelected();
                // This path calls resetPickerFlags itself; on the area path, AreaSelectListener
                // sets both flags back to true instead.
                activity.resetPickerFlags();
            } else {
                activity.showAreaDialog(provinces, adapter, areaNames);
            }
        }
    }
}
