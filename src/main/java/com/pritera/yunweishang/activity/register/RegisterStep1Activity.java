/*
 * Drives the first registration screen: the phone is validated, an SMS code is requested, the
 * typed code is checked by the server, and on success phone and code move on to the next screen.
 * One RegisterStep1ClickListener serves both the get-code and next buttons, calling
 * requestVerifyCode or submitStep. The reply listeners store the send result in the
 * package-visible fields or call goToNextStep. A CountdownTimer built with 60 and
 * RegisterCodeCallback is created in onCreate and cancelled in onDestroy.
 */
package com.pritera.yunweishang.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.CountdownTimer;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.PhoneValidator;

import java.util.Hashtable;

/**
 * First registration step: sends the SMS code to the phone, checks it, then hands phone and code
 * to RegisterStep2Activity.
 */
public class RegisterStep1Activity extends BaseActivity {

    /**
     * These fields are package-visible so the listener and callback classes in this package can
     * reach them.
     */
    EditText phoneInput;
    TextView getVerifyCodeButton;
    CountdownTimer countdownTimer;
    private EditText verifyCodeInput;

    /** Code and data of the last send reply, kept by RegisterStep1SendListener. */
    int sendCodeStatus;
    String sendCodeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step1);
        setTitle(R.string.register);
        phoneInput = (EditText) findViewById(R.id.activity_register_step1_input_phone);
        verifyCodeInput = (EditText) findViewById(R.id.activity_register_step1_input_verifycode);
        getVerifyCodeButton = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
        // TYPE_CLASS_PHONE brings up the phone keypad for this field.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        countdownTimer = new CountdownTimer(60);
        countdownTimer.setCallback(new RegisterCodeCallback(this));
        RegisterStep1ClickListener listener = new RegisterStep1ClickListener(this);
        getVerifyCodeButton.setOnClickListener(listener);
        findViewById(R.id.activity_register_step1_next).setOnClickListener(listener);
    }

    /** Returns the trimmed phone, or null after showing the error when it is not a valid number. */
    private String checkedPhone() {
        // Trimming means spaces around the number do not make validation fail.
        String phone = phoneInput.getText().toString().trim();
        if (PhoneValidator.isValid(phone)) {
            return phone;
        }
        CommonUtils.showError(phoneInput, "请输入正确的手机号码");
        return null;
    }

    /**
     * Only a valid phone triggers the GET. It sends status 1 and a token made by encrypting a
     * fixed prefix joined with the phone, so the token differs for each number.
     */
    final void requestVerifyCode() {
        String phone = checkedPhone();
        if (phone != null) {
            showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("phone", phone);
            params.put("status", "1");
            params.put("token", CryptoUtil.encrypt("directapi.partner.example+" + phone));
            ApiManager.getInstance(this).request(new RegisterStep1TypeToken(this).getType(),
                    "https://api.shop.example/api/user/getCheckNumber", Request.Method.GET, params,
                    new RegisterStep1ErrorListener(this), new RegisterStep1SendListener(this));
        }
    }

    /**
     * The phone is checked first, so an invalid phone shows only the phone error even when the
     * code is empty. Because the code is trimmed, a code made only of spaces counts as empty.
     */
    final void submitStep() {
        String phone = checkedPhone();
        String verifyCode = verifyCodeInput.getText().toString().trim();
        if (phone == null) {
            return;
        }
        if ("".equals(verifyCode)) {
            CommonUtils.showError(verifyCodeInput, "请输入手机收到的验证码");
        } else {
            showProgress();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("phone", phone);
            params.put("checkNumber", verifyCode);
            params.put("status", "1");
            ApiManager.getInstance(this).request(new RegisterStep1StringToken(this).getType(),
                    "https://api.shop.example/api/user/checkUserNumber", Request.Method.GET, params,
                    new RegisterStep1SendErrorListener(this), new RegisterStep1VerifyListener(this));
        }
    }

    /** Step two reads the extras "phone" and "checkNumber"; this step leaves the back stack. */
    final void goToNextStep() {
        Intent intent = new Intent(this, RegisterStep2Activity.class);
        // Both values are read again from the inputs and trimmed the same way as when they were
        // checked.
        intent.putExtra("phone", phoneInput.getText().toString().trim());
        intent.putExtra("checkNumber", verifyCodeInput.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from calling back into a destroyed activity. Nulling the
        // field makes a second pass through here do nothing.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }
}
