/*
 * Volley success callback that completes a password reset. The raw response is cast to
 * RequestResult and passed through the activity's error check. On the success code it shows a
 * toast, opens LoginActivity and finishes this activity.
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;

import com.android.volley.Response;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class FindPasswordStep1ResetListener implements Response.Listener {

    final FindPasswordStep1Activity activity;

    FindPasswordStep1ResetListener(FindPasswordStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResetResult((RequestResult<?>) response);
    }

    public void handleResetResult(RequestResult<?> result) {
        activity.hideLoading();
        // The flow continues only when handleResultError returns false; a code other than
        // RESULT_SUCESS then does nothing here.
        if(!activity.handleResultError(result)) {
            if(result.code==RequestResult.RESULT_SUCESS) {
                ToastUtil.show(activity, "重设密码成功，请记住新密码");

                Intent i = new Intent(activity, LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it
                // are closed, so back navigation does not return to the reset screens.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
            }
        }
    }
}
