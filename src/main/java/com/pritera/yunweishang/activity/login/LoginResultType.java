/*
 * Captures the generic type RequestResult of User so Gson can parse the login response; it also
 * holds the activity passed in.
 */
package com.pritera.yunweishang.activity.login;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class LoginResultType extends TypeToken<RequestResult<User>> {
    final LoginActivity activity;

    LoginResultType(LoginActivity activity) {
        this.activity = activity;
    }
}
