/*
 * Handles an image upload response for AddBankActivity. The activity's pendingUploadViewId chooses
 * which of four images the result belongs to: ID front, ID back, handheld ID photo or bank card.
 * The returned data string goes into the matching URL field, and the local file at filePath is
 * shown in the matching view along with its delete control. A null response or a nonzero code
 * shows a retry toast instead.
 */
package com.pritera.yunweishang.activity.me.bank;

import android.net.Uri;

import com.android.volley.Response;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.util.ToastUtil;

import java.io.File;

/**
 * 图片上传响应
 *
 */
/* package */ class UploadResponseListener implements Response.Listener<RequestResult<?>> {
    final AddBankActivity activity;
    /**
     * Local path of the uploaded file; the preview is loaded from disk, not fetched back from the
     * returned URL.
     */
    final String filePath;

    UploadResponseListener(AddBankActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onResponse(RequestResult<?> response) {
        handleUpload(response);
    }

    public void handleUpload(RequestResult<?> response) {
        activity.dismissProgressDialog();
        // The null check comes before reading code, so a missing response takes the failure
        // branch.
        if (response != null && response.code == 0) {
            // upload success, show the uploaded image in ImageView
            try {
                // Example: an id equal to R.id.cardUpload stores the result in bankCardFrontUrl
                // and fills bankCardView. An id that matches none of the four cases stores nothing
                // but still shows the success toast. Any exception in this block is printed by the
                // catch and skips the toast.
                switch (activity.pendingUploadViewId) {
                    case R.id.zhengUpload:// 身份证正面
                        activity.idCardFrontUrl = response.data.toString();
                        // 显示图片
                        activity.loadCardImage(Uri.fromFile(new File(filePath)),
                                activity.idCardFrontView, activity.idCardFrontDelete);
                        break;
                    case R.id.fanUpload:// 身份证反面
                        activity.idCardBackUrl = response.data.toString();
                        // 显示图片
                        activity.loadCardImage(Uri.fromFile(new File(filePath)),
                                activity.idCardBackView, activity.idCardBackDelete);
                        break;
                    case R.id.personImageUpload:// 手持身份证头像
                        activity.idCardHeadUrl = response.data.toString();
                        // 显示图片
                        activity.loadCardImage(Uri.fromFile(new File(filePath)),
                                activity.idCardHeadView, activity.idCardHeadDelete);
                        break;
                    case R.id.cardUpload:// 银行卡照片
                        activity.bankCardFrontUrl = response.data.toString();
                        // 显示图片
                        activity.loadCardImage(Uri.fromFile(new File(filePath)),
                                activity.bankCardView, activity.bankCardDelete);
                        break;
                    default:
                        break;
                }
                ToastUtil.show(activity.getApplicationContext(), "上传成功");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // upload failure
            ToastUtil.show(activity.getApplicationContext(), "上传失败，请重试");
        }
    }
}
