/*
 * Supplies, through getType(), the generic type RequestResult<String> for a reply whose data is a
 * string.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class PayEnsureStringTypeToken extends TypeToken<RequestResult<String>> {

    final PayEnsureActivity activity;

    PayEnsureStringTypeToken(PayEnsureActivity activity) {
        this.activity = activity;
    }

}
