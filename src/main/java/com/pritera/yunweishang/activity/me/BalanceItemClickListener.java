/*
 * Opens ExpenditureDetailActivity for the tapped Deal row, passing the whole Deal as the did
 * extra; putExtra accepts it, so Deal is Serializable or Parcelable.
 */
package com.pritera.yunweishang.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.activity.me.balance.ExpenditureDetailActivity;
import com.pritera.yunweishang.model.Deal;

class BalanceItemClickListener implements AdapterView.OnItemClickListener {

    final BalanceActivity activity;

    BalanceItemClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Deal item = (Deal) parent.getAdapter().getItem(position);
        // A null item, which the adapter may return for some positions, is skipped instead of
        // opening an empty detail screen.
        if (null != item) {
            Intent intent = new Intent(activity, ExpenditureDetailActivity.class);
            intent.putExtra("did", item);
            activity.startActivity(intent);
        }
    }
}
