/*
 * Long-press handler that opens the row's own menu on an AddressItemView, except when the list was
 * opened from ShopingCartListActivity as an address picker.
 */
package com.pritera.yunweishang.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.component.AddressItemView;

class AddressListItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AddressListActivity activity;

    AddressListItemLongClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (view instanceof AddressItemView) {
            if (TextUtils.isEmpty(activity.from) || !activity.from.equals("ShopingCartListActivity")) {
                ((AddressItemView) view).showMenu();
            }
        }
        // Returning false leaves the long click unconsumed, so the framework may go on to its own
        // handling such as a context menu.
        return false;
    }
}
