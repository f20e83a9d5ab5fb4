/*
 * Success callback for the cart's address lookup. It hides progress first, whatever the outcome. A
 * good result is stored as the activity's current address and drawn into the header view.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.util.LogUtil;

/**
 * Handles a single-address result for the cart screen. An error result falls back to loading the
 * first address instead.
 */
class ShopingCartProxyAddressListener implements Response.Listener {

    final ShopingCartListActivity activity;

    ShopingCartProxyAddressListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast is unchecked, since Volley hands over whatever the request parsed.
        handleResponse((RequestResult<Address>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<Address> result) {
        activity.hideProgress();

        if (activity.isError(result)) {
            activity.loadFirstAddress();
        } else if (result.data != null) {
            activity.address = result.data;
            // Concatenating "" turns addressId into a string for the log, whatever its numeric
            // type.
            LogUtil.info("地址", activity.address.addressId + "");
            activity.addressHeaderView.setAddress(activity.address);
        }
    }

}
