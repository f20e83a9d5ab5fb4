/*
 * Paged list of intended users with pull-to-refresh. pageIndex and totalPages are shared with the
 * listeners: RefreshListener moves pageIndex and calls loadIntentions, ListResponseListener
 * replaces or appends rows depending on whether pageIndex is 1, and the error paths step pageIndex
 * back. A deletion arrives as an event bus message and is confirmed in a dialog. A successful
 * delete reloads from page 1.
 */
package com.pritera.yunweishang.activity.me.intentuser;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.IntentUserAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.IntentUser;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.DialogUtils;

import java.lang.reflect.Type;
import java.util.Hashtable;

public class IntentUserListActivity extends BaseActivity implements View.OnClickListener {
    PullToRefreshListView listView;
    IntentUserAdapter adapter;

    /**
     * 1-based number of the page to request next, sent as pageOffset.
     */
    int pageIndex = 1;
    /**
     * Page count from the last successful list reply. It stays 0 until then, which keeps
     * RefreshListener from loading more pages.
     */
    int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_user_list);

        initViews();
        loadIntentions();
        setupRefresh();

        // Pairs with the unregister in onDestroy. While registered, onEventMainThread receives
        // BaseEventBusMessage posts.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    private void initViews() {

        listView = (PullToRefreshListView) findViewById(R.id.videoList);
        listView.getRefreshableView().setDividerHeight(0);

        adapter = new IntentUserAdapter(this);
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        listView.setOnRefreshListener(new RefreshListener(this));
    }

    final void loadIntentions() {
        setTitleText("意向客户");
        showLoadingDialog();

        Hashtable<String, String> parameters = new Hashtable<>();
        parameters.put("pageOffset", "" + pageIndex);
        parameters.put("pageSize", "15");

        // IntentUserListType makes the reply a RequestResult<ListEnty<IntentUser>>, and the cast
        // in ListResponseListener depends on that.
        ApiManager.getInstance(this).request(
                new IntentUserListType(this).getType(),
                "http://api.appcloud.example/api/intention/list",
                Request.Method.GET,
                parameters,
                new ListErrorListener(this),
                new ListResponseListener(this));
    }

    @Override
    public void onClick(View v) {}

    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        // Only DELETE_INTENT_USER is handled; any other message falls through the switch and is
        // ignored.
        switch (event.message) {
            // request to delete an intent user
            case BaseEventBusMessage.DELETE_INTENT_USER:
                // DeleteConfirmListener keeps the event, so the user it carries is deleted only if
                // the confirm button is clicked.
                DialogUtils.showConfirmDialog(
                        this,
                        "提示",
                        "是否要删除意向客户",
                        "确定", "取消",
                        new DeleteConfirmListener(this, event),
                        new DeleteCancelListener(this));
                break;
        }
    }

    void deleteIntention(IntentUser user) {
        showLoadingDialog();

        Hashtable<String, String> parameters = new Hashtable<>();
        // Hashtable throws NullPointerException if intentionUserId is null.
        parameters.put("intentionUserId", user.intentionUserId);
        parameters.put("videoId", "" + user.videoId);

        Type type = new IntentUserDeleteType(this).getType();

        ApiManager.getInstance(this).request(
                type,
                "http://api.appcloud.example/api/intention/del",
                Request.Method.POST,
                parameters,
                new DeleteErrorListener(this),
                new DeleteResponseListener(this));
    }
}
