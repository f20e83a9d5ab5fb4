/*
 * Handles the server's reply to a delete request. Once the activity's error check passes, it shows
 * a success toast and reloads the intention list from its first page.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class DeleteResponseListener implements Response.Listener {
    final IntentUserListActivity activity;

    DeleteResponseListener(IntentUserListActivity activity) {
        this.activity = activity;
    }

    public void handleResult(RequestResult<?> result) {
        activity.dismissLoadingDialog();

        // When this reports an error, nothing is reloaded, so the adapter keeps showing the row
        // that was meant to be deleted.
        boolean hasError = activity.handleRequestError(result);

        if( !hasError ) {

            ToastUtil.show(activity.getApplicationContext(), "删除意向用户成功");

            // From page 1, so that ListResponseListener replaces the list instead of appending.
            activity.pageIndex = 1;
            // loadIntentions opens its own loading dialog, after the delete's dialog was dismissed
            // above.
            activity.loadIntentions();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleResult((RequestResult<?>)response);
    }
}
