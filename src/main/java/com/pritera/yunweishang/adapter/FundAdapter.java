/*
 * Shows fund entries with a title, month text and coloured amount. Positive amounts get a plus
 * sign in red; all others are shown in green.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Fund;
import com.pritera.yunweishang.util.MoneyFormatter;

public class FundAdapter extends BaseListAdapter<Fund> {

	public FundAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onReachEnd() {


	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fund_item, null);
		}

		Fund fund = getItems().get(position);

		TextView titleTextView = (TextView) convertView.findViewById(R.id.fundTitle);
		TextView dateTextView = (TextView) convertView.findViewById(R.id.fundDate);
		TextView moneyTextView = (TextView) convertView.findViewById(R.id.fundValue);

		titleTextView.setText(fund.title);
		dateTextView.setText(fund.monthStr);

		// Zero falls into the else branch, so an amount of 0 is shown in green with no plus sign.
		if(fund.money > 0){
			moneyTextView.setText("+" + MoneyFormatter.format(fund.money));
			moneyTextView.setTextColor(context.getResources().getColor(R.color.price_red));
		} else {
			// No sign is added here; whatever sign the amount carries comes from format.
			moneyTextView.setText(MoneyFormatter.format(fund.money));
			moneyTextView.setTextColor(context.getResources().getColor(R.color.price_green));
		}

		return convertView ;
	}


}
