/*
 * Gson TypeToken subclass that captures RequestResult<?> as the target type for parsing; the held
 * activity reference is not used here.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class FindPasswordStep1TypeToken extends TypeToken<RequestResult<?>> {

    final FindPasswordStep1Activity activity;

    FindPasswordStep1TypeToken(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }
}
