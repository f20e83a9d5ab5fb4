/*
 * Screen listing the user's income records in a pull-to-refresh list with a header view on top.
 * onCreate builds the views, requests the first page of records and only then attaches the refresh
 * listener. Responses come back through TotalIncomeListener and TotalIncomeErrorListener, each
 * built around this activity, and pageNumber and totalPages are the paging state those listeners
 * and the refresh listener share.
 */
package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.ProfitAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.AddressHeaderView;

import java.util.Hashtable;

/**
 * 我的总收益
 */
public class TotalIncomeActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    AddressHeaderView headerView;
    ProfitAdapter adapter;
    /**
     * Page sent as pageOffset in the next request; it starts at 1 so the first load asks for the
     * first page.
     */
    int pageNumber = 1;
    int totalPages;

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_income);

        // Views must exist before the load, since showProgress and the listeners work on them; the
        // refresh listener is attached after the first request is sent.
        initViews();
        loadIncomeList();
        setupRefreshListener();

    }

    final void loadIncomeList() {
        // The title is set on every load, not just the first.
        setTitleText("我的收益");
        showProgress();
        Hashtable<String, String> param = new Hashtable<String, String>();
        // Sends pageNumber as pageOffset with a fixed page size of 15 rows, both as strings in the
        // query parameters.
        param.put("pageOffset", pageNumber + "");
        param.put("pageSize", "15");

        // getType() gives the generic response type for parsing; errors and successes go to
        // listeners that hold this activity.
        ApiManager.getInstance(this).request(new TotalIncomeTypeToken(this).getType(),
                "http://api.example/api/profit/list",
                Request.Method.GET,
                param,
                new TotalIncomeErrorListener(this),
                new TotalIncomeListener(this));
    }

    /**
     * initialize the views in the activity;
     */
    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.billList);
        headerView = new AddressHeaderView(this);
        // The header is added before setAdapter, which older ListView versions require for
        // addHeaderView to take effect.
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new ProfitAdapter(this);
        listView.setAdapter(adapter);
        // Pulling starts disabled, so neither refresh direction can fire until the mode is
        // changed.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
    }

    /**
     * add pull to refresh/load more listener for the list view;
     */
    private void setupRefreshListener() {
        listView.setOnRefreshListener(new TotalIncomeRefreshListener(this));
    }


}
