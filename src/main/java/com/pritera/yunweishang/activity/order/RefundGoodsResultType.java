/*
 * Gson type token for RequestResult with a wildcard data type, used by RefundGoodsActivity
 * requests.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * 货物退款
 */
class RefundGoodsResultType extends TypeToken<RequestResult<?>> {
    final RefundGoodsActivity activity;

    RefundGoodsResultType(RefundGoodsActivity activity) {
        super();
        this.activity = activity;
    }
}
