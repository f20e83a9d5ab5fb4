package com.pritera.yunweishang.activity.me.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoListErrorListener implements Response.ErrorListener {
    final VideoListActivity activity;
    VideoListErrorListener(VideoListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleError(error);
        activity.listView.onRefreshComplete();
    }
}
