/*
 * Handles a tap on an address row in one of two ways, chosen by the activity's from value.
 */
package com.pritera.yunweishang.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.model.Address;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {

    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opened from ShopingCartListActivity, the list acts as a picker: the tapped Address goes
        // back with RESULT_OK and the screen closes. The isEmpty check keeps a null from away from
        // equals.
        if (!TextUtils.isEmpty(activity.from) && activity.from.equals("ShopingCartListActivity")) {
            Intent intent = new Intent();
            intent.putExtra("address", (Address) parent.getAdapter().getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // Otherwise the tap opens AddAddressActivity to edit the tapped Address, with an
            // edit-address title, under request code 111.
            Intent intent = new Intent();
            intent.putExtra("title", "修改收货地址");
            intent.putExtra("address", (Address) parent.getAdapter().getItem(position));
            intent.setClass(activity, AddAddressActivity.class);
            activity.startActivityForResult(intent, 111);
        }
    }
}
