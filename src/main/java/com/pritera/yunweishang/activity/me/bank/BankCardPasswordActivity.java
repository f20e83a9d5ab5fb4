/*
 * Shows a screen titled for bank card binding that asks for the login password. Its commit button
 * calls checkPassword, which rejects an empty field and then POSTs the CryptoUtil-encrypted
 * password. PasswordResponseListener or PasswordErrorListener handles the reply.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class BankCardPasswordActivity extends BaseActivity implements View.OnClickListener{

    EditText passwordInput;

    private void initViews() {
        passwordInput = (EditText) findViewById(R.id.bankPassword);
        // The commit button is the only view wired to onClick.
        findViewById(R.id.bandCardPassWordCommit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        checkPassword();
    }

    //验证登录密码
    public void checkPassword() {
        // Read as typed, without trimming.
        final String password = this.passwordInput.getText().toString();
        if(TextUtils.isEmpty(password)) {
            ToastUtil.show(getContext(), "请输入登录密码");
            return;
        }
        showLoading();
        Hashtable<String,String> params = new Hashtable<>();
        // Only the encrypted form goes into the request parameters.
        params.put("password", CryptoUtil.encrypt(password));
        Type type = new PasswordResultTypeToken(this).getType();
        ApiManager.getInstance(this).request(type, "https://api.merchant.example/api/user/checkPassowrd",
                Request.Method.POST, params, new PasswordErrorListener(this), new PasswordResponseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_password);
        setTitleText("绑定银行卡");
        initViews();

    }
}
