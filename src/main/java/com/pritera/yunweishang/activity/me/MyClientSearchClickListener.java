/*
 * Search button handler: hides the keyboard, stores the trimmed input as keyword, and starts a
 * search from page 1 in search mode, which the refresh and response listeners then follow.
 */
package com.pritera.yunweishang.activity.me;

import android.text.TextUtils;
import android.view.View;

import com.pritera.yunweishang.util.ToastUtil;

class MyClientSearchClickListener implements View.OnClickListener {

    final MyClientActivity activity;

    MyClientSearchClickListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        activity.keyword = activity.searchInput.getText().toString().trim();
        // Blank or whitespace-only input only shows a toast; listMode and page stay as they were.
        if (TextUtils.isEmpty(activity.keyword)) {
            ToastUtil.show(activity.getApplicationContext(), "搜索内容不能为空");
        } else {
            // switch the list to search mode
            activity.listMode = 1000;
            activity.page = 1;
            activity.searchClients();
        }
    }
}
