/*
 * Gson TypeToken giving RequestResult<?>, the type the reply from UpdatePasswordActivity.logout is
 * parsed into.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class UpdatePasswordLogoutRequestType extends TypeToken<RequestResult<?>> {
    final UpdatePasswordActivity activity;

    UpdatePasswordLogoutRequestType(UpdatePasswordActivity activity) {
        this.activity = activity;
    }
}
