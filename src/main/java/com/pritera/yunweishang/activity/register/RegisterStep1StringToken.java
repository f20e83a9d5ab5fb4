/*
 * Gson TypeToken subclass that captures RequestResult<String>, so the data field parses as a
 * string; the held activity is not read here.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class RegisterStep1StringToken extends TypeToken<RequestResult<String>> {

    final RegisterStep1Activity activity;

    RegisterStep1StringToken(RegisterStep1Activity activity) {
        this.activity = activity;
    }
}
