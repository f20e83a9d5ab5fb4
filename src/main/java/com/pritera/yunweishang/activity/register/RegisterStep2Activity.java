/*
 * Collects the profile for a new account, validates it, and posts it together with the phone and
 * code carried over from step one. On success it returns to login with the phone as the saved
 * account. onCreate reads the extras, binds the inputs, and wires the agreement mark, the
 * agreement link and the register button to listener classes. The button goes through
 * RegisterStep2NextListener, and the reply goes to RegisterStep2ResponseListener.
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.util.Hashtable;

/**
 * Second registration step: the profile, the agreement, and the account creation for the phone and
 * code checked in step one.
 */
public class RegisterStep2Activity extends BaseActivity {

    private EditText nicknameInput, passwordInput, ensurePasswordInput, wechatInput;
    private EditText registerNameInput, identityIdInput, invitationInput;
    /**
     * These views are package-visible so the listener classes in this package can reach them.
     */
    View agreeCheckView, registerButton;
    private String phone, checkNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step2);
        setTitle(R.string.register);
        // Both values are read once here and sent unchanged by register.
        phone = getIntent().getStringExtra("phone");
        checkNumber = getIntent().getStringExtra("checkNumber");

        nicknameInput = (EditText) findViewById(R.id.activity_register_step2_input_nickname);
        passwordInput = (EditText) findViewById(R.id.activity_register_step2_input_password);
        ensurePasswordInput = (EditText) findViewById(R.id.activity_register_step2_ensure_password);
        wechatInput = (EditText) findViewById(R.id.activity_register_step2_input_weixin);
        registerNameInput = (EditText) findViewById(R.id.registerName);
        identityIdInput = (EditText) findViewById(R.id.identityId);
        invitationInput = (EditText) findViewById(R.id.invitationET);
        registerButton = findViewById(R.id.activity_register_step2_register);
        agreeCheckView = findViewById(R.id.registerSelect);

        // The agreement mark starts out selected, so the button starts enabled.
        agreeCheckView.setSelected(true);
        agreeCheckView.setOnClickListener(new RegisterStep2AgreeCheckListener(this));
        findViewById(R.id.userXieyi).setOnClickListener(new RegisterStep2AgreementListener(this));
        registerButton.setOnClickListener(new RegisterStep2NextListener(this));
    }

    /** The checks run in order and only the first failure is shown. */
    final void register() {
        String nickname = nicknameInput.getText().toString().trim();
        // Passwords are not trimmed, so leading or trailing spaces are part of the password and
        // must match in both fields.
        String password = passwordInput.getText().toString();
        String ensurePassword = ensurePasswordInput.getText().toString();
        String wechat = wechatInput.getText().toString().trim();
        String userName = registerNameInput.getText().toString().trim();
        String idcard = identityIdInput.getText().toString().trim();
        String invitationCode = invitationInput.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.show(this, "昵称不能为空");
        } else if (TextUtils.isEmpty(password) || TextUtils.isEmpty(ensurePassword)) {
            ToastUtil.show(this, "密码不能为空");
        } else if (!password.equals(ensurePassword)) {
            ToastUtil.show(this, "密码和确认密码不同");
        } else if (TextUtils.isEmpty(userName)) {
            ToastUtil.show(this, "姓名不能为空");
        } else if (TextUtils.isEmpty(idcard)) {
            ToastUtil.show(this, "身份证号不能为空");
        } else if (idcard.length() > 18) {
            ToastUtil.show(this, "请输入正确的身份证号");
        } else if (TextUtils.isEmpty(invitationCode)) {
            ToastUtil.show(this, "邀请码不能为空");
        } else {
            showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("nickName", nickname);
            params.put("password", CryptoUtil.encrypt(password));
            // Hashtable rejects null values, so a missing "phone" or "checkNumber" extra makes
            // this put throw.
            params.put("phone", phone);
            params.put("checkNumber", checkNumber);
            params.put("invitationCode", invitationCode);
            params.put("userName", userName);
            params.put("identityCard", idcard);
            params.put("status", "1");
            // WeChat is optional. An empty field leaves the key out of the request rather than
            // sending an empty value.
            if (!TextUtils.isEmpty(wechat)) {
                params.put("wechat", wechat);
            }
            ApiManager.getInstance(this).request(new RegisterStep2RequestType(this).getType(),
                    "https://api.shop.example/api/user/register", Request.Method.POST, params,
                    new RegisterStep2ErrorListener(this), new RegisterStep2ResponseListener(this));
        }
    }

    /**
     * Back to the login screen with the new phone as the saved account; a password remembered for
     * another account is dropped.
     */
    final void onRegistered() {
        SettingsManager.saveAccount(phone);
        SettingsManager.saveRememberedPassword(false, null);
        Intent intent = new Intent(this, LoginActivity.class);
        // With CLEAR_TOP, an existing LoginActivity in the task comes to the top and the screens
        // above it, this one included, are finished. If none exists, a new one starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
