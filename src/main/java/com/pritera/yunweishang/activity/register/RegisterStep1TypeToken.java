/*
 * Gson TypeToken subclass that captures RequestResult<?> as the parse target; its activity field
 * is unused here.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RegisterStep1TypeToken extends TypeToken<RequestResult<?>> {

    final RegisterStep1Activity activity;

    RegisterStep1TypeToken(RegisterStep1Activity activity) {
        this.activity = activity;
    }
}
