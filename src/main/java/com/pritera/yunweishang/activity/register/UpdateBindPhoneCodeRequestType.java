/*
 * Gson TypeToken giving RequestResult<?>, the type the verify-code reply is parsed into; its data
 * is later cast to String.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class UpdateBindPhoneCodeRequestType extends TypeToken<RequestResult<?>> {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneCodeRequestType(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }
}
