/*
 * Shows one transaction per row with its status text, a signed and coloured amount, the creation
 * date and the type name. Sign and colour depend only on the type id, not on the amount.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Deal;
import com.pritera.yunweishang.util.MoneyFormatter;

public class DealAdapter extends BaseListAdapter<Deal> {

	public DealAdapter(Context context) {
		super(context);
	}

	@Override
	protected void onReachEnd() {

	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.bill_item,null);
		}

		Deal deal = getItems().get(position);
		TextView statusTextView = (TextView) convertView.findViewById(R.id.dealStatus);
		TextView priceTextView  = (TextView) convertView.findViewById(R.id.dealMoney);
		TextView timeTextView = (TextView) convertView.findViewById(R.id.dealTime);
		TextView typeTextView = (TextView) convertView.findViewById(R.id.dealType);

		statusTextView.setText(deal.statusStr);
		// Type ids 3 and 4 get a plus sign in red; any other id, such as 1, gets a minus sign in
		// green, with the amount itself formatted by MoneyFormatter.format.
		if(deal.typeId == 4 || 3 == deal.typeId){
			priceTextView.setText("+" + MoneyFormatter.format(deal.money));
			priceTextView.setTextColor(context.getResources().getColor(R.color.price_red));
		} else{
			priceTextView.setText("-" + MoneyFormatter.format(deal.money));
			priceTextView.setTextColor(context.getResources().getColor(R.color.price_green));
		}
		timeTextView.setText(deal.createDate);
		typeTextView.setText(deal.typeName);

		return convertView ;
	}

}
