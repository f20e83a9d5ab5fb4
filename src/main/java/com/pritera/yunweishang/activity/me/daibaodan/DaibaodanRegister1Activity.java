/*
 * First registration step for a proxy account. It takes a phone number, requests an SMS code,
 * checks that code with the server, and then hands the phone, the code and the nickName and code
 * fields to DaibaodanRegisterActivity. One click listener serves both the get-code and next
 * buttons. The requesting flag is set by showProgress and cleared by hideProgress, and it makes
 * both actions do nothing while it is set. A 60-second CountdownTimer drives the get-code button
 * text through DaibaodanCountdownListener.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class DaibaodanRegister1Activity extends BaseActivity{

    EditText phoneInput;
    TextView getCodeButton;
    /**
     * Created with 60 in initViews, given its callback in bindListeners, and cancelled then set to
     * null in onDestroy.
     */
    CountdownTimer countDown;
    private EditText verifyCodeInput, referrerPhoneInput;
    private TextView nextButton;
    private InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;
    /**
     * True from showProgress until hideProgress runs. Register1ErrorListener calls hideProgress on
     * a failed code request.
     */
    private boolean requesting;

    /**
     * An int field that defaults to 0 and is forwarded as the "code" extra by goToRegister.
     */
    int code;
    String nickName;
    private String recommendPhone;
    private String recommendName;

    /**
     * Sends a GET to checkUserNumber with the phone, the SMS code and status 1.
     * Register1ResultListener receives the reply and Register1VerifyErrorListener receives
     * failures.
     */
    private void verifyCheckNumber(final String phone, final String checkNumber, final String invitationCode) {
        showLoading();
        Hashtable<String,String> p = new Hashtable<>();
        p.put("phone",phone);
        p.put("checkNumber",checkNumber);
        p.put("status","1");

        ApiManager.getInstance(this).request(new Register1StringType(this).getType(),
                "https://api.shop.example/api/user/checkUserNumber", Request.Method.GET, p,
                new Register1VerifyErrorListener(this), new Register1ResultListener(this));
    }

    /**
     * The InputMethodManager fetched here is what dispatchTouchEvent uses to hide the keyboard.
     * That method skips hiding while it is still null.
     */
    private void setupTitleAndInput() {
        setTitle(R.string.register);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    /**
     * Views must be found here before bindListeners attaches listeners to getCodeButton and
     * nextButton.
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.activity_register_step1_input_phone);
        verifyCodeInput = (EditText) findViewById(R.id.activity_register_step1_input_verifycode);
        getCodeButton = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
        referrerPhoneInput = (EditText) findViewById(R.id.activity_register_step1_input_referrer_phone);
        nextButton = (TextView) findViewById(R.id.activity_register_step1_next);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        referrerPhoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        progressDialog = new ProgressDialog(this);
        countDown = new CountdownTimer(60);
    }

    private void bindListeners() {
        countDown.setCallback(new DaibaodanCountdownListener(this));

        Register1ClickListener clickListener = new Register1ClickListener(this);
        getCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    /**
     * Validates the phone, then requests an SMS code. A number passes when PhoneValidator accepts
     * it, or when it starts with "00" and is longer than "00". For example, "0085212345678" passes
     * even if the validator rejects it, while "00" alone fails.
     */
    final void requestCheckCode() {
        if (!requesting) {
            final String phone = phoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CommonUtils.showError(phoneInput, "请输入手机号码");
            }else if (!PhoneValidator.isValid(phone) && (!phone.startsWith("00") || phone.equals("00"))) {
                CommonUtils.showError(phoneInput, "请输入正确的手机号码");
            }else {
                // Sets requesting before the request goes out, so repeated taps are ignored until
                // hideProgress runs.
                showProgress();
                Hashtable<String, String> p = new Hashtable<>();
                p.put("phone", phoneInput.getText().toString().trim());
                p.put("status", "1");
                // The token encrypts a fixed prefix joined to the untrimmed phone text, while the
                // phone parameter uses the trimmed text.
                p.put("token", CryptoUtil.encrypt("directapi.partner.example+" + phoneInput.getText().toString()));
                Type t = new Register1ResultTypeToken(this).getType();

                ApiManager.getInstance(this).request(t, "https://api.shop.example/api/user/getCheckNumber", Request.Method.GET, p,
                        new Register1ErrorListener(this), new Register1ResponseListener(this));
            }
        }
    }

    /**
     * For down, move and pointer-down events, it hides the soft keyboard when the touch lands
     * outside the focused EditText and then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN ||
                ev.getAction() == MotionEvent.ACTION_MOVE ||
                ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            View v = getCurrentFocus();
            if (CommonUtils.isTouchOutsideEditText(v, ev)) {
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions, such as up or cancel, go to the window and then to onTouchEvent. This
        // matches Activity's own dispatch except for the onUserInteraction call, which Activity
        // makes only on ACTION_DOWN.
        return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
    }

    /**
     * Applies the same phone rule as requestCheckCode, then requires a non-empty SMS code. The
     * checks form an else-if chain, so each tap shows only the first failure, on its own field.
     */
    final void submitStep1() {
        if (!requesting) {
            String phone = phoneInput.getText().toString().trim();
            String verifyCode = verifyCodeInput.getText().toString().trim();
            String invitationCode = referrerPhoneInput.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                CommonUtils.showError(phoneInput, "请输入手机号码");
            }else if (!PhoneValidator.isValid(phone) && (!phone.startsWith("00") || phone.equals("00"))) {
                CommonUtils.showError(phoneInput, "请输入正确的手机号码");
            }else if (TextUtils.isEmpty(verifyCode)) {
                CommonUtils.showError(verifyCodeInput, "请输入手机收到的验证码");
            }else{
                verifyCheckNumber(phone,verifyCode,invitationCode);
            }

        }
    }

    /**
     * Phone and SMS code are sent trimmed. The recommender extras are added only when non-empty.
     * finish removes this step, so back from the next screen does not return here.
     */
    final void goToRegister() {
        Intent intent = new Intent(this, DaibaodanRegisterActivity.class);
        intent.putExtra("phone", phoneInput.getText().toString().trim());
        intent.putExtra("smsVerify", verifyCodeInput.getText().toString().trim());
        intent.putExtra("nickName", nickName);
        intent.putExtra("code", code);
        if(!TextUtils.isEmpty(recommendPhone))
            intent.putExtra("recommendPhone", recommendPhone);
        if(!TextUtils.isEmpty(recommendName))
            intent.putExtra("recommendName", recommendName);
        startActivity(intent);
        finish();
    }

    @Override
    public void showProgress() {
        requesting = true;
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        requesting = false;
        progressDialog.dismiss();
    }

    /**
     * Order matters: setupTitleAndInput and initViews must run before bindListeners, which needs
     * countDown and both buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daibaodan_register1);
        setupTitleAndInput();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, and the field is cleared so a repeat call finds null
        // and skips.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        super.onDestroy();
    }
}
