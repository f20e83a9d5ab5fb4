/*
 * Handles the default-address response on the shopping-cart screen, storing a returned Address and
 * showing it in the header view.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.util.LogUtil;

/**
 * 收获地址
 */
class ShopingCartAddressListener implements
        Response.Listener<RequestResult<Address>> {
    final ShopingCartListActivity activity;

    ShopingCartAddressListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<Address> result) {
        activity.hideProgress();
        // On a handled error, the activity falls back to loadFirstAddress instead of leaving the
        // header empty.
        if (activity.handleResultError(result)) {
            activity.loadFirstAddress();
        } else {
            // A successful result with null data keeps whatever address was already set, and the
            // header is not updated.
            if (result.data != null) {
                activity.address = result.data;
                LogUtil.debug("地址", "" + activity.address.addressId);
                activity.addressHeaderView.setAddress(activity.address);
            }
        }

    }
}
