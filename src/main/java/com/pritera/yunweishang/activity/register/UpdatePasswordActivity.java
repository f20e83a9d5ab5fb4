/*
 * Screen for changing the login password. A tap on the confirm button runs submit, which checks
 * that all three fields are filled, that the two new entries match and that the new one differs
 * from the old, then posts both passwords encrypted. The requesting flag, set by showLoading and
 * cleared by hideLoading in the change listeners, drops taps while a request is outstanding.
 * logout is called by the change response listener after a successful change.
 */
package com.pritera.yunweishang.activity.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

/**
 * Update the login password against old password input.
 */
public class UpdatePasswordActivity extends BaseActivity {

    private EditText oldPassWordInput;
    private EditText newPassWordInput;
    private EditText confirmPassWordInput;
    private TextView ensureButton;

    private InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;
    /**
     * True between showLoading and hideLoading; submit returns at once while it is set.
     */
    private boolean requesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initTitle();
        // bindViews must run before setupListeners, which uses ensureButton.
        bindViews();
        setupListeners();
    }

    private void initTitle() {
        setTitleText("修改密码");
        // Used by dispatchTouchEvent to hide the keyboard; that method checks it for null.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Find views
     */
    private void bindViews() {
        oldPassWordInput=(EditText) findViewById(R.id.oldPassWord);
        newPassWordInput=(EditText) findViewById(R.id.newPassWord);
        confirmPassWordInput=(EditText) findViewById(R.id.confirmNewPassWord);
        ensureButton=(TextView) findViewById(R.id.ensureUpdate);
        progressDialog = new ProgressDialog(this);
    }


    private void setupListeners() {
        ensureButton.setOnClickListener(new UpdatePasswordClickListener(this));
    }

    final void submit() {
        if (requesting) {
            return;
        }

        // Passwords are not trimmed, so spaces count: "abc " and "abc" fail the match check.
        String newPWD = newPassWordInput.getText().toString();
        String oldPWD = oldPassWordInput.getText().toString();
        String confirmNewPWD = confirmPassWordInput.getText().toString();

        // 1. Validate
        if (TextUtils.isEmpty(oldPWD)) {
            CommonUtils.showError(oldPassWordInput, "密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(newPWD)) {
            CommonUtils.showError(newPassWordInput, "新密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(confirmNewPWD)) {
            CommonUtils.showError(confirmPassWordInput, "密码不能为空");
            return;
        }

        // Plain case-sensitive string comparison.
        if (!newPWD.equals(confirmNewPWD)) {
            ToastUtil.show(this, "两次输入的密码不一致，请校对");
            return;
        }


        // Reached only after the match test, so here new and confirm are equal.
        if (newPWD.equals(oldPWD)) {
            ToastUtil.show(this, "新旧密码不能相同");
            return;
        }

        // 2. Request new PWD
        showLoading();
        Hashtable<String, String> param = new Hashtable<>();
        // The old password goes as "password" and the new one as "newPass", both encrypted.
        param.put("password", CryptoUtil.encrypt(oldPWD));
        param.put("newPass", CryptoUtil.encrypt(newPWD));

        String url = "https://api.shop.example/api/user/chagesUserPassowrd";
        Type responseType = new UpdatePasswordChangeRequestType(this).getType();
        ApiManager.getInstance(this).request(responseType, url, Request.Method.POST, param,
                new UpdatePasswordChangeErrorListener(this), new UpdatePasswordChangeResponseListener(this));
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
        // then onTouchEvent.
        return getWindow().superDispatchTouchEvent(motionEvent) || onTouchEvent(motionEvent);
    }

    @Override
    public void hideLoading() {
        requesting = false;
        progressDialog.dismiss();
    }

    public void logout() {
        // Called by UpdatePasswordChangeResponseListener after success; that listener clears local
        // login info without waiting for this reply.
        ApiManager.getInstance(getActivityContext())
                .request(new UpdatePasswordLogoutRequestType(this).getType(),
                        "https://api.shop.example/api/logout",
                        Request.Method.POST, new Hashtable<String, String>(),
                        new UpdatePasswordLogoutErrorListener(this), new UpdatePasswordLogoutResponseListener(this));
    }
}
