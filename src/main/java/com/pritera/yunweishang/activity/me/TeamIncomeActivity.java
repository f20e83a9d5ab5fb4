/*
 * Shows team sales either for a month given in the EX_MONTH extra as yyyyMM or, without that
 * extra, as a default paged list. Default mode requests 15 rows at the current page. Month mode
 * puts the month in the URL path and asks for 1000 rows. In month mode, startMonth and endMonth
 * both start at the given month. Add and delete messages on the TeamPerformance bus step
 * startMonth forward or back, reset page to 1 and reload. The add button is hidden once startMonth
 * reaches endMonth again. Messages are ignored in default mode, where both calendars stay null.
 */
package com.pritera.yunweishang.activity.me;

import android.os.Bundle;
import android.view.View;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.TeamIncomeAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.TeamIncomeHeaderView;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.model.eventbusmessage.EventBusFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class TeamIncomeActivity extends BaseActivity implements
        View.OnClickListener {

    Calendar startMonth;
    Calendar endMonth;
    /**
     * Shared by the URL building and the month comparison, so both use the same yyyyMM text.
     */
    SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
    PullToRefreshListView listView;
    TeamIncomeAdapter adapter;
    TeamIncomeHeaderView headerView;
    int page = 1;
    int totalPages;

    private void loadMonth(String month) {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("pageOffset", page + "");
        // One request of up to 1000 rows covers the month, and page is reset to 1 on every step.
        params.put("pageSize", "1000");
        ApiManager.getInstance(this).request(
                new TeamIncomeClientTypeToken(this).getType(),
                String.format("https://api.mall.example/api/group/listUsersByMonth/%s", month), Method.GET, params,
                new TeamIncomeMonthErrorListener(this),
                new TeamIncomeMonthListener(this));
    }

    private void initListeners() {
        listView.setOnRefreshListener(new TeamIncomeRefreshListener(this));
    }

    final void initData() {
        setTitleText("月销售额");
        String month = getIntent().getStringExtra("EX_MONTH");
        // Without the extra, the default list loads and startMonth stays null, so month messages
        // are ignored.
        if (month == null) {
            loadDefault();
        } else if (startMonth != null) {
            // A pull reloads the month stepped to, not the one given.
            loadMonth(monthFormat.format(startMonth.getTime()));
        } else {
            // month is yyyyMM; day 0 of the following month index is the last day of that month
            int yearMonth = Integer.valueOf(month);
            // For example, "201503" gives 201503 / 100 = 2015 and 201503 % 100 = 3; month index 3
            // is April, and its day 0 is March 31, so the calendar lands inside the given month.
            startMonth = new GregorianCalendar(yearMonth / 100, yearMonth % 100, 0, 0, 0,
                    0);
            // A separate calendar with the same value, so moving startMonth leaves endMonth fixed.
            endMonth = new GregorianCalendar(yearMonth / 100, yearMonth % 100, 0, 0, 0, 0);
            loadMonth(month);
        }
    }

    private void loadDefault() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("pageOffset", page + "");
        params.put("pageSize", "15");
        ApiManager.getInstance(this).request(new TeamIncomeClientPageTypeToken(this).getType(),
                "https://api.mall.example/api/group/listUsersByMonth", Method.GET, params,
                new TeamIncomeErrorListener(this),
                new TeamIncomeListener(this));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.billList);
        headerView = new TeamIncomeHeaderView(this);
        // Added before setAdapter because older ListView versions reject headers added after an
        // adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new TeamIncomeAdapter(this);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView()
                .setHeaderDividersEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_income);

        initViews();
        initData();

        initListeners();
        // Subscribes to the tagged TeamPerformance bus, not the default one; onDestroy unregisters
        // from the same tagged bus.
        EventBusFactory.getEventBusByTag(EventBusFactory.TeamPerformance)
                .register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusFactory.getEventBusByTag(EventBusFactory.TeamPerformance).unregister(this);
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        // Default mode has no calendars, so there is nothing to step.
        if (startMonth == null || endMonth == null) {
            return;
        }
        switch (event.message) {
            // next month
            case BaseEventBusMessage.TeamPerformanceAdd:
                startMonth.add(Calendar.MONTH, 1);
                // The add button is hidden once startMonth is back at endMonth, the month first
                // given. Compared by month: stepping through a shorter month moves the day (31 -> 30).
                if (monthFormat.format(endMonth.getTime()).equals(monthFormat.format(startMonth.getTime()))) {
                    headerView.setAddButtonVisiable(false);
                }
                page = 1;
                loadMonth(monthFormat.format(startMonth.getTime()));
                break;
            // previous month
            case BaseEventBusMessage.TeamPerformanceDelete:
                // For example, one step back from March 31 gives the last day of February; only
                // year and month are read afterwards.
                startMonth.add(Calendar.MONTH, -1);
                // Any step back leaves a later month to return to, so the add button is shown.
                headerView.setAddButtonVisiable(true);
                page = 1;
                loadMonth(monthFormat.format(startMonth.getTime()));
                break;
        }
    }
}
