/*
 * Click listener for YuePasswordActivity's back control. It holds only the activity and calls
 * showCancelPayDialog on every click.
 */
package com.pritera.yunweishang.activity.order;

import android.view.View;

/**
 * A click shows the cancel-pay dialog rather than leaving at once.
 */
class YuePasswordBackClickListener implements View.OnClickListener {

    final YuePasswordActivity activity;

    YuePasswordBackClickListener(YuePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCancelPayDialog();
    }

}
