/*
 * Routes a tap on the product selection screen's button to the activity's showCancelDialog(); the
 * listener does nothing else.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.view.View;

class SelectProductButtonListener implements View.OnClickListener {
    final DaibaodanSelectPorductActivity activity;

    SelectProductButtonListener(DaibaodanSelectPorductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.showCancelDialog();
    }
}
