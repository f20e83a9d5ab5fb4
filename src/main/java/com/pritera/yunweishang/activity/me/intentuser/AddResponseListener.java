/*
 * Handles the server's reply to the add-intention request. It closes the loading dialog and lets
 * the activity check the result for errors. On success it shows a toast and closes the form.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class AddResponseListener implements Response.Listener {
    final IntentUserActivity activity;

    AddResponseListener(IntentUserActivity activity) {
        this.activity = activity;
    }

    public void handleResult(RequestResult<?> result) {
        activity.dismissLoadingDialog();

        boolean hasError = activity.handleRequestError(result);

        if(!hasError) {

            ToastUtil.show(activity.getApplicationContext(), "添加意向用户成功");

            // On error the form stays open with its input, because finish is reached only when no
            // error was found.
            activity.finish();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley delivers the parsed object untyped, so this cast relies on the request having
        // been built with IntentAddResultType.
        handleResult((RequestResult<?>)response);
    }
}
