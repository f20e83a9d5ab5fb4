package com.pritera.yunweishang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.register.FindPasswordStep1Activity;
import com.pritera.yunweishang.activity.register.RegisterStep1Activity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.util.Hashtable;

/**
 * Launcher screen: account and password login, with links to registration and password recovery.
 * The form is prefilled from the saved account and the remembered password.
 */
public class LoginActivity extends BaseActivity {

    EditText accountEdit, passwordEdit;
    private CheckBox rememberView;
    boolean rememberPassword;

    /** What was typed when login() sent the request; LoginResponseListener saves them on success. */
    String account, password;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountEdit = (EditText) findViewById(R.id.activity_login_input_account);
        passwordEdit = (EditText) findViewById(R.id.activity_login_input_password);
        rememberView = (CheckBox) findViewById(R.id.activity_login_remember);

        String savedPassword = SettingsManager.getRememberedPassword();
        // A null remembered password means nothing was remembered, so the box starts unchecked.
        rememberPassword = savedPassword != null;
        accountEdit.setText(SettingsManager.getAccount());
        passwordEdit.setText(savedPassword);
        updateRememberView(rememberPassword);

        LoginClickListener listener = new LoginClickListener(this);
        findViewById(R.id.activity_login_account).setOnClickListener(listener);
        rememberView.setOnClickListener(listener);
        findViewById(R.id.activity_login_login).setOnClickListener(listener);
        findViewById(R.id.activity_login_register).setOnClickListener(listener);
        findViewById(R.id.activity_login_find_password).setOnClickListener(listener);
    }

    /**
     * Only the checkbox changes here; the rememberPassword field is left as it is.
     */
    final void updateRememberView(boolean remember) {
        rememberView.setChecked(remember);
    }

    /** An empty account or password is refused before any request is sent. */
    final void login() {
        // The account is trimmed but the password is not, so spaces inside a password are kept.
        // For example, an account of "  " trims to empty and gets the enter-account toast.
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(this, "请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show(this, "请输入密码");
        } else {
            // Loading is shown only on the path that sends a request. onLoginSuccess hides it on
            // success.
            showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("phone", account);
            // Only the encrypted form is sent. The plain password stays in the field for the
            // response listener.
            params.put("password", CryptoUtil.encrypt(password));
            // LoginResultType supplies the generic result type the API manager needs to parse the
            // reply.
            ApiManager.getInstance(this).request(new LoginResultType(this).getType(),
                    "https://api.shop.example/api/login", Request.Method.POST, params,
                    new LoginErrorListener(this), new LoginResponseListener(this));
        }
    }

    final void register() {
        startActivity(new Intent(this, RegisterStep1Activity.class));
    }

    final void findPassword() {
        startActivity(new Intent(this, FindPasswordStep1Activity.class));
    }

    /** The response listener saves the login; the loading indicator is still up here. */
    final void onLoginSuccess() {
        hideLoading();
        // The listener is called directly with a null view to reuse its navigation to the main
        // screen.
        new OpenMainClickListener(this).onClick(null);
    }
}
