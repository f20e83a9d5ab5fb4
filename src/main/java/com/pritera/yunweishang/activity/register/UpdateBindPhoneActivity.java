/*
 * Screen that rebinds the account to a new phone number. The user types the new number and taps
 * the code button: requestVerifyCode validates it and sends a GET for an SMS code, and on a good
 * reply the code listener starts a 60-second CountdownTimer whose ticks relabel the button.
 * Tapping next runs submitBinding, which checks password, number and code in turn before bindPhone
 * posts them with the password encrypted. The requesting flag is set by showLoading and cleared by
 * hideLoading in the code listeners, and both entry points return at once while it is set. After a
 * successful bind the bind response listener calls logout and stores the new number as the
 * account.
 */
package com.pritera.yunweishang.activity.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

import java.lang.reflect.Type;
import java.util.Hashtable;

public class UpdateBindPhoneActivity extends BaseActivity {
    /**
     * Set by UpdateBindPhoneCodeResponseListener to the code of the last verify-code reply.
     */
    int resultCode;
    /**
     * Password field, looked up by a register-step1 id; the countdown also posts its label reset
     * on this view.
     */
    EditText passwordInput;
    private EditText codeInput;
    /**
     * Package-visible so the click listener, the code response listener and the countdown
     * runnables can read isEnabled, disable it and relabel it.
     */
    TextView getCodeButton;
    private EditText newPhoneInput;
    private TextView nextButton;

    private InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;
    /**
     * True between showLoading and hideLoading; requestVerifyCode and submitBinding return early
     * while it is set.
     */
    private boolean requesting;
    /**
     * Created with 60 in bindViews, started only after a good code reply, then cancelled and
     * nulled in onDestroy so a later reply skips starting it.
     */
    CountdownTimer countdown; //计时器，获得验证码

    /**
     * Holds the data string from a verify-code reply whose code is not RESULT_EEROR.
     */
    String verifyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bind_phone);
        initTitle();
        // bindViews must run before setupListeners, which dereferences countdown and the buttons
        // it creates.
        bindViews();
        setupListeners();
    }

    private void initTitle() {
        setTitleText("修改绑定手机");
        // Used by dispatchTouchEvent to hide the soft keyboard; that method checks it for null.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Find views
     */
    private void bindViews() {
        passwordInput = (EditText) findViewById(R.id.activity_register_step1_input_phone);
        codeInput = (EditText) findViewById(R.id.activity_register_step1_input_verifycode);
        getCodeButton = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
        newPhoneInput = (EditText) findViewById(R.id.activity_register_step1_input_referrer_phone);
        nextButton = (TextView) findViewById(R.id.activity_register_step1_next);
        newPhoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        progressDialog = new ProgressDialog(this);
        countdown = new CountdownTimer(60);
    }


    private void setupListeners() {
        // One click listener serves both buttons and switches on the view id.
        countdown.setCallback(new UpdateBindPhoneTimerListener(this));
        UpdateBindPhoneClickListener clickListener = new UpdateBindPhoneClickListener(this);
        getCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    final void requestVerifyCode() {
        // Drops taps while a code request is outstanding; the code listeners clear the flag
        // through hideLoading.
        if (requesting) {
            return;
        }

        // The new number comes from newPhoneInput, the same field submitBinding sends as
        // "phone".
        String newPhone = newPhoneInput.getText().toString().trim();
        // 1. Validate
        if (PhoneValidator.isValid(newPhone)) {
            // Sets requesting; the code error or response listener must call hideLoading, or later
            // taps stay blocked.
            showLoading();

            // 2. Request code
            Hashtable<String, String> params = new Hashtable<>();
            params.put("phone", newPhoneInput.getText().toString().trim());
            params.put("status", "1");
            // The token is built from a fixed prefix plus the untrimmed field text, while the
            // phone parameter is trimmed, so surrounding spaces change only the token.
            params.put("token", CryptoUtil.encrypt("TOKEN_SALT+" +
                    newPhoneInput.getText().toString()
            ));
            Type codeType = new UpdateBindPhoneCodeRequestType(this).getType();
            String url = "https://api.shop.example/api/user/getUpdatePhoneMsg";
            // Errors go to the code error listener and parsed replies to the code response
            // listener; both hide loading first.
            ApiManager.getInstance(this)
                    .request(codeType, url, Request.Method.GET, params,
                    new UpdateBindPhoneCodeErrorListener(this), new UpdateBindPhoneCodeResponseListener(this));
        } else {
            // 2. Error
            CommonUtils.showError(newPhoneInput, "请输入正确的手机号码");
        }
    }

    final void submitBinding() {
        if (requesting) {
            return;
        }
        // bindPhone encrypts the password.
        String pwd = passwordInput.getText().toString().trim();
        String verifyCode = codeInput.getText().toString().trim();
        String phone = newPhoneInput.getText().toString().trim();
        // Checks run password, then phone, then code; the first failure marks its field and stops
        // with nothing sent.
        if (TextUtils.isEmpty(pwd)) {
            CommonUtils.showError(passwordInput, "请输入密码");
            return;
        }

        // Also accepts a number PhoneValidator rejects if it starts with "00" and is longer than
        // that. For example "0085212345678" passes, but "00" alone does not.
        if (!PhoneValidator.isValid(phone) && !(phone.startsWith("00") && !phone.equals("00"))) {
            CommonUtils.showError(newPhoneInput, "请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            CommonUtils.showError(codeInput, "请输入手机收到的验证码");
            return;
        }
        // bindPhone shows the progress view, which sets requesting through showLoading.
        bindPhone(pwd, verifyCode, phone);
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks being posted after the screen is gone.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        requesting = true;
        progressDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Down, move and pointer-down hide the keyboard when the touch lands outside the focused
        // EditText, then dispatch normally.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE
                || motionEvent.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            // Check focus
            View focused = getCurrentFocus();
            if (CommonUtils.isTouchOutsideEditText(focused, motionEvent) && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        // For other actions this matches Activity.dispatchTouchEvent: the window's views first,
        // then onTouchEvent if nothing consumed the event.
        return getWindow().superDispatchTouchEvent(motionEvent) || onTouchEvent(motionEvent);
    }

    @Override
    public void hideLoading() {
        // Clearing the flag lets requestVerifyCode and submitBinding run again.
        requesting = false;
        progressDialog.dismiss();
    }

    public void logout() {
        // Called by UpdateBindPhoneBindResponseListener after a successful bind; that listener
        // clears local login info without waiting for this reply.
        ApiManager.getInstance(getActivityContext())
                .request(new UpdateBindPhoneLogoutRequestType(this).getType(),
                        "https://api.shop.example/api/logout",
                        Request.Method.POST, new Hashtable<String, String>(),
                        new UpdateBindPhoneLogoutErrorListener(this), new UpdateBindPhoneLogoutResponseListener(this));

    }

    private void bindPhone(String pwd, String verifyCode, String phone) {
        // Inherited progress view; the bind listeners close it with hideProgressView, not
        // hideLoading.
        showProgressView();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("phone", phone);
        params.put("checkNumber", verifyCode);
        // Only the password is encrypted; phone and code are sent trimmed, as typed.
        params.put("password", CryptoUtil.encrypt(pwd));

        Type bindType = new UpdateBindPhoneBindRequestType(this).getType();
        ApiManager.getInstance(this).request(bindType, "https://api.shop.example/api/user/bindingPhone",
                Request.Method.POST, params,
                new UpdateBindPhoneBindErrorListener(this), new UpdateBindPhoneBindResponseListener(this, phone));
    }
}
