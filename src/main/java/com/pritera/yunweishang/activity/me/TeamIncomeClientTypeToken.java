/*
 * Same captured type as TeamIncomeClientPageTypeToken, RequestResult<ListEnty<Client>>, letting
 * Gson deserialize a team-income response with its page of clients.
 */
package com.pritera.yunweishang.activity.me;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Client;

class TeamIncomeClientTypeToken extends TypeToken<RequestResult<ListEnty<Client>>> {
    final TeamIncomeActivity activity;

    TeamIncomeClientTypeToken(TeamIncomeActivity activity) {
        this.activity = activity;
    }
}
