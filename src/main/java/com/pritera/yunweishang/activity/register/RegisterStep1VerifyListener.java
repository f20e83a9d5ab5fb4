/*
 * Volley success callback for registration step-one verification. It casts the response to
 * RequestResult<String>, hides the progress display and runs the activity's error check. Only on
 * RESULT_SUCESS does it move the activity to the next step.
 */
package com.pritera.yunweishang.activity.register;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;

class RegisterStep1VerifyListener implements Response.Listener {

    final RegisterStep1Activity activity;

    RegisterStep1VerifyListener(RegisterStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleVerifyResult((RequestResult<String>) response);
    }

    public void handleVerifyResult(RequestResult<String> result) {
        activity.hideProgress();
        if(!activity.handleResultError(result)) {
            // Codes that handleResultError leaves unhandled but that are not RESULT_SUCESS do
            // nothing, so the user stays on this step.
            if(result.code==RequestResult.RESULT_SUCESS) {
                activity.goToNextStep();
            }
        }
    }
}
