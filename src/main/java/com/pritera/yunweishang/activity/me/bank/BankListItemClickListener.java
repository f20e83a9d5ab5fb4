/*
 * Handles a tap on a bank card row. When the list was opened from WithdrawalsActivity, the tapped
 * card goes back in the "bankcard" result extra with RESULT_OK and the list closes. Otherwise
 * BankCardPasswordActivity starts with the card and the title "Edit bank card".
 */
package com.pritera.yunweishang.activity.me.bank;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.model.BankCard;

/**
 * 列表项点击事件
 *
 */
/* package */ class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!TextUtils.isEmpty(activity.fromPage) && activity.fromPage.equals("WithdrawalsActivity")) {
            Intent intent = new Intent();
            intent.putExtra("bankcard", (BankCard)parent.getAdapter().getItem(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            BankCard card = (BankCard) parent.getAdapter().getItem(position);
            Intent intent = new Intent();
            intent.putExtra("title", "修改银行卡");
            intent.putExtra("bankcard", card);
            // PasswordResponseListener forwards this bankcard extra to AddBankActivity after the
            // password check succeeds.
            intent.setClass(activity, BankCardPasswordActivity.class);
            activity.startActivity(intent);
        }
    }
}
