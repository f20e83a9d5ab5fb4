/*
 * When a list request fails, hides the loading indicator, reports the error and steps pageIndex
 * back from a later page. It also ends the pull-to-refresh animation so the list can be pulled
 * again.
 */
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
        // 加载失败时退回页码，下次上拉重新加载这一页
        if(activity.pageIndex>1)
            activity.pageIndex--;
        activity.listView.onRefreshComplete();
    }
}
