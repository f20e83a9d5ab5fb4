/*
 * Handles the choice made in the share dialog. It reads the loaded video detail through the button
 * listener's activity and passes its title, intro and share URL to ShareUtil. It relies on the
 * button listener having already checked that the detail is not null.
 */
package com.pritera.yunweishang.activity.me.video;

import android.content.DialogInterface;

import com.pritera.yunweishang.util.ShareUtil;

class ShareDialogListener implements DialogInterface.OnClickListener {
    final ShareButtonListener listener;

    ShareDialogListener(ShareButtonListener shareButtonListener) {
        this.listener = shareButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Item 0 shares to the timeline and item 1 to a single session; any other index does
        // nothing.
        switch (which) {
            case 0:
                ShareUtil.shareToTimeline(listener.activity.detail.title, listener.activity.detail.intro, null, listener.activity.detail.shareUrl, listener.activity.getShareContext());
                break;
            case 1:
                ShareUtil.shareToSession(listener.activity.detail.title, listener.activity.detail.intro, null, listener.activity.detail.shareUrl, listener.activity.getShareContext());
                break;
        }
    }
}
