/*
 * Lists videos as rows of video_list_item. Each row shows a cover image loaded through the shared
 * image loader, the title, the click count and the intention count, the last two wrapped in fixed
 * Chinese labels. No paging happens at the end of the list.
 */
package com.pritera.yunweishang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Video;

public class VideoAdapter extends BaseListAdapter<Video> {
    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onReachEnd() {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_list_item, null);
        }

        Video video = this.getItems().get(position);

        NetworkImageView videoImage = (NetworkImageView) convertView.findViewById(R.id.videoImage);
        TextView videoName = (TextView) convertView.findViewById(R.id.videoName);
        TextView videoScanSize = (TextView) convertView.findViewById(R.id.videoScanSize);
        TextView intentUserSize = (TextView) convertView.findViewById(R.id.intentUserSize);
        // The default and error images are set before the URL, so a placeholder shows while
        // loading and when loading fails.
        videoImage.setDefaultImageResId(R.drawable.image_default);
        videoImage.setErrorImageResId(R.drawable.image_default);
        videoImage.setImageUrl(video.headImage, ApiManager.getInstance(context).getImageLoader());
        videoName.setText(video.title);
        // The count sits inside fixed text. For example, a clickRate of 12 displays as 查看12次.
        videoScanSize.setText("查看" + video.clickRate + "次");
        intentUserSize.setText("意向客户" + video.intentionCount + "人");
        return convertView;
    }
}
