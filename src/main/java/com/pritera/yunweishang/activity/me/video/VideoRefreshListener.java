/*
 * Turns pull gestures on the video list into page requests by changing the activity's pageIndex
 * before calling loadList.
 */
package com.pritera.yunweishang.activity.me.video;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final VideoListActivity activity;

    VideoRefreshListener(VideoListActivity activity){
        this.activity = activity;
    }

    // 重新加载第一页
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the response replace the adapter items instead of appending to
        // them.
        activity.pageIndex =1;
        activity.loadList();
    }

    // 还有下一页时加载下一页
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // For example, with totalPage 3 and pageIndex 3, nothing is requested.
        if(activity.pageIndex <activity.totalPage){
            activity.pageIndex++;
            activity.loadList();
        }
    }
}
