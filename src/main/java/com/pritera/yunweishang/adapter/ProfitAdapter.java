/*
 * Shows monthly profit rows with a signed and coloured frozen profit amount, the order amount
 * after a fixed prefix, and the profit time text.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Profit;
import com.pritera.yunweishang.util.MoneyFormatter;

public class ProfitAdapter extends BaseListAdapter<Profit> {

	public ProfitAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onReachEnd() {


	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.month_income_item, null);
		}
		Profit profit = getItems().get(position);

		TextView freezeProfitMoneyTextView = (TextView) convertView.findViewById(R.id.freezeProfitMoney);

		// Only negative amounts are green and get no added sign; zero and positive amounts get a
		// plus in red, so 0 shows as a plus followed by the formatted zero.
		if(profit.freezeProfitMoney < 0){
			freezeProfitMoneyTextView.setText(MoneyFormatter.format(profit.freezeProfitMoney));
			freezeProfitMoneyTextView.setTextColor(context.getResources().getColor(R.color.price_green));
		} else {
			freezeProfitMoneyTextView.setText("+" + MoneyFormatter.format(profit.freezeProfitMoney));
			freezeProfitMoneyTextView.setTextColor(context.getResources().getColor(R.color.price_red));
		}
		((TextView) convertView.findViewById(R.id.status)).setText(
				context.getString(R.string.total_money_y)
						+ MoneyFormatter.format(profit.orderMoney));
		((TextView) convertView.findViewById(R.id.profitTime)).setText(profit.profitTime);
		return convertView ;
	}

}
