/*
 * Shows hot-sale products in a pull-to-refresh list. inflateContent inflates the layout, binds the
 * list to a HotProductAdapter, sends the first product request, then attaches the click and
 * refresh listeners. Each load asks for page 1 with a page size of 1000 in one GET;
 * HotSaleResponseListener fills the adapter, HotSaleErrorListener reports failures, and a pull
 * down repeats the same request.
 */
package com.pritera.yunweishang.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.adapter.HotProductAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Hashtable;

public class HotSaleFragment extends BaseFragment {

    PullToRefreshListView listView;
    HotProductAdapter adapter;
    ArrayList<Product> products = new ArrayList<Product>();

    private void initViews(ViewGroup viewGroup) {
        listView = (PullToRefreshListView) viewGroup.findViewById(R.id.hotSaleList);
        adapter = new HotProductAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        listView.setOnItemClickListener(new HotSaleItemClickListener(this));
        listView.setOnRefreshListener(new HotSaleRefreshListener(this));
    }

    final void loadProducts() {
        showLoading();
        // The type token tells ApiManager to parse the reply as
        // RequestResult<ListEnty<HotProduct>>.
        Type type = (new HotSaleListType(this)).getType();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("pageOffset", "1");
        params.put("pageSize", "1000");
        ApiManager.getInstance(getActivity()).request(type, "http://api.mall.example/api/hotproduct/list", Method.GET, params,new HotSaleErrorListener(this),new HotSaleResponseListener(this));
    }

    @Override
    public void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LogUtil.debug("HotSaleFrament","==");
        layoutInflater.inflate(R.layout.hot_sale_layout, viewGroup);
        initViews(viewGroup);
        // initViews must run first, because the response listener and the listener setup both use
        // the listView and adapter it creates.
        loadProducts();
        initListeners();
    }

}
