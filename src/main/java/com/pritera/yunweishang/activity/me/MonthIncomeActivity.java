/*
 * Builds the list and its header first, then sends one GET for the month's rows while a progress
 * indicator shows. The reply and error are handled by listener classes that receive this activity
 * and fill the adapter and header. onCreate is the only place in this class that starts a load, so
 * the screen shows one month per visit.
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
import com.pritera.yunweishang.component.MonthIncomeHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Shows a month income header above the current month's profit list. Pulling is disabled.
 */
public class MonthIncomeActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    MonthIncomeHeader headerView;
    ProfitAdapter adapter;

    private void initListeners() {
    }

    /**
     * Requests the profit rows of the current month, sent as queryDate in the yyyyMM form.
     */
    private void loadData() {
        setTitleText("余额");
        // Uses showProgress rather than the base showLoading that other screens here call.
        showProgress();
        Hashtable<String, String> param = new Hashtable<String, String>();
        // The pattern gives a four-digit year followed by a two-digit month, with a leading zero
        // for months below ten, taken from the current time in the default time zone.
        param.put("queryDate", new SimpleDateFormat("yyyyMM").format(new Date()));

        ApiManager.getInstance(this).request(new MonthIncomeTypeToken(this).getType(),
                "http://api.example/api/profit/list",
                Request.Method.GET,
                param,
                new MonthIncomeErrorListener(this),
                new MonthIncomeListener(this));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.billList);
        headerView = new MonthIncomeHeader(this);
        // Added before setAdapter because older ListView versions reject headers added after an
        // adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new ProfitAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_income);

        // initViews must run first because loadData's reply fills the adapter it creates.
        initViews();
        loadData();
        initListeners();
    }
}
