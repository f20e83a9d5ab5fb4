/*
 * Shows team members with their nickname and monthly sum, prefixed by a currency string resource,
 * using the team_income_item layout.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Client;
import com.pritera.yunweishang.util.MoneyFormatter;

public class TeamIncomeAdapter extends BaseListAdapter<Client> {
    public TeamIncomeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachEnd() {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is offered.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.team_income_item, null);
        }

        Client client = this.getItems().get(position);

        TextView textView = (TextView) convertView.findViewById(R.id.nikeName);
        textView.setText(client.memberNickName);

        TextView incomeMoney = (TextView) convertView.findViewById(R.id.incomeMoney);
        // The currency prefix comes from resources. Only the amount passes through format.
        incomeMoney.setText(context.getString(R.string.total_money_y) + MoneyFormatter.format(client.monthSumMoney));
        return convertView;
    }
}
