/*
 * First transfer step: the user types the payee's phone number, which is checked, looked up on the
 * server and shown in a UserInfoCard. UserResponseListener stores the found User in recipient.
 * When a TRANSFER_INFO_ENSURE message arrives, this screen opens TransferActivity with that
 * recipient and the EX_INCOMEDATA extra taken from its own intent, then finishes. It also finishes
 * on TRANSFER_FINISH.
 */
package com.pritera.yunweishang.activity.me.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.UserInfoCard;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.PhoneValidator;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

import de.greenrobot.event.EventBus;

public class TransferToPhoneActivity extends BaseActivity implements View.OnClickListener {

	EditText phoneEdit;
	UserInfoCard  recipientCard;

	/**
	 * Set by UserResponseListener and read when TRANSFER_INFO_ENSURE arrives.
	 */
	User recipient;

	private void queryUserByPhone(String phone) {
		showLoading();

		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("phone", phone);

		Type type = new UserResultType(this).getType();
		ApiManager.getInstance(TransferToPhoneActivity.this).request(type, "https://api.shop.example/api/user/getMemberInfoByPhone",
				Request.Method.GET, params,new UserErrorListener(this),new UserResponseListener(this));
	}
	
	private void initViews(){
		setTitleText("余额转账");
		phoneEdit = (EditText) findViewById(R.id.transferToPhone);
		findViewById(R.id.transferNext).setOnClickListener(this);
		// Created once here and filled by UserResponseListener after each lookup.
		recipientCard = new UserInfoCard(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.transferNext:
			// Trimmed so that surrounding spaces neither fail validation nor defeat the
			// self-transfer check.
			String phone = phoneEdit.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				CommonUtils.showError(phoneEdit, "请输入手机号码");
				return;
			} else if (!PhoneValidator.isValid(phone) && (!phone.startsWith("00") || phone.equals("00"))) {
				// numbers with a "00" international prefix are accepted as well
				CommonUtils.showError(phoneEdit, "请输入正确的手机号码");
				// Rejected only when PhoneValidator fails and the number is not "00" followed by
				// more characters. For example, "00441234" passes even if PhoneValidator rejects
				// it, while "00" alone is rejected.
				return;
			}
			// Compared with the phone of SettingsManager.getUser(), so the user cannot pick
			// themselves as payee.
			if (phone.equals(SettingsManager.getUser().phone)) {
				ToastUtil.show(this.getApplicationContext(), "不能给本人转账");
				return;
			}
			queryUserByPhone(phone);
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_to_acount);
		initViews();
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onEventMainThread(BaseEventBusMessage eventBusMessage) {
		switch(eventBusMessage.message){
		case BaseEventBusMessage.TRANSFER_INFO_ENSURE: // open the transfer form for the queried recipient
			Intent intent = new Intent(this, TransferActivity.class);
			intent.putExtra("EXTRA_KEY_USER", recipient);
			// Passes on the income data this activity received, so TransferActivity can check the
			// balance.
			intent.putExtra("EX_INCOMEDATA",getIntent().getSerializableExtra("EX_INCOMEDATA"));
			startActivity(intent);
			finish();
			break;
		case BaseEventBusMessage.TRANSFER_FINISH:
			finish();
			break;
		}
	}
}
