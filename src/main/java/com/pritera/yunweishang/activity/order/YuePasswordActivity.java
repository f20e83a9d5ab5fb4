/*
 * Balance-payment screen: the user asks for an SMS verification code, then enters it with a
 * password to pay an order whose id, pay type and member arrive as Intent extras.
 * requestVerifyCode, payOrder and payProxyOrder each build a Hashtable of parameters and get a
 * Gson Type from a token class. Each passes both to ApiManager together with listener objects that
 * call back into this activity. showProgress and hideProgress keep the requesting flag in step
 * with the progress dialog, and requestVerifyCode checks that flag before sending. onCreate runs
 * initData, initViews and initListeners in turn, and initListeners needs the buttons that
 * initViews assigns.
 */
package com.pritera.yunweishang.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.SmsCodeTimer;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class YuePasswordActivity extends BaseActivity {
    /**
     * The -1 initial value is always replaced in initData, which falls back to 0 when the
     * EX_SELECT_PAYTYPE extra is missing.
     */
    int payType = -1;
    String orderId;
    User user;
    private EditText verifyCodeInput;

    /**
     * True from showProgress until hideProgress. It stops requestVerifyCode from sending a second
     * request while one is still in flight.
     */
    private boolean requesting;

    private void initData() {
        setHeaderTitle("余额支付");
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Null if the extra is absent. payProxyOrder reads user.memberId and
        // showContinueOrderDialog reads user.nickName, so both need this extra.
        user = (User) getIntent().getSerializableExtra("EXTRA_KEY_USER");
        payType = getIntent().getIntExtra("EX_SELECT_PAYTYPE", 0);
        orderId = getIntent().getStringExtra("orderid");
    }

    private void initViews() {
        verifyCodeInput = (EditText) findViewById(R.id.activity_register_step1_input_verifycode);
        verifyCodeButton = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
        nextButton = (TextView) findViewById(R.id.transferNext);
        passwordInput = (EditText) findViewById(R.id.bankPassword);
        progressDialog = new ProgressDialog(this);
        // The countdown is bound to the verify-code button and is cancelled in onDestroy.
        verifyCodeCountdown = new SmsCodeTimer(verifyCodeButton);
    }

    private void initListeners() {
        // A single listener instance serves both the verify-code and next buttons, so it must tell
        // them apart by the clicked view.
        YuePasswordButtonClickListener clickListener = new YuePasswordButtonClickListener(this);
        verifyCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        setOnBackClickListener(new YuePasswordBackClickListener(this));
    }

    @Override
    public void showProgress() {
        // The flag is set before the dialog is shown, so a click that arrives during show()
        // already sees a request in progress.
        requesting = true;
        progressDialog.show();
    }

    private InputMethodManager inputMethodManager;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down, move and pointer-down events get the keyboard check, and they then go through
        // the normal Activity dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
                || ev.getAction() == MotionEvent.ACTION_MOVE
                || ev.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            // hide the soft keyboard when the touch lands outside the focused input
            View v = getCurrentFocus();

            if (CommonUtils.isTouchOutsideEditText(v, ev)
                    && null != inputMethodManager) {
                inputMethodManager.hideSoftInputFromWindow(
                        v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // All other actions, such as up and cancel, go straight to the window and fall back to
            // onTouchEvent without the keyboard check.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress clears the flag, which lets requestVerifyCode send again; the response and
        // error listeners are what call it.
        requesting = false;
        progressDialog.dismiss();
    }

    TextView verifyCodeButton;

    TextView nextButton;
    EditText passwordInput;
    private ProgressDialog progressDialog;


    SmsCodeTimer verifyCodeCountdown;


    final void requestVerifyCode() {
        // While requesting is true the call returns silently, so repeated taps send at most one
        // code request at a time.
        if (!requesting) {
            this.showProgress();

            final String phone = SettingsManager.getPhone();

            Hashtable<String, String> params = new Hashtable<String, String>();
            params.put("phone", phone);
            // status is sent as the string "1".
            params.put("status", String.valueOf(1));
            // The token is derived from the phone number through CryptoUtil.encrypt, so it changes
            // whenever the stored phone changes.
            params.put("token", CryptoUtil.encrypt("YOUR_TOKEN_SALT+" + phone));

            // The token class yields the Type that ApiManager uses to parse the response.
            Type resultType = new YuePasswordAnyTypeToken(this).getType();


            // A GET request. Its error and response listeners are both expected to end the request
            // via hideProgress, which resets requesting.
            ApiManager.getInstance(this).request(resultType, "https://api.shopping.example/api/user/getCheckNumberUser", Request.Method.GET, params,
                    new YuePasswordCodeErrorListener(this), new YuePasswordAnyResultListener(this));
        }

    }

    final void payOrder() {
        final String checkNumber = verifyCodeInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        // The password is checked before the code, so with both fields empty only the password
        // toast appears. The code is trimmed but the password is not.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getActivityContext(), "请输入登录密码");
            return;
        } else if (TextUtils.isEmpty(checkNumber)) {
            CommonUtils.showError(verifyCodeInput, "请输入手机收到的验证码");
            return;
        } else {
            // The next button is disabled and progress shown only after both fields pass, so a
            // failed validation leaves the button usable.
            nextButton.setEnabled(false);
            showProgress();

        }
        Type resultType = new YuePasswordStringTypeToken(this).getType();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // Only the password goes through CryptoUtil.encrypt; orderId and checkNumber are sent as
        // they are.
        params.put("password", CryptoUtil.encrypt(password));
        params.put("orderId", orderId);
        params.put("checkNumber", checkNumber);
        ApiManager.getInstance(this).request(resultType, "https://api.shopping.example/api/order/paymentOrder", Request.Method.POST, params,
                new YuePasswordErrorListener(this), new YuePasswordStringResultListener(this));

    }

    // pays an order placed on behalf of the selected member
    final void payProxyOrder() {
        final String checkNumber = verifyCodeInput.getText().toString().trim();
        final String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show(getActivityContext(), "请输入登录密码");
            return;
        } else if (TextUtils.isEmpty(checkNumber)) {
            CommonUtils.showError(verifyCodeInput, "请输入手机收到的验证码");
            return;
        } else {
            nextButton.setEnabled(false);
            showProgress();

        }
        Type resultType = new YuePasswordProxyStringTypeToken(this).getType();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("password", CryptoUtil.encrypt(password));
        params.put("orderId", orderId);
        // The only extra parameter beyond payOrder is orderMemberId, taken from the User extra, so
        // user must be non-null here.
        params.put("orderMemberId", user.memberId);
        params.put("checkNumber", checkNumber);
        // Uses separate error and result listener classes from payOrder, so proxy-payment results
        // get their own follow-up handling.
        ApiManager.getInstance(this).request(resultType, "https://api.shopping.example/api/orderProxy/paymentOrder", Request.Method.POST, params,
                new YuePasswordRetryErrorListener(this), new YuePasswordResultNoFinishListener(this));

    }

    /**
     * Opens the detail screen for the given order id and finishes this one, so Back does not
     * return to the payment form.
     */
    void openOrderDetail(String id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderid", id);
        startActivity(intent);
        finish();
    }


    public void showContinueOrderDialog() {
        // The positive button is wired to YuePasswordRegisterClickListener and the negative to
        // YuePasswordFinishClickListener; the message includes the proxied user's nickname.
        Dialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(getResources().getString(R.string.alertDialog_positive),
                new YuePasswordRegisterClickListener(this)).setNegativeButton(getResources().getString(R.string.cancel),
                new YuePasswordFinishClickListener(this)).setMessage("您给" + user.nickName + "代报单成功，是否继续给下一个人代报单？").create();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog window is drawn at 80% opacity.
        lp.alpha = 0.8f;
        window.setAttributes(lp);
        // Touching outside and pressing Back cannot dismiss it, so the user has to press one of
        // the two buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Unlike the continue dialog, this one keeps the default cancelable behaviour, so Back or an
     * outside touch can dismiss it.
     */
    public void showCancelPayDialog() {
        Dialog alertDialog = new AlertDialog.Builder(this).setPositiveButton(getResources().getString(R.string.alertDialog_positive),
                new YuePasswordCloseClickListener(this)).setNegativeButton(getResources().getString(R.string.cancel),
                new YuePasswordDismissClickListener(this)).setMessage("是否取消支付？").create();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.8f;
        window.setAttributes(lp);
        alertDialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only shows the cancel-payment confirmation.
        showCancelPayDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_yuezhifu_password);
        // initData must run first because it sets inputMethodManager and the Intent fields.
        // initListeners must follow initViews, which creates the buttons it attaches to.
        initData();
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // The countdown is created in initViews during onCreate and is cancelled here, so its
        // ticks stop once the activity is destroyed.
        verifyCodeCountdown.cancel();
        super.onDestroy();
    }

}
