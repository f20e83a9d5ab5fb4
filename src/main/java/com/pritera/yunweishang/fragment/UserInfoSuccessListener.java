/*
 * Saves and shows the profile only when checkResult does not flag the response; loading is hidden
 * on both paths.
 */
package com.pritera.yunweishang.fragment;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;

class UserInfoSuccessListener implements Response.Listener<RequestResult<User>> {
    final IncomeOverviewFragment fragment;

    UserInfoSuccessListener( IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(RequestResult<User> result) {
        fragment.hideLoading();
        if (fragment.checkResult(result)) return;
        // Stored through SettingsManager first, then handed to showUser.
        SettingsManager.saveUser(result.data);
        fragment.showUser(result.data);
    }
}
