/*
 * Routes taps on the login screen to LoginActivity by view id. The account control clears the
 * account field, and the remember control flips rememberPassword and redraws its view from the new
 * value. The login, register and find-password controls call the matching activity methods.
 * Unknown ids are ignored.
 */
package com.pritera.yunweishang.activity.login;

import android.view.View;

import com.pritera.yunweishang.R;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_account:
                activity.accountEdit.setText("");
                break;
            case R.id.activity_login_remember:
                activity.rememberPassword = !activity.rememberPassword;
                activity.updateRememberView(activity.rememberPassword);
                break;
            case R.id.activity_login_login:
                activity.login();
                break;
            case R.id.activity_login_register:
                activity.register();
                break;
            case R.id.activity_login_find_password:
                activity.findPassword();
                break;
        }
    }
}
