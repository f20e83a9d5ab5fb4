/*
 * Gson type token for RequestResult with a wildcard data type, used by RefundMoneyActivity
 * requests.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

/**
 * 退款
 */
class RefundMoneyResultType extends TypeToken<RequestResult<?>> {
    final RefundMoneyActivity activity;

    RefundMoneyResultType(RefundMoneyActivity activity) {
        super();
        this.activity = activity;
    }
}
