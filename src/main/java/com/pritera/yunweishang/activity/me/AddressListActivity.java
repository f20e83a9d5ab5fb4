/*
 * Shows the signed-in user's addresses in a pull-to-refresh list that loads 15 per page. onCreate
 * reads the "from" extra and builds the adapter, binds the views, starts the first load and then
 * attaches listeners. The reply, error, refresh, click, long-click and adapter-select handlers are
 * separate classes that are given this activity. Its fields are package-private, so those classes
 * in this package can reach page, totalPages and the adapter. A result for request code 111 with
 * RESULT_OK restarts the list from page 1.
 */
package com.pritera.yunweishang.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.AddressAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Address;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.List;

public class AddressListActivity extends BaseActivity {

    AddressAdapter adapter = null;
    PullToRefreshListView listView = null;
    List<Address> addresses = null;
    int page = 1;
    int totalPages;
    String from;
    View confirmButton;

    private void initData() {
        from = getIntent().getStringExtra("from");
        adapter = new AddressAdapter(this);
    }

    private void initViews() {
        // A null or empty extra, or any other caller name, falls to the generic title.
        if (!TextUtils.isEmpty(from) && from.equals("ShopingCartListActivity")) {
            setTitle(R.string.address_list);
        } else {
            setTitle(R.string.address_list_title);
        }
        listView = (PullToRefreshListView) this.findViewById(R.id.activity_address_list);
        listView.setAdapter(adapter);
        confirmButton =  findViewById(R.id.activity_place_an_order_bottom_confirm);
        confirmButton.setOnClickListener(new AddressListAddClickListener(this));

    }

    private void initListeners() {
        setRightButton(R.drawable.add_list_right_add, new AddressListAddButtonListener(this));
        listView
                .setOnRefreshListener(new AddressListRefreshListener(this));
        listView.setOnItemClickListener(new AddressListItemClickListener(this));
        listView.getRefreshableView()
                .setOnItemLongClickListener(new AddressListItemLongClickListener(this));
        listView.getRefreshableView().setDividerHeight(0);
        adapter.setSelectListener(new AddressListAdapterCallbackImpl(this));
    }

    final void loadAddresses() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // page is sent as the offset text, so page 1 goes out as "1" with a page size of 15.
        params.put("pageOffset", page + "");
        params.put("pageSize", "15");
        Type type = new AddressListPageType(this).getType();
        ApiManager.getInstance(this).request(type, "https://api.mall.example/api/address/list", Request.Method.GET,
                params, new AddressListErrorListener(this),
                new AddressListResponseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            reloadAddresses();
        }
    }

    final void reloadAddresses() {
        // Resetting to 1 makes the next request fetch the first page again, not the page after the
        // last one loaded.
        page = 1;
        loadAddresses();
    }

    @Override
    public void showLoading() {
        // The base loading indicator appears only while the list is empty, so a reload over
        // existing rows keeps them on screen.
        if (adapter.getCount() == 0) {
            super.showLoading();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // initData must come before loadAddresses, because showLoading reads the adapter's count
        // and the adapter is created here.
        initData();
        initViews();
        loadAddresses();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
