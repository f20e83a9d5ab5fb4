/*
 * Shows the share dialog from the video page's title-bar icon. It only does so once the detail has
 * loaded, because the dialog's handler reads the title, intro and share URL from that detail.
 */
package com.pritera.yunweishang.activity.me.video;

import android.view.View;

import com.pritera.yunweishang.util.DialogUtils;

/**
 * 视频详细界面的分享按钮监听
 */
class ShareButtonListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ShareButtonListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.detail!=null)
           DialogUtils.showShareDialog(activity, new ShareDialogListener(this));
    }
}
