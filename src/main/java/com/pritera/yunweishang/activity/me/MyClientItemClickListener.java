/*
 * Receives item clicks from the client list, keeping a reference to the MyClientActivity passed at
 * construction.
 */
package com.pritera.yunweishang.activity.me;

import android.view.View;
import android.widget.AdapterView;

class MyClientItemClickListener implements AdapterView.OnItemClickListener {

    final MyClientActivity activity;

    MyClientItemClickListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
