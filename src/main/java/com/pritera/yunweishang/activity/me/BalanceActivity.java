/*
 * Shows a balance header above a list of deals fetched 15 per page, with withdraw and transfer
 * buttons. onCreate binds the views and sets the title, which also starts the first load. It then
 * attaches listeners and registers on the default EventBus, and onDestroy unregisters. When the
 * withdrawal screen returns RESULT_OK under request code 1000, the list reloads from page 1 and an
 * income-refresh message is posted. A transfer-finished message on the bus also reloads page 1.
 * Fields are package-private, so listener classes in this package that receive this activity can
 * reach them.
 */
package com.pritera.yunweishang.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.me.balance.WithdrawalsActivity;
import com.pritera.yunweishang.activity.me.transfer.TransferToPhoneActivity;
import com.pritera.yunweishang.adapter.DealAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.BalanceHeaderView;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;

public class BalanceActivity extends BaseActivity implements
        View.OnClickListener {

    PullToRefreshListView listView;
    BalanceHeaderView headerView;
    DealAdapter adapter;
    int page = 1;
    View withdrawButton;
    View transferButton;
    /**
     * Starts as an empty object so the transfer check in onClick can read availableMoney before
     * any reply arrives.
     */
    IncomeData income = new IncomeData();
    
    int totalPages;

    private void setListeners() {
        listView.setOnItemClickListener(new BalanceItemClickListener(this));
        listView.setOnRefreshListener(new BalanceRefreshListener(this));
    }

    private void initTitle() {
        setTitleText("余额");
        // Loading starts here, so initViews must already have run and created the list and
        // adapter.
        loadDeals();
    }

    final void loadDeals() {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        // page becomes the pageOffset text; for example, page 2 sends "2" with a page size of 15.
        params.put("pageOffset", page + "");
        params.put("pageSize", "15");
        ApiManager.getInstance(this).request(new BalanceDealListType(this).getType(),
                "https://api.mall.example/api/deal/list", Method.GET,
                params, new BalanceErrorListener(this),
                new BalanceResponseListener(this));
    }

    private void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.billList);
        withdrawButton = findViewById(R.id.depositBtn);
        transferButton = findViewById(R.id.transferBtn);
        
        headerView = new BalanceHeaderView(this);
        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set.
        listView.getRefreshableView().addHeaderView(headerView);
        adapter = new DealAdapter(this);
        listView.setAdapter(adapter);
        // Pull gestures are off, so the list reloads through reloadData after a withdrawal or a
        // finished transfer.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.getRefreshableView().setHeaderDividersEnabled(false);
        
        withdrawButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
    }

    public void reloadData() {
        page = 1;
        loadDeals();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returned from the withdrawal screen
            case 1000:
                if (resultCode == RESULT_OK) {
                    reloadData();
                    // Posted after the reload so other subscribers showing income can refresh as
                    // well; this activity reacts only to transfer-finished messages.
                    EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.INCOME_REFRESH));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.depositBtn:
                Intent i = new Intent(this, WithdrawalsActivity.class);
                i.putExtra("incomedata", income);
                startActivityForResult(i, 1000);
                break;

            case R.id.transferBtn:
                // A zero or negative available balance shows a toast and stops the transfer before
                // the next screen opens.
                if(income.availableMoney<=0){
                    ToastUtil.show(this, "余额为0不能转账");
                }else{
                    // i was declared in the deposit case, and its scope is the whole switch block,
                    // so this case only assigns it.
                    i = new Intent(this, TransferToPhoneActivity.class);
                    i.putExtra("EX_INCOMEDATA", income);
                    startActivity(i);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        initViews();
        initTitle();
        setListeners();
        
        // Paired with unregister in onDestroy, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    public void onEventMainThread(BaseEventBusMessage event) {
        switch (event.message) {
            case BaseEventBusMessage.TRANSFER_FINISH:
                reloadData();
                break;
        }
    }
    

}
