package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.ProfitAdapter;
import com.pritera.yunweishang.component.MonthIncomeHeader;
import com.pritera.yunweishang.model.Profit;

import java.util.ArrayList;

/**
 * Shows a month income header above a profit list. Pulling is disabled.
 */
public class MonthIncomeActivity extends BaseActivity implements View.OnClickListener {

    PullToRefreshListView listView;
    MonthIncomeHeader headerView;
    ProfitAdapter adapter;

    private void initListeners() {
    }

    private void loadData() {
        setTitleText("余额");
        ArrayList<Profit> datas = new ArrayList<Profit>();
        datas.add(new Profit());
        datas.add(new Profit());
        // Adds two default Profit rows so the list has content under the header.
        adapter.addItems(datas);
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.billList);
        headerView = new MonthIncomeHeader(this);
        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);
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

        // initViews must run first because loadData adds rows to the adapter it creates.
        initViews();
        loadData();
        initListeners();
    }
}
