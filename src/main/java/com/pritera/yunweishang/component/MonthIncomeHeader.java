/*
 * Header view that inflates month_income_header into itself; bindViews is empty, so it keeps no
 * view references and sets no data.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pritera.yunweishang.R;

public class MonthIncomeHeader extends BaseHeaderView{
    public MonthIncomeHeader(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        View v = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.month_income_header, this);
        bindViews(v);
    }

    public void bindViews(View v) {
    }

}
