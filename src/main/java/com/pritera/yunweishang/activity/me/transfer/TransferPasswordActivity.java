/*
 * Submits a transfer after asking only for the password. The payee phone, the amount in cents and
 * the memo arrive as extras, and the encrypted password is added. The request goes to the same
 * doTransfer endpoint as TransferCheckActivity, but without a checkNumber.
 * PasswordResponseListener and PasswordErrorListener handle the reply.
 */
package com.pritera.yunweishang.activity.me.transfer;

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

public class TransferPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	EditText passwordEdit;
	String payeePhone,memo;
	long money;
	

	private void initData() {
		payeePhone = getIntent().getStringExtra("payeePhone");
		memo = getIntent().getStringExtra("trsMemo");
		// Holds -1 when the extra is absent, and that value would be sent as transferMoney.
		money = getIntent().getLongExtra("transferMoney", -1);
	}
	
	private void initViews(){
		setTitleText("余额转账");
		passwordEdit = (EditText) findViewById(R.id.bankPassword);
		// This is the only view given this listener, so onClick submits without checking the id.
		findViewById(R.id.bandCardPassWordCommit).setOnClickListener(this);
	}

	public void submitPassword() {
		String password = passwordEdit.getText().toString();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(getContext(), "请输入登录密码");
			return;
		}
		
		showLoading();
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("password", CryptoUtil.encrypt(password));
		params.put("payeePhone", payeePhone);
		// isEmpty covers null too; since Hashtable rejects null values, a missing memo is left out
		// rather than put.
		if(!TextUtils.isEmpty(memo)){
			params.put("trsMemo", memo);
		}
		params.put("transferMoney", String.valueOf(money));
		
		Type type = new PasswordResultType(this).getType();
		ApiManager.getInstance(this).request(type, "https://api.shop.example/api/transfer/doTransfer", Request.Method.POST, params,
				new PasswordErrorListener(this), new PasswordResponseListener(this));
	}

	@Override
	public void onClick(View view) {
		submitPassword();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_password);
		initViews();
		initData();
	}
}
