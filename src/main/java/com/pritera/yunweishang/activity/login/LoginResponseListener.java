/*
 * Receives the parsed login response, and onResponse simply forwards it to handleResult. If
 * checkResultError reports an error, the loading indicator is dismissed. Otherwise, only a success
 * code with non-null user data counts as a login. In that case stored settings are cleared, the
 * user, account and remember-password choice are saved, push is resumed and onLoginSuccess runs.
 */
package com.pritera.yunweishang.activity.login;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;

class LoginResponseListener implements Response.Listener<RequestResult<User>>
    {
        final LoginActivity activity;

        LoginResponseListener(LoginActivity activity) {
            this.activity = activity;
        }

        public void handleResult(RequestResult<User> result)
        {
            if (activity.checkResultError(result)) {
                activity.dismissLoading();
            } else {
                if (result.code == RequestResult.RESULT_SUCESS && result.data != null)
                {
                    activity.user = result.data;
                    // Clearing before saving means nothing from an earlier account survives beside
                    // the newly saved values.
                    SettingsManager.clear();
                    SettingsManager.saveUser(activity.user);
                    SettingsManager.saveAccount(activity.account);
                    SettingsManager.saveRememberedPassword(activity.rememberPassword, activity.password);
                    JPushInterface.resumePush(activity.getApplicationContext());
                    activity.onLoginSuccess();
                    return;
                }
            }
        }

        @Override
        public void onResponse(RequestResult<User> r)
        {
            handleResult(r);
        }
    }
