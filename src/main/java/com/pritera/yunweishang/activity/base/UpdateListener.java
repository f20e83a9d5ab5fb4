/*
 * Receives the result of a Umeng update check and reacts in the activity. An available update
 * opens a cancelable dialog whose buttons use DownloadClickListener and CancelClickListener; no
 * update shows a toast only when asked to; a timeout always shows a toast. The activity is held
 * weakly, and its updateDialog field is shared state that is replaced on each new result.
 */
package com.pritera.yunweishang.activity.base;

import android.app.AlertDialog;

import com.pritera.yunweishang.util.ToastUtil;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.lang.ref.WeakReference;

	class UpdateListener  implements UmengUpdateListener {

		/**
		 * Held weakly so a pending check does not keep a closed activity in memory, which is why
		 * get may return null.
		 */
		final WeakReference<BaseActivity> activityRef;
		final boolean showNoUpdateToast;
		
		UpdateListener(WeakReference<BaseActivity> ref,boolean show) {
			activityRef = ref;
			showNoUpdateToast = show;
		}

		@Override
        public void onUpdateReturned(int updateStatus, UpdateResponse response){
			BaseActivity activity = activityRef.get();
			// The activity has gone or is finishing, so nothing is shown.
			if(activity==null || activity.isFinishing()) {
				return;
			}
        	switch (updateStatus) {
			case UpdateStatus.Yes:
				String updateContent = response.updateLog;
				
				// Closes any earlier dialog first, so a repeated check leaves only one update
				// dialog on screen.
				if(activity.updateDialog!=null) {
					
					activity.updateDialog.dismiss();
					activity.updateDialog = null;
					
				}
					
			    // show the update dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("发现更新,马上下载安装?");
				builder.setMessage(updateContent);
				builder.setPositiveButton("确定", new DownloadClickListener(this,activity,response));
				builder.setNegativeButton("取消", new CancelClickListener(this));
				activity.updateDialog = builder.create();
				activity.updateDialog.setCancelable(true);
				activity.updateDialog.setCanceledOnTouchOutside(true);
				activity.updateDialog.show();
				break;
			case UpdateStatus.No:
			    // has no update
				if(showNoUpdateToast) {
					ToastUtil.show(activity, "当前已是最新版本");
				}
				break; 
			case UpdateStatus.NoneWifi:
			    // none wifi 
				break;
			case UpdateStatus.Timeout:
			    // time out
				ToastUtil.show(activity, "请求超时");
				break;
			}
        }
	}
