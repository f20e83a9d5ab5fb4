/*
 * On a failed detail request, hides the loading indicator shown by loadDetail and passes the error
 * to the activity's shared handling. The detail stays null, so sharing stays inactive.
 */
package com.pritera.yunweishang.activity.me.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoDetailErrorListener implements Response.ErrorListener {
    final VideoDetailActivity activity;
    VideoDetailErrorListener(VideoDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
        activity.handleError(error);
    }
}
