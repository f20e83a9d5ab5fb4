/*
 * Shows the trip fund list and its total amount, loading 15 entries per request. onCreate binds
 * the views, loads page 1, then attaches the refresh listener. Pulling down resets pageNumber to 1
 * and pulling up increments it; both call loadFunds, whose replies go to TripFundListListener or
 * TripFundErrorListener. Those listeners read and update pageNumber, totalPages, the adapter and
 * the list's pull mode, so this state is kept in package-private fields on the activity.
 */
package com.pritera.yunweishang.activity.me.fund;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.FundAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.util.ScreenUtils;

import java.lang.reflect.Type;
import java.util.Hashtable;

/**
 * 旅游基金
 */
public class TripFundActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    FundAdapter adapter;
    TextView totalValueView;
    /**
     * The 1-based page that loadFunds requests.
     */
    int pageNumber = 1;
    /**
     * Page count from the last good reply. It is 0 until then, so a pull up before the first page
     * arrives requests nothing.
     */
    int totalPages;

    private void setupRefresh() {
        listView.setOnRefreshListener(new TripFundRefreshListener(this));
    }

    final void loadFunds() {
        setTitleText("旅游基金");

        showLoading();

        // Subclassing TypeToken keeps the generic list type available to Gson at runtime.
        final Type type = new TripFundListType(this).getType();

        final String apiName = "http://api.shop.example/api/fund/listTripFund";
        Hashtable<String, String> params = new Hashtable<String, String>();
        // pageOffset receives the page number itself (1, 2, …), not an item count.
        params.put("pageOffset", pageNumber + "");
        params.put("pageSize", "15");

        ApiManager.getInstance(this).request(type, apiName, Request.Method.GET, params,
                new TripFundErrorListener(this),
                new TripFundListListener(this));

    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.fundList);
        adapter = new FundAdapter(this);
        listView.setAdapter(adapter);
        totalValueView = (TextView) findViewById(R.id.fundTotalValue);
        ScreenUtils.setViewAspectRatio(this, findViewById(R.id.fundTopLayout), 640, 280);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_fund);

        // Views must exist before loadFunds, because its reply listeners write to listView,
        // adapter and totalValueView.
        initViews();
        loadFunds();
        setupRefresh();
    }

    @Override
    public void onClick(View v) {

    }
}
