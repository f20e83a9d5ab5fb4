/*
 * Shows two income totals at the top of a list, the profit sum and the frozen sum, each prefixed
 * with the currency label from resources. The BaseHeaderView constructor calls inflateLayout,
 * which binds both TextViews before any setData call. setData formats each amount through
 * MoneyFormatter.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.util.MoneyFormatter;

/**
 * List header of TotalIncomeActivity: the income totals of the list's summary (ListEnty.ex).
 */
public class AddressHeaderView extends BaseHeaderView {

    TextView totalView;
    TextView freezeView;

    public AddressHeaderView(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        // This runs from the superclass constructor, before this class's field initialisers. The
        // fields have no initialisers, so the views assigned here are kept.
        LayoutInflater.from(getContext()).inflate(R.layout.address_header_view, this);
        totalView = (TextView) findViewById(R.id.addressHeaderTotal);
        freezeView = (TextView) findViewById(R.id.addressHeaderFreeze);
    }

    /** A null summary leaves the header as it is. Amounts are fen. */
    public void setData(IncomeData data) {
        if (data != null) {
            totalView.setText(getResources().getString(R.string.total_money_y) + MoneyFormatter.format(data.profitSumMoney));
            freezeView.setText("未解冻：" + getResources().getString(R.string.total_money_y) + MoneyFormatter.format(data.freezeSumMoney));
        }
    }
}
