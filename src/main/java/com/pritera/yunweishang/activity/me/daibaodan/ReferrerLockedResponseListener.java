/*
 * Handles the reply to a referrer lookup during registration. It hides the loading indicator and,
 * if the result is not an error, fills the referrer card with the returned user and shows it.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.User;

class ReferrerLockedResponseListener implements Response.Listener<RequestResult<User>> {
    final DaibaodanRegisterActivity activity;

    ReferrerLockedResponseListener(DaibaodanRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<User> result) {
        activity.hideLoading();
        if (!activity.isResultError(result)) {
            // The second argument is the note shown with the referrer: once confirmed, the
            // referrer cannot be changed.
            activity.referrerCard.setData(result.data, "推荐人一经确认，无法修改");
            activity.referrerCard.show();
        }
    }
}
