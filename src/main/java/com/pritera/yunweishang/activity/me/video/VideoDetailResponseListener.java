/*
 * On a detail response, hides the loading indicator. Only when the activity finds no error in the
 * result does it hand the data to showDetail, which enables sharing and the QR-code click.
 */
package com.pritera.yunweishang.activity.me.video;

import com.android.volley.Response;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.VideoDetail;

class VideoDetailResponseListener implements Response.Listener<RequestResult<VideoDetail>>{
    final VideoDetailActivity activity;

    VideoDetailResponseListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<VideoDetail> response) {
        activity.hideLoading();
        if(!activity.hasError(response)){
            activity.showDetail(response.data);
        }
    }
}
