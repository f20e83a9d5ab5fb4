/*
 * Gson type token for RequestResult<ListEnty<Fund>>. CarFundActivity passes its getType() to
 * ApiManager to parse each page of car funds.
 */
package com.pritera.yunweishang.activity.me.fund;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Fund;

class CarFundListType extends TypeToken<RequestResult<ListEnty<Fund>>> {
    final CarFundActivity activity;

    CarFundListType(CarFundActivity activity) {
        this.activity = activity;
    }
}
