/*
 * Handles an image-upload response on RefundGoods1Activity by adding the returned path to
 * imagePaths, refreshing the image list and toasting the outcome.
 */
package com.pritera.yunweishang.activity.order;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

class RefundGoods1UploadListener implements Response.Listener<RequestResult<?>> {
    final RefundGoods1Activity activity;

    RefundGoods1UploadListener(RefundGoods1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<?> result) {
        activity.hideUploadProgress();
        // A null result or any non-zero code shows the retry toast and leaves imagePaths
        // unchanged.
        if (result != null && result.code == 0) {
            try {
                // result.data is turned into a string path. If data is null, the exception is
                // caught and logged, which skips both the refresh and the success toast.
                activity.imagePaths.add(result.data.toString());
                activity.refreshImages();
                ToastUtil.show(activity.getApplicationContext(), "上传成功");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            ToastUtil.show(activity.getApplicationContext(), "上传失败，请重试");
        }

    }
}
