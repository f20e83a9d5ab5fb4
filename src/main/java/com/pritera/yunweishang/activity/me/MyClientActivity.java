/*
 * Lists the user's team members 15 per page and offers a search box that queries the same endpoint
 * by nickname. initData gets the input method service, sets the title, sets page to 1 and creates
 * the adapter. initViews binds the list and search controls, and initListeners attaches the
 * refresh, item-click and search handlers. The first page then loads. Search sends a different
 * parameter set and sends replies to its own listeners. State such as keyword, page and listMode
 * lives in package-private fields that the listener classes in this package can reach.
 */
package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.ClientAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Client;

import java.util.Hashtable;
import java.util.List;

public class MyClientActivity extends BaseActivity  {
    InputMethodManager inputMethodManager;
    List<Client> clients;
    int page;
    int totalPages;
    String keyword;
    PullToRefreshListView listView;
    ClientAdapter adapter;
    private TextView searchText;
    EditText searchInput;
    View clearButton;
    
    int listMode;

    private void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setTitleText("我的团队");
        // Set before the first load, because loadClients sends page as the offset.
        page = 1;
        adapter =new ClientAdapter(this);
    }

    private void initViews() {
        searchInput = (EditText)findViewById(R.id.fragment_product_input);
        searchText = (TextView) this.findViewById(R.id.fragment_product_searchTxt);
        listView = (PullToRefreshListView) this.findViewById(R.id.activity_vip_user_list);
        listView.setAdapter(adapter);
        listView.getRefreshableView().setDividerHeight(0);
        clearButton = findViewById(R.id.search_close_clear);
    }

    private void initListeners() {
        MyClientItemClickListener itemClickListener = new MyClientItemClickListener(this);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnRefreshListener(new MyClientRefreshListener(this));
        searchText.setOnClickListener(new MyClientSearchClickListener(this));
        searchInput.addTextChangedListener(new MyClientSearchTextWatcher(this));
        clearButton.setOnClickListener(new MyClientClearSearchListener(this));
        searchInput.setOnEditorActionListener(new MyClientSearchEditorListener(this));
        
    }
    final void loadClients() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // With page 1 this sends pageOffset "1" and asks for 15 rows.
        params.put("pageOffset", page + "");
        params.put("pageSize", "15");
        ApiManager.getInstance(this).request(new MyClientListType(this).getType(),
                "https://api.mall.example/api/group/listUsers", Method.GET,
                params, new MyClientErrorListener(this),
                new MyClientResponseListener(this));
    }
    @Override
    public void showLoading() {
        // The base indicator shows only while the list is empty, so later loads leave existing
        // rows visible.
        if (adapter.getCount() == 0) {
            super.showLoading();
        }
    }
    public void searchClients() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // keyword must be non-null, because Hashtable throws NullPointerException on a null value.
        params.put("nickName", keyword);
        // Unlike loadClients, this sends page under the key "page" and asks for up to 1000 rows in
        // one request.
        params.put("page", ""+page);
        params.put("pageSize", "1000");
        ApiManager.getInstance(this).request(new MyClientPageType(this).getType(),
                "https://api.mall.example/api/group/listUsers", Method.GET,
                params, new MyClientSearchErrorListener(this),
                new MyClientSearchResponseListener(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_client);
        initData();
        initViews();
        initListeners();
        // Runs last, after the adapter, views and listeners are in place.
        loadClients();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
