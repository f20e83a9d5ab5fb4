/*
 * Handles a failed login request by first dismissing the loading indicator on LoginActivity, then
 * passing the VolleyError to its handleVolleyError.
 */
package com.pritera.yunweishang.activity.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

        LoginErrorListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            activity.dismissLoading();
            activity.handleVolleyError(error);
        }
    }
