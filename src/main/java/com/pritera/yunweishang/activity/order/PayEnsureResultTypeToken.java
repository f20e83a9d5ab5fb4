/*
 * Gson TypeToken giving RequestResult<String>, the reply shape in which data is a string value.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class PayEnsureResultTypeToken extends TypeToken<RequestResult<String>> {

    final PayEnsureActivity activity;

    PayEnsureResultTypeToken(PayEnsureActivity activity) {
        this.activity = activity;
    }

}
