/*
 * Gson TypeToken subclass whose getType() yields RequestResult<?>, the type the register reply is
 * parsed into.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RegisterStep2RequestType extends TypeToken<RequestResult<?>> {
    final RegisterStep2Activity activity;

    RegisterStep2RequestType(RegisterStep2Activity activity) {
        this.activity = activity;
    }
}
