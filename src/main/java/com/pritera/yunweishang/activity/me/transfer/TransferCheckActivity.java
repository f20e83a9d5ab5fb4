/*
 * Final transfer step: the user asks for an SMS verification code, then enters it with the
 * password and submits the transfer. The payee phone, the amount in cents and the memo come from
 * TransferActivity's extras. CheckActivityClickListener routes the two buttons to
 * requestCheckNumber and submitTransfer, and the CheckNumber and Transfer listeners handle the
 * replies. showLoading sets the loading flag and dismissLoading clears it. While the flag is set,
 * a second code request is ignored.
 */
package com.pritera.yunweishang.activity.me.transfer;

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
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.SmsCodeTimer;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class TransferCheckActivity extends BaseActivity {

	private EditText verifyCodeEdit;
	TextView getVerifyCodeView,nextView;
	EditText passwordEdit;
	/**
	 * Built around the code button in initViews and started by CheckNumberResponseListener after a
	 * code is sent.
	 */
	SmsCodeTimer verifyCodeTimer;
	String payeePhone,memo;
	long money;
	
	private boolean loading;

	private ProgressDialog progressDialog;

	private InputMethodManager inputMethodManager;


	private void initData() {
		setTitleText("余额转账");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		payeePhone = getIntent().getStringExtra("payeePhone");
		memo = getIntent().getStringExtra("trsMemo");
		// Holds -1 when the extra is missing, and that value would be sent as transferMoney.
		money = getIntent().getLongExtra("transferMoney", -1);
	}
	
	private void initViews(){
		verifyCodeEdit = (EditText) findViewById(R.id.activity_register_step1_input_verifycode);
		getVerifyCodeView = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
		nextView = (TextView) findViewById(R.id.transferNext);
		passwordEdit = (EditText) findViewById(R.id.bankPassword);

		progressDialog = new ProgressDialog(this);
		verifyCodeTimer = new SmsCodeTimer(getVerifyCodeView);
	}
	
	private void bindListeners() {
		CheckActivityClickListener listener = new CheckActivityClickListener(this);
		getVerifyCodeView.setOnClickListener(listener);
		nextView.setOnClickListener(listener);
	}
	
	/**
	 * Sends the phone from SettingsManager with a status and a token that CryptoUtil.encrypt
	 * derives from that phone.
	 */
	final void requestCheckNumber() {
		if(loading == false){
			showLoading();
			
			String phone = SettingsManager.getPhone();
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("phone", phone);
			params.put("status", "1");
			params.put("token", CryptoUtil.encrypt("YOUR_TOKEN_SALT+" + phone));
			
			Type type = new CheckNumberResultType(this).getType();
			ApiManager.getInstance(this).request(type, "https://api.shop.example/api/user/getCheckNumberUser", Request.Method.GET, params,
					new CheckNumberErrorListener(this), new CheckNumberResponseListener(this));
		}
	}
	
	@Override
	public void dismissLoading() {
		this.loading = false;
		progressDialog.dismiss();
	}

	@Override
	public void showLoading() {
		this.loading = true;
		progressDialog.show();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// For down, move and pointer-down events, the soft keyboard is hidden when
		// CommonUtils.isTouchOutsideEditText reports a touch outside the focused view. The event
		// then goes through normal dispatch.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE
				|| event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
			final View currentFocusView = getCurrentFocus();

			if (CommonUtils.isTouchOutsideEditText(currentFocusView, event)) {
				if (inputMethodManager != null) {
					inputMethodManager.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(event);
		} else {
			// Other actions skip Activity.dispatchTouchEvent but follow its path: the window's
			// views get the event first, then onTouchEvent.
			return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
		}
	}

	public void submitTransfer() {
		String verifyCode = verifyCodeEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(getContext(), "请输入登录密码");
			return;
		}
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtil.show(getContext(), "请输入手机收到的验证码");
			return;
		}
		// Disabled before the request so a second tap cannot send the transfer twice.
		// TransferErrorListener and TransferResponseListener re-enable it when the transfer fails.
		nextView.setEnabled(false);
		showLoading();
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("password", CryptoUtil.encrypt(password));
		params.put("payeePhone", payeePhone);
		params.put("checkNumber", verifyCode);
		// isEmpty is also true for null, so a missing memo is left out, because Hashtable throws
		// on null values.
		if(!TextUtils.isEmpty(memo)){
			params.put("trsMemo", memo);
		}
		params.put("transferMoney", String.valueOf(money));
		Type type = new TransferResultType(this).getType();
		ApiManager.getInstance(this).request(type, "https://api.shop.example/api/transfer/doTransfer", Request.Method.POST, params,
				new TransferErrorListener(this), new TransferResponseListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_check);
		initData();
		initViews();
		// Must follow initViews, because it attaches listeners to the views found there.
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the countdown started by CheckNumberResponseListener before the activity is torn
		// down.
		verifyCodeTimer.cancel();
		super.onDestroy();
	}
}
