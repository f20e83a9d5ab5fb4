/*
 * Gson type token whose getType() gives RequestResult<User>, for parsing registration replies that
 * carry a user object.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class RegisterUserType extends TypeToken<RequestResult<User>> {
    final DaibaodanRegisterActivity activity;

    RegisterUserType(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }
}
