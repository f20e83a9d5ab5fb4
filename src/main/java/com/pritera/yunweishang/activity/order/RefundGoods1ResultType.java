/*
 * Gson type token for a RequestResult whose data type is left as a wildcard, used by
 * RefundGoods1Activity requests.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RefundGoods1ResultType extends TypeToken<RequestResult<?>> {
    final RefundGoods1Activity activity;

    RefundGoods1ResultType(RefundGoods1Activity activity) {
        super();
        this.activity = activity;
    }
}
