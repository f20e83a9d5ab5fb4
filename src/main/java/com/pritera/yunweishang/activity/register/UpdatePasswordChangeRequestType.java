/*
 * Gson TypeToken giving RequestResult<?>, the type ApiManager parses the password-change reply
 * into.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class UpdatePasswordChangeRequestType extends TypeToken<RequestResult<?>> {
    final UpdatePasswordActivity activity;

    UpdatePasswordChangeRequestType(UpdatePasswordActivity activity) {
        this.activity = activity;
    }
}
