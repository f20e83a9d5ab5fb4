/*
 * Collects a phone number, a verification code and a new password entered twice on one screen, and
 * sends two requests through ApiManager: a GET that asks for a code for the phone, and a POST that
 * submits the phone, the code and the encrypted new password. Clicks on both buttons go to one
 * FindPasswordStep1ClickListener built around this activity. Each request's results come back
 * through its own listener objects. A shared busy flag, set with the progress dialog in
 * showLoading and cleared in hideLoading, makes both request methods return early while a request
 * is pending. A countdown timer reports to FindPasswordCountdownListener and is cancelled when the
 * activity is destroyed.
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
import com.pritera.yunweishang.util.ToastUtil;

import java.util.Hashtable;

public class FindPasswordStep1Activity extends BaseActivity {
    EditText phoneInput;
    TextView getVerifyCodeButton;
    CountdownTimer countdownTimer;
    private EditText verifyCodeInput;
    private EditText newPasswordInput, confirmPasswordInput;
    private TextView nextButton;

    /**
     * True from showLoading until hideLoading runs; while true, requestVerifyCode and submitStep
     * do nothing, so repeated taps cannot start duplicate requests.
     */
    private boolean busy;
    private ProgressDialog progressDialog;
    private InputMethodManager inputMethodManager;
    @Override
    public void showLoading() {
        busy = true;
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        busy = false;
        progressDialog.dismiss();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // Only down, move and pointer-down events may hide the keyboard; the current focus is
        // checked against the touch before any view sees the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            View v = getCurrentFocus();
            // The null check on inputMethodManager matters because it is only assigned in
            // initHeader, during onCreate.
            if (CommonUtils.isTouchOutsideEditText(v, ev) && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            ret = super.dispatchTouchEvent(ev);
        }  else {
            // All other actions skip the keyboard check and go straight to the window, falling
            // back to the activity's own onTouchEvent when no view consumes them.
            ret = getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_step1);
        initHeader();
        bindViews();
        bindListeners();
    }

    private void initHeader(){
        setTitle(R.string.find_password);
        // Kept so dispatchTouchEvent can hide the soft keyboard without looking up the service on
        // every touch.
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

    }


    private void bindViews(){
        phoneInput = (EditText) findViewById(R.id.activity_find_password_step1_input_phone);
        verifyCodeInput = (EditText) findViewById(R.id.activity_find_password_step1_input_verifycode);
        getVerifyCodeButton = (TextView) findViewById(R.id.activity_find_password_step1_get_verifycode);
        nextButton = (TextView) findViewById(R.id.activity_find_password_step1_next);
        newPasswordInput = (EditText) findViewById(R.id.activity_find_password_step2_input_new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.activity_find_password_step2_input_new_password_again);

        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        progressDialog = new ProgressDialog(this);
        // Built here so bindListeners, which runs after bindViews in onCreate, can attach its
        // callback; swapping that order would call setCallback on null.
        countdownTimer = new CountdownTimer(60);
    }

    private void bindListeners(){
        countdownTimer.setCallback(new FindPasswordCountdownListener(this));
        FindPasswordStep1ClickListener listener =new FindPasswordStep1ClickListener(this);
        getVerifyCodeButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
    }


    final void requestVerifyCode() {
        if (busy) {
            return;
        }
        // Only PhoneValidator decides validity here; unlike submitStep, numbers starting with "00"
        // are not accepted for requesting a code.
        if (!PhoneValidator.isValid(phoneInput.getText().toString().trim())) {
            CommonUtils.showError(phoneInput, "请输入正确的手机号码");
        }else {
            showLoading();
            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("phone", phoneInput.getText().toString().trim());
            // The token is the encrypted form of a fixed prefix joined to the trimmed phone, so it
            // changes with every number.
            params.put("token", CryptoUtil.encrypt("directapi.service.example+" + phoneInput.getText().toString().trim()));
            // showLoading has already run, so the busy flag stays set until one of the two
            // listeners' paths clears it through hideLoading.
            ApiManager.getInstance(this).request(new FindPasswordStep1TypeToken(this).getType()
                    ,"https://api.service.example/api/user/getCheckNumberUser" , Request.Method.GET, params,new FindPasswordStep1ErrorListener(this), new FindPasswordStep1SendListener(this));

        }
    }

    final void submitStep() {
        if (busy) {
            return;
        }

        String phone = phoneInput.getText().toString().trim();
        String verifyCode = verifyCodeInput.getText().toString().trim();

        // numbers starting with "00" (other than "00" alone) are accepted as well
        if (!PhoneValidator.isValid(phone) && (!phone.startsWith("00") || phone.equals("00")) ) {
            CommonUtils.showError(phoneInput, "请输入正确的手机号码");

        } else if ("".equals(verifyCode)) {
            CommonUtils.showError(verifyCodeInput, "请输入手机收到的验证码");

        }  else {
            // Passwords are not trimmed, so leading or trailing spaces count, both in the equality
            // check and in what is sent.
            String newPassword=newPasswordInput.getText().toString();
            String confirmPassword=confirmPasswordInput.getText().toString();
            if(TextUtils.isEmpty(newPassword)) {
                CommonUtils.showError(newPasswordInput, "密码不能为空");
            }else if(TextUtils.isEmpty(confirmPassword)) {
                CommonUtils.showError(confirmPasswordInput, "密码不能为空");
            }else if(!newPassword.equals(confirmPassword)) {
                ToastUtil.show(this,"两次输入的密码不一致，请校对");
            }else{
                resetPassword(phone,verifyCode,newPassword);
            }
        }
    }

    private void resetPassword(String phone,String code,String password){
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("phone", phone);
        params.put("checkNumber", code);
        // Only the password is encrypted; phone and code go as plain parameters alongside it.
        params.put("newPass", CryptoUtil.encrypt(password));
        ApiManager.getInstance(this).request(new FindPasswordStep1ResultToken(this).getType()
                ,"https://api.service.example/api/user/putPassword" , Request.Method.POST, params,new FindPasswordStep1VerifyErrorListener(this), new FindPasswordStep1ResetListener(this));
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so its callback, which holds this
        // activity, stops firing after destruction; nulling it makes a second pass skip the
        // cancel.
        if (countdownTimer != null){
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }
}
