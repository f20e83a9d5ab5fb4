/*
 * Applies a list page to the adapter: page 1 replaces the items and later pages append to them. It
 * then stores totalPage and sets the pull modes. The refresh indicator is stopped whether or not
 * the result holds an error.
 */
package com.pritera.yunweishang.activity.me.video;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pritera.yunweishang.api.ListEnty;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.Video;

class VideoListResponseListener implements Response.Listener<RequestResult<ListEnty<Video>>> {
    final VideoListActivity activity;

    VideoListResponseListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RequestResult<ListEnty<Video>> response) {
        activity.hideLoading();
        activity.listView.onRefreshComplete();
        // hasError chooses between updating the list and stepping pageIndex back from a later
        // page, so the same page is requested on the next pull-up.
        if(!activity.hasError(response)){
            if(activity.pageIndex==1)
                activity.adapter.setItems(response.data.datas);
            else
                activity.adapter.addItems(response.data.datas);
            activity.totalPage =response.data.totalPage;
            // With totalPage 3, page 2 keeps both pull directions, while page 3 leaves only
            // pull-down, so no request goes past the last page.
            if(activity.pageIndex>=activity.totalPage)
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            else
                activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        else if(activity.pageIndex>1)
            activity.pageIndex--;
    }
}
