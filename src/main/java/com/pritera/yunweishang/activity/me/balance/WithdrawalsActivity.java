/*
 * Withdrawal form: it shows the available and total amounts from the launching intent, loads a
 * bank card, requests a verification code for the user's phone and submits the amount. onCreate
 * must run initViews, then setupData, then setCountdownCallback. setupData writes to the views,
 * and the callback goes on the countdown that initViews creates. Every request goes through
 * ApiManager with a type token plus an error listener and a response listener from this package,
 * and those listeners write back through the package-visible fields. A card can also come back
 * from BankListActivity under request code 111.
 */
package com.pritera.yunweishang.activity.me.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.me.bank.BankListActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.manager.SettingsManager;
import com.pritera.yunweishang.model.BankCard;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.util.CountdownTimer;
import com.pritera.yunweishang.util.CryptoUtil;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class WithdrawalsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are package-visible because AccountListResponseListener, the countdown runnables
     * and the verify-code listener update them directly.
     */
    TextView availableMoneyView, bankAccountView, bankNameView, verifyCodeButton, phoneView, totalMoneyView, addBankCardTipView;

    NetworkImageView bankLogoView;

    EditText moneyInput;

    View  withdrawButton, bankCardLayout;

    /**
     * Created in initViews and started by VerifyCodeResponseListener. onDestroy cancels it and
     * sets it to null, after which that listener no longer starts it.
     */
    CountdownTimer countdown;


    /**
     * Amounts from the intent extra "incomedata". availableMoney is also the upper bound checked
     * in submitWithdrawal.
     */
    IncomeData incomeData;

    /**
     * The card that receives the withdrawal. It is null until the account list or BankListActivity
     * supplies one, and submitWithdrawal stops while it is null.
     */
    BankCard selectedBankCard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        initViews();
        setupData();
        setCountdownCallback();
    }
    private void setupData() {
        setTitle("提现申请");

        // The extra must be present, because its fields are read at once.
        incomeData = (IncomeData) getIntent().getSerializableExtra("incomedata");
        availableMoneyView.setText(MoneyFormatter.format(incomeData.availableMoney));
        phoneView.setText(SettingsManager.getUser().phone);
        totalMoneyView.setText(MoneyFormatter.format(incomeData.dealSumMoney));

        loadAccountList();
    }

    /**
     * Requests page 1 with page size 1, so the reply holds at most the first card.
     * AccountListResponseListener then selects it or shows the add-card tip.
     */
    private void loadAccountList() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("pageOffset", "1");
        params.put("pageSize", "1");

        Type type = new BankCardListToken(this).getType();
        ApiManager
                .getInstance(this)
                .request(
                        type,
                        "https://api.vendor.example/api/account/list",
                        Request.Method.GET,
                        params,
                        new AccountListErrorListener(this),
                        new AccountListResponseListener(this)
                );
    }

    private void initViews() {
        withdrawButton = findViewById(R.id.ensureWithdrawals);
        bankCardLayout = findViewById(R.id.selectBankCardLayout);

        withdrawButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);

        moneyInput = (EditText) findViewById(R.id.dealMoneyEt);

        availableMoneyView = (TextView) findViewById(R.id.availableMoney);
        bankAccountView = (TextView) findViewById(R.id.bankAccount);
        bankNameView = (TextView) findViewById(R.id.bankName);
        addBankCardTipView = (TextView) findViewById(R.id.addBankCardTip);
        bankLogoView = (NetworkImageView) findViewById(R.id.bankLogo);
        verifyCodeButton = (TextView) findViewById(R.id.activity_register_step1_get_verifycode);
        phoneView = (TextView) findViewById(R.id.dealPhone);
        totalMoneyView = (TextView) findViewById(R.id.dealTotalMoney);
        verifyCodeButton.setOnClickListener(this);

        // Created here with 60 but not started. The verify-code listener starts it after a code
        // has been sent.
        countdown = new CountdownTimer(60);

    }

    private void setCountdownCallback() {
        countdown.setCallback(new CountdownListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ensureWithdrawals:
                submitWithdrawal();
                break;
            case R.id.selectBankCardLayout:
                Intent intent = new Intent(WithdrawalsActivity.this, BankListActivity.class);
                intent.putExtra("from", "WithdrawalsActivity");
                // Request code 111 is matched again in onActivityResult to take the chosen card.
                startActivityForResult(intent, 111);
                break;
            case R.id.activity_register_step1_get_verifycode:
                // The button is disabled while a countdown runs and re-enabled by
                // ResetButtonRunnable, so taps in between send no request.
                if (verifyCodeButton.isEnabled()) {
                    requestVerifyCode();
                }
                break;
        }
    }


    private void requestVerifyCode() {
        showLoading();
        Hashtable param = new Hashtable();
        param.put("phone", phoneView.getText().toString().trim());
        param.put("status", "1");
        // The token is CryptoUtil.encrypt applied to a fixed prefix joined with the phone text.
        param.put("token", CryptoUtil.encrypt("directapi.vendor.example+" + phoneView.getText().toString()));

        Type type = new VerifyCodeToken(this).getType();

        ApiManager
                .getInstance(this)
                .request(
                        type,
                        "https://api.vendor.example/api/user/getCheckNumberUser",
                        Request.Method.GET,
                        param,
                        new VerifyCodeErrorListener(this),
                        new VerifyCodeResponseListener(this)
                );
    }


    /**
     * Validates in order and stops with a toast at the first failed check. A card must be
     * selected, its accountStatus must equal BankCard.CHECK_SUCESS and an amount must be entered.
     * The amount must parse as a number, reach the minimum and not exceed availableMoney. Only
     * then does it show loading and POST the account id and the amount in fen.
     */
    private void submitWithdrawal() {

        if (selectedBankCard == null) {
            ToastUtil.show(this, "请选择提现银行卡");
            return;
        }

        if (selectedBankCard.accountStatus != BankCard.CHECK_SUCESS) {
            ToastUtil.show(this, "银行卡不可用");
            return;
        }

        String input = moneyInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            ToastUtil.show(this, "请输入提现金额");
            return;
        }

        // 元转为分，四舍五入避免浮点误差
        long money;
        try {
            // For input "123.456" the product is 12345.6, which rounds to 12346. Text such as
            // "abc" throws and is answered with a toast.
            money = Math.round(Double.parseDouble(input) * 100);
        } catch (NumberFormatException e) {
            ToastUtil.show(this, "请输入正确的提现金额");
            return;
        }
        LogUtil.debug("===", "==" + money);


        // 9900 fen is the minimum: "99" gives 9900 and passes, while "98.99" gives 9899 and is
        // refused.
        if (money < 9900) {
            ToastUtil.show(this, "提现金额小于99,不能提现");
            return;
        }

        // 检查是否超出可用余额
        if (money > incomeData.availableMoney) {
            ToastUtil.show(this, "提现金额超出额度");
            return;
        }

        showLoading();
        Type type = new WithdrawToken(this).getType();

        // POST
        Hashtable params = new Hashtable();
        // The selected card's account id and the amount in fen as a string, for example "12346".
        params.put("applyAccountId", selectedBankCard.accountId);
        params.put("applyMoney", "" + money);

        ApiManager.getInstance(this).request(
                type,
                "https://api.vendor.example/api/deal/add",
                Request.Method.POST,
                params,
                new WithdrawErrorListener(this),
                new WithdrawResponseListener(this)
        );


    }

    /**
     * Shows the selected card and hides the add-card tip. It is called when the account list
     * arrives and when a card is picked. bankAccount must have at least four characters, since
     * only its last four are shown: an account ending in 5678 shows 5678.
     */
    final void showBankCard() {
        addBankCardTipView.setVisibility(View.GONE);
        bankAccountView.setText("尾号" + selectedBankCard.bankAccount.substring(selectedBankCard.bankAccount.length() - 4) + "储蓄卡");
        bankNameView.setText(selectedBankCard.bankName);
        bankLogoView.setImageUrl(selectedBankCard.bankLogo, ApiManager.getInstance(this).getImageLoader());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK reply is read, and its "bankcard" extra replaces any card
                    // chosen before.
                    selectedBankCard = (BankCard) data.getSerializableExtra("bankcard");
                    showBankCard();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks. Setting the field to null makes
        // VerifyCodeResponseListener skip starting a countdown for a reply that arrives after
        // destroy.
        if (countdown != null) {
            countdown.cancel();
            countdown = null;
        }
        super.onDestroy();
    }

}
