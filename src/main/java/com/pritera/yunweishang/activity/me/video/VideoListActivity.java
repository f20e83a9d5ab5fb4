/*
 * Lists shared videos page by page in a pull-to-refresh list. loadList requests the page in
 * pageIndex, and the response listener fills or extends the adapter and sets totalPage. The
 * refresh listener moves pageIndex before each reload, while the error paths step it back. The
 * activity also listens on the event bus, so it closes when the detail page asks to show the
 * product tab.
 */
package com.pritera.yunweishang.activity.me.video;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.VideoAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import java.util.Hashtable;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;

    /**
     * One-based number of the last requested page. Page 1's response replaces the list instead of
     * appending to it.
     */
    int pageIndex =1;

    /**
     * Page count from the last successful response. It is zero until then, so pulling up requests
     * nothing before the first page arrives.
     */
    int totalPage;

    VideoAdapter adapter;

    private void setListeners(){
        listView.setOnItemClickListener(new VideoItemClickListener(this));
        listView.setOnRefreshListener(new VideoRefreshListener(this));
    }

    /**
     * Package-visible so the refresh listener can call it after changing pageIndex; it asks for 15
     * items starting at pageOffset.
     */
    final void loadList(){
        setTitleText("视频分享");
        showLoading();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("pageOffset", ""+pageIndex);
        params.put("pageSize", "15");
        ApiManager.getInstance(this).request(new VideoListTypeToken(this).getType(), "http://api.shopapp.example/api/video/list", Request.Method.GET,
                params,new VideoListErrorListener(this),new VideoListResponseListener(this));
    }


    private void bindViews() {
        listView = (PullToRefreshListView) findViewById(R.id.videoList);
        listView.getRefreshableView().setDividerHeight(0);
        adapter = new VideoAdapter(this);
        listView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        bindViews();
        loadList();
        setListeners();
        // Registered here and unregistered in onDestroy, so a SHOW_PRODUCT_TAB message closes this
        // page only while it exists.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage event){
        switch (event.message){
            case BaseEventBusMessage.SHOW_PRODUCT_TAB:
                finish();
                break;
            default:break;
        }
    }

}
