/*
 * Keyboard search handler that runs the same steps as the search button: hide the keyboard, trim
 * the input into keyword, then either warn on blank input or switch to search mode at page 1.
 */
package com.pritera.yunweishang.activity.me;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pritera.yunweishang.util.ToastUtil;

class MyClientSearchEditorListener implements TextView.OnEditorActionListener {

    final MyClientActivity activity;

    MyClientSearchEditorListener(MyClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search action or a hardware search key; event can be null for IME
        // actions, hence the null check before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
            activity.keyword = activity.searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(activity.keyword)) {
                ToastUtil.show(activity.getApplicationContext(), "搜索内容不能为空");
            } else {
                // switch the list to search mode
                activity.listMode = 1000;
                activity.page = 1;
                activity.searchClients();
            }

            // True consumes the search action even when the input was blank; other actions return
            // false so the view handles them as usual.
            return true;
        }

        return false;
    }
}
