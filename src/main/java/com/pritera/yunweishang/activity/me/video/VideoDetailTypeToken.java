/*
 * Subclassing TypeToken keeps the full generic type, so getType gives RequestResult<VideoDetail>
 * for the API manager to parse the detail response into.
 */
package com.pritera.yunweishang.activity.me.video;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.VideoDetail;

class VideoDetailTypeToken extends TypeToken<RequestResult<VideoDetail>> {
    final VideoDetailActivity activity;

    VideoDetailTypeToken(VideoDetailActivity activity){
        this.activity = activity;
    }
}
