/*
 * Fills the shop cart screen's address from a fetched address list. After both progress indicators
 * are hidden, and only if isError reports none and data is non-null, the first entry of datas
 * becomes the activity's address. That address is logged by its id and shown in addressHeaderView.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.util.LogUtil;

class ShopingCartAddressListListener implements Response.Listener {

    final ShopingCartListActivity activity;

    ShopingCartAddressListListener(ShopingCartListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((RequestResult<ListEnty<Address>>) response);
    }

    @SuppressWarnings("unchecked")
    public void handleResponse(RequestResult<ListEnty<Address>> result) {
        activity.hideProgress();
        activity.hideLoading();

        if (!activity.isError(result)) {
            if (result.data != null) {
                // An empty list leaves any existing address and header unchanged; with entries
                // such as [A, B], only A is used.
                if (result.data.datas.size() != 0) {
                    activity.address = result.data.datas.get(0);
                    LogUtil.info("地址", activity.address.addressId + "");
                    activity.addressHeaderView.setAddress(activity.address);
                }
            }
        }
    }

}
