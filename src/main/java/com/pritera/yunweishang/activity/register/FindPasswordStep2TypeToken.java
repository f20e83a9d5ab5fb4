/*
 * Gson TypeToken subclass that captures RequestResult<?> as the parse target type; the activity
 * reference it stores is not read here.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class FindPasswordStep2TypeToken extends TypeToken<RequestResult<?>> {

    final FindPasswordStep2Activity activity;

    FindPasswordStep2TypeToken(FindPasswordStep2Activity activity) {
        this.activity = activity;
    }
}
