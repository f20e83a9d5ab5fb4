/*
 * Shares the app from the share dialog: the first item goes to the timeline and the second to a
 * chat session.
 */
package com.pritera.yunweishang.fragment;

import android.content.DialogInterface;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.util.ShareUtil;

class ShareDialogListener implements DialogInterface.OnClickListener {
    final IncomeOverviewFragment fragment;

    ShareDialogListener(IncomeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Both targets use the app name as title and description, no image and the same
                // link; getHostContext supplies the context.
                ShareUtil.shareToTimeline(fragment.getString(R.string.app_name),fragment.getString(R.string.app_name),null,"http://fir.im/demoapp",fragment.getHostContext());
                break;
            case 1:
                ShareUtil.shareToSession(fragment.getString(R.string.app_name),fragment.getString(R.string.app_name),null,"http://fir.im/demoapp",fragment.getHostContext());
                break;
            default:
                break;
        }
    }
}
