/*
 * Gson TypeToken whose getType() yields RequestResult<String>, the shape ApiManager parses the
 * bind reply into.
 */
package com.pritera.yunweishang.activity.register;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;

class UpdateBindPhoneBindRequestType extends TypeToken<RequestResult<String>> {
    final UpdateBindPhoneActivity activity;

    UpdateBindPhoneBindRequestType(UpdateBindPhoneActivity activity) {
        this.activity = activity;
    }
}
