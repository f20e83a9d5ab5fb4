/*
 * Subclassing TypeToken keeps the full generic type, so getType gives
 * RequestResult<ListEnty<Video>> for the API manager to parse a list page into.
 */
package com.pritera.yunweishang.activity.me.video;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Video;

class VideoListTypeToken extends TypeToken<RequestResult<ListEnty<Video>>> {
    final VideoListActivity activity;

    VideoListTypeToken(VideoListActivity activity){
        this.activity = activity;
    }
}
