/*
 * Shows orders in a pull-to-refresh expandable list, one group per order. inflateContent inflates
 * the layout, sets up the adapter, shows loading and sends the first request, then attaches
 * listeners and registers with EventBus. requestOrders sends pageOffset with a page size of 1000;
 * OrderResponseListener replaces or appends orders and stores totalPage, while the refresh
 * listener, reload button and ORDER_REFRESH event set pageOffset before requesting again.
 */
package com.pritera.yunweishang.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.adapter.OrderExpandableAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

import java.util.Hashtable;
import java.util.List;

public class OrderListFragment extends BaseFragment {
    PullToRefreshExpandableListView listView;
    OrderExpandableAdapter adapter;

    List<Order> orders;
    /**
     * pageOffset is the page the next request asks for and starts at 1; totalPage stays 0 until a
     * response arrives, so a pull up loads nothing before that.
     */
    int totalPage,pageOffset = 1;

    private void initViews(ViewGroup parent){
        listView = (PullToRefreshExpandableListView)parent.findViewById(R.id.fmOrderBuyerContentListview);
        adapter = new OrderExpandableAdapter(getActivity());
        listView.getRefreshableView().setAdapter(adapter);

        listView.getRefreshableView().setDividerHeight(0);
        listView.getRefreshableView().setGroupIndicator(null);
    }

    private void initListeners(){
        EventBus.getDefault().register(this);
        setReloadListener(new ReloadClickListener(this));
        listView.getRefreshableView().setOnChildClickListener(new OrderChildClickListener(this));
        listView.getRefreshableView().setOnGroupClickListener(new OrderGroupClickListener(this));
        listView.setOnRefreshListener(new OrderRefreshListener(this));
    }

    private void loadData(){
        // Only this first load shows the loading indicator; the refresh, reload and event paths
        // call requestOrders directly without it.
        showLoading();
        requestOrders();
    }

    final void requestOrders(){
        Hashtable<String,String> params = new Hashtable<String,String>();
        params.put("pageOffset", "" + pageOffset);
        params.put("pageSize", "1000");
        ApiManager.getInstance(getActivity()).request(new OrderListType(this).getType(),
                "http://api.mall.example/api/order/list", Method.GET, params,new OrderErrorListener(this),new OrderResponseListener(this));
    }

    final void expandAllGroups(){
        // Collapsing and then expanding leaves every group expanded whatever its earlier state;
        // the group count is read again on each pass.
        for (int i = 0; i < listView.getRefreshableView().getExpandableListAdapter().getGroupCount(); i++) {
            listView.getRefreshableView().collapseGroup(i);
            listView.getRefreshableView().expandGroup(i);
        }
    }

    @Override
    public void inflateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.order_list_layout, container);
        initViews(container);
        loadData();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage baseEventBusMessage) {
        switch (baseEventBusMessage.message){
            case BaseEventBusMessage.ORDER_REFRESH:
                pageOffset = 1;
                requestOrders();
                break;
        }
    }



}
