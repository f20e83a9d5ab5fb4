/*
 * Shows bank cards as rows with a masked account label, the bank name, and a bank logo loaded over
 * the network through the shared Volley image loader from ApiManager. Reaching the end of the list
 * does nothing.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.BankCard;

public class BankCardAdapter extends BaseListAdapter<BankCard> {

	public BankCardAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onReachEnd() {

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.bank_list_item,null);
		}

		BankCard card = getItems().get(position);
		TextView textView = (TextView) convertView.findViewById(R.id.bankAccount);
		// Only the last four characters of the account are shown, so an account ending in 6789
		// displays just 6789 between the fixed prefix and suffix.
		textView.setText("尾号" + card.bankAccount.substring(card.bankAccount.length() - 4) + "储蓄卡");
		((TextView) convertView.findViewById(R.id.bankName)).setText(card.bankName);
		((NetworkImageView)convertView.findViewById(R.id.bankLogo)).setImageUrl(
				card.bankLogo, ApiManager.getInstance(context).getImageLoader());

		return convertView ;
	}

}
