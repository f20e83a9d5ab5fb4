/*
 * Collects and confirms a new password, then posts it with the phone and verification code handed
 * over by the previous step to reset the account. onCreate binds the two inputs and sends the
 * submit tap through FindPasswordStep2ClickListener to submitNewPassword. That method validates
 * locally, and only when both checks pass does it show loading and start the request, whose reply
 * goes to the error or reset listener.
 */
package com.pritera.yunweishang.activity.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.util.Hashtable;

/**
 * Second find-password step: the new password for the phone and code given as the extras "phone"
 * and "checkNumber". FindPasswordStep2ResetListener returns to the login screen.
 */
public class FindPasswordStep2Activity extends BaseActivity {

    private EditText newPasswordInput, confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_step2);
        setTitle(R.string.find_password);
        newPasswordInput = (EditText) findViewById(R.id.activity_find_password_step2_input_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.activity_find_password_step2_input_new_password_again);
        findViewById(R.id.activity_find_password_step2_submit).setOnClickListener(new FindPasswordStep2ClickListener(this));
    }

    /**
     * The checks run in order and only the first failure is shown. A filled password with an empty
     * confirm field passes the empty check and fails the equality check, so it gets the mismatch
     * toast.
     */
    final void submitNewPassword() {
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            CommonUtils.showError(newPasswordInput, "密码不能为空");
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.show(this, "两次输入的密码不一致，请校对");
        } else {
            showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            // Hashtable rejects null values, so both extras must be present or put throws
            // NullPointerException.
            params.put("phone", getIntent().getStringExtra("phone"));
            params.put("checkNumber", getIntent().getStringExtra("checkNumber"));
            // Only the new password is encrypted; the phone and the code are sent as given.
            params.put("newPass", CryptoUtil.encrypt(newPassword));
            ApiManager.getInstance(this).request(new FindPasswordStep2TypeToken(this).getType(),
                    "http://api.service.example/api/user/putPassword", Request.Method.POST, params,
                    new FindPasswordStep2ErrorListener(this), new FindPasswordStep2ResetListener(this));
        }
    }
}
