/*
 * Shows the chosen recipient and lets the user enter an amount and a remark, then opens
 * TransferCheckActivity. The recipient User and the balance IncomeData arrive as serializable
 * extras. The amount is converted to cents and checked against incomeData.availableMoney. It is
 * then passed on with the payee phone, the same IncomeData and the memo. The screen stays
 * registered on EventBus so that it closes itself when a transfer finishes.
 */
package com.pritera.yunweishang.activity.me.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class TransferActivity extends BaseActivity implements View.OnClickListener {

	NetworkImageView headerImage;
	TextView nickNameView, phoneView;
	EditText moneyEdit, remarkEdit;
	User user;
	/**
	 * Replaced in initData by the EX_INCOMEDATA extra.
	 */
	IncomeData incomeData = new IncomeData();

	private void initData() {
		// These keys match the extras that TransferToPhoneActivity puts.
		user = (User) getIntent().getSerializableExtra("EXTRA_KEY_USER");
		incomeData = (IncomeData)getIntent().getSerializableExtra("EX_INCOMEDATA");
		headerImage.setDefaultImageResId(R.drawable.defaul_header);
		headerImage.setErrorImageResId(R.drawable.defaul_header);
		headerImage.setImageUrl(user.headImage, ApiManager.getInstance(this).getImageLoader());
		
		phoneView.setText(user.phone);
		nickNameView.setText(user.nickName+"("+user.userName+")");
		
	}

	private void initViews() {
		setTitleText("余额转账");
		headerImage = (NetworkImageView)findViewById(R.id.referHeader);
		nickNameView = (TextView) findViewById(R.id.transferNickName);
		phoneView = (TextView) findViewById(R.id.transferPhone);
		moneyEdit = (EditText) findViewById(R.id.transferMoney);
		remarkEdit = (EditText) findViewById(R.id.transferRemark);
		
		findViewById(R.id.transfer).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.transfer:
			String moneyStr = moneyEdit.getText().toString();
			if (TextUtils.isEmpty(moneyStr)) {
				ToastUtil.show(this, "请输入转账金额");
				return;
			}
			double moneyDou;
			try {
				// Input such as "12.3" parses; text such as "1..2" throws and is reported to the
				// user instead.
				moneyDou = Double.parseDouble(moneyStr);
			} catch (NumberFormatException e) {
				ToastUtil.show(this, "请输入正确的转账金额");
				return;
			}
			// amount in cents
			long money = Math.round(moneyDou * 100.0);
			// Rounding is to the nearest cent: "12.345" gives 1234.5, which rounds to 1235, and
			// that cent count is compared with availableMoney.
			if (money > incomeData.availableMoney) {
				ToastUtil.show(this, "转账金额超出余额");
				return;
			}
			Intent intent = new Intent(this, TransferCheckActivity.class);
			intent.putExtra("payeePhone", user.phone);
			// Put as a long, which TransferCheckActivity reads back with getLongExtra.
			intent.putExtra("transferMoney", money);
			intent.putExtra("EX_INCOMEDATA", incomeData);
			intent.putExtra("trsMemo", remarkEdit.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer);
		// initViews must run before initData, because initData fills the views that initViews
		// finds.
		initViews();
		initData();
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so the destroyed activity receives no more
		// messages.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onEventMainThread(BaseEventBusMessage eventBusMessage) {
		switch (eventBusMessage.message) {
		// Posted by the transfer reply listeners after a successful transfer.
		case BaseEventBusMessage.TRANSFER_FINISH:
			finish();
			break;
			
		}
	}
}
