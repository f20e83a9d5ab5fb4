/*
 * Gson type token that gives the user-info request the RequestResult<User> type for parsing its
 * response.
 */
package com.pritera.yunweishang.fragment;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class UserInfoTypeToken extends TypeToken<RequestResult<User>> {
    final IncomeOverviewFragment fragment;

    UserInfoTypeToken( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }
}
