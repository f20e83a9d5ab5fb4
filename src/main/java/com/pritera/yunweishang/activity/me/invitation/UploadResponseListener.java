/*
 * Handles the image-upload result. On code 0 it passes data, as a string, to showImage for the
 * selected slot and shows a success toast. A null response or any other code shows a failure toast
 * and leaves the slot unchanged.
 */
package com.pritera.yunweishang.activity.me.invitation;

import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class UploadResponseListener implements
		com.android.volley.Response.Listener<RequestResult<?>> {

	final RealNameActvity activity;

	UploadResponseListener(RealNameActvity rna) {
		activity = rna;
	}

	@Override
	public void onResponse(RequestResult<?> response) {
		activity.dismissProgressDialog();
		if (response != null && response.code == 0) {
			try {
				activity.showImage(response.data.toString());
				ToastUtil.show(activity.getApplicationContext(), "上传成功");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			ToastUtil.show(activity.getApplicationContext(), "上传失败，请重试");
		}
	}

}
