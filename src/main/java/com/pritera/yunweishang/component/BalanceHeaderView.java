/*
 * Shows the available balance and the withdrawn total at the top of a list, each prefixed with the
 * currency label from resources. The BaseHeaderView constructor calls inflateLayout, which binds
 * both TextViews before any setData call. setData formats each amount through MoneyFormatter.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.util.MoneyFormatter;

/**
 * List header of BalanceActivity: the available balance and the withdrawn total.
 */
public class BalanceHeaderView extends BaseHeaderView {

    TextView availableView;
    TextView dealView;

    public BalanceHeaderView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        // This runs from the superclass constructor, before this class's field initialisers. The
        // fields have no initialisers, so the views assigned here are kept.
        LayoutInflater.from(getContext()).inflate(R.layout.balance_header_view, this);
        availableView = (TextView) findViewById(R.id.balanceHeaderAvailable);
        dealView = (TextView) findViewById(R.id.balanceHeaderDeal);
    }

    /** A null summary leaves the header as it is. Amounts are fen. */
    public void setData(IncomeData data) {
        if (data != null) {
            availableView.setText(getResources().getString(R.string.total_money_y) + MoneyFormatter.format(data.availableMoney));
            dealView.setText("累计提现：" + getResources().getString(R.string.total_money_y) + MoneyFormatter.format(data.dealSumMoney));
        }
    }
}
