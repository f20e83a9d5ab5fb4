/*
 * Clear button handler that hides itself and empties the search input; the current list and
 * listMode stay as they are.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;

class MyClientClearSearchListener implements View.OnClickListener {

    final MyClientActivity activity;

    MyClientClearSearchListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearButton.setVisibility(View.GONE);
        activity.searchInput.setText("");
    }
}
