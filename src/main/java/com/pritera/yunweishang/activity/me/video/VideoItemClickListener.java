/*
 * Opens the detail page for a tapped list row. The video is taken from the AdapterView's own
 * adapter at the given position, then passed as the EX_VIDEO extra that VideoDetailActivity reads
 * in loadDetail.
 */
package com.pritera.yunweishang.activity.me.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritera.yunweishang.model.Video;

class VideoItemClickListener implements  AdapterView.OnItemClickListener{
    final VideoListActivity activity;

    VideoItemClickListener(VideoListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Video video = (Video)parent.getAdapter().getItem(position);
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("EX_VIDEO",video);
        activity.startActivity(intent);
    }
}
