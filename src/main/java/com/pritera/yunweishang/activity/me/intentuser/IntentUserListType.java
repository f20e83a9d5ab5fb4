/*
 * Gson type token describing the list reply as a RequestResult that wraps a ListEnty page of
 * IntentUser items. ListResponseListener reads that page as datas and totalPage.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.IntentUser;

class IntentUserListType extends TypeToken<RequestResult<ListEnty<IntentUser>>> {
    final IntentUserListActivity activity;

    IntentUserListType(IntentUserListActivity activity) {
        super();

        this.activity = activity;
    }
}
