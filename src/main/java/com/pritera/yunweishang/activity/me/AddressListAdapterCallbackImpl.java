/*
 * Selection callback passed to AddressAdapter, holding the AddressListActivity it was created for.
 */
package com.pritera.yunweishang.activity.me;

import com.pritera.yunweishang.adapter.AddressAdapter;

class AddressListAdapterCallbackImpl implements AddressAdapter.AddressSelectListener {

    final AddressListActivity activity;

    AddressListAdapterCallbackImpl(AddressListActivity activity) {
        this.activity = activity;
    }
}
