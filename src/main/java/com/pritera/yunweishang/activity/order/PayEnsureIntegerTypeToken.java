/*
 * Gson TypeToken whose getType() yields RequestResult<Integer>, describing a reply whose data
 * field is an integer.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class PayEnsureIntegerTypeToken extends TypeToken<RequestResult<Integer>> {

    final PayEnsureActivity activity;

    PayEnsureIntegerTypeToken(PayEnsureActivity activity) {
        this.activity = activity;
    }

}
