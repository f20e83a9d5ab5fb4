/*
 * A second Gson type token targeting RequestResult<User>; its getType() equals that of
 * RegisterUserType.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class RegisterUserTypeAlt extends TypeToken<RequestResult<User>> {
    final DaibaodanRegisterActivity activity;

    RegisterUserTypeAlt(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }
}
