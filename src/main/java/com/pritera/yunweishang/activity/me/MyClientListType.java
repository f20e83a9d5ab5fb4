/*
 * Gson type token for RequestResult<ListEnty<Client>>, the paged client response; getType() keeps
 * the nested generic type for parsing.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;

class MyClientListType extends TypeToken<RequestResult<ListEnty<Client>>> {

    final MyClientActivity activity;

    MyClientListType(MyClientActivity activity) {
        this.activity = activity;
    }
}
