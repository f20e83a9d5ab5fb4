/*
 * Gson TypeToken whose getType() yields RequestResult<String>, for password screen replies that
 * carry string data.
 */
package com.pritera.yunweishang.activity.order;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class YuePasswordStringTypeToken extends TypeToken<RequestResult<String>> {

    final YuePasswordActivity activity;

    YuePasswordStringTypeToken(YuePasswordActivity activity) {
        this.activity = activity;
    }

}
