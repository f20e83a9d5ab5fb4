/*
 * Handles a tap in the area list, the step after ProvinceSelectListener and CitySelectListener
 * have stored provinceIndex and cityIndex on the activity.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.content.DialogInterface;

import com.pritera.yunweishang.model.Address;

import java.util.List;

/**
 * Listen for user to select a area
 *
 */
/* package */ class AreaSelectListener implements DialogInterface.OnClickListener {
    final AddBankActivity activity;
    final List areaNames;
    final List provinces;

    AreaSelectListener(AddBankActivity activity, List areaNames, List provinces) {
        this.activity = activity;
        this.areaNames = areaNames;
        this.provinces = provinces;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null list or an index past the end of areaNames is ignored. Example: provinceIndex 2,
        // cityIndex 0 and which 3 give province 2's name, its first city's name and the fourth
        // area name.
        if (areaNames != null && which < areaNames.size()) {
            // Both flags go back to true here, since the earlier steps cleared them, so the next
            // picker session can start.
            activity.canPickProvince = true;
            activity.canPickCity = true;
            activity.province = ((Address.AddressProvince) provinces.get(activity.provinceIndex)).name;
            activity.city = ((Address.AddressProvince) provinces.get(activity.provinceIndex)).cities.get(activity.cityIndex).name;
            activity.area = (String) areaNames.get(which);
            activity.onAreaSelected();
        }
    }
}
