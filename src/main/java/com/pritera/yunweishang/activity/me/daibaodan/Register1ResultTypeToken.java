/*
 * Gson TypeToken that gives requestCheckCode the RequestResult<?> type for parsing the SMS-code
 * response. The activity field is only stored here.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class Register1ResultTypeToken extends TypeToken<RequestResult<?>> {
    final DaibaodanRegister1Activity activity;

    Register1ResultTypeToken(DaibaodanRegister1Activity activity) {
        this.activity = activity;
    }
}
