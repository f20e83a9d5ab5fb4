/*
 * Shows a two-pane shop screen, with categories on the left and the chosen category's products on
 * the right. onCreateContent inflates the layout, finds the two lists and sets up the adapters,
 * which also starts the category request and registers with EventBus. It then attaches the click
 * and refresh listeners. Product lists are requested per category, and when productCache already
 * holds a list for that category, it is shown without a request. EventBus messages either redraw
 * the product rows or open a product detail screen with the current user.
 */
package com.pritera.yunweishang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.order.ProductDetailActivity;
import com.pritera.yunweishang.adapter.CategoryAdapter;
import com.pritera.yunweishang.adapter.MallProductAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.model.Category;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

//商城
public class MallFrament extends BaseFragment
{
	private User user;
	BaseActivity activityBase;

	PullToRefreshListView leftList;
	PullToRefreshListView rightList;

	CategoryAdapter leftAdapter;
	MallProductAdapter rightAdapter;

	ArrayList<Category> categories;

	int page = 1;

	int pageCount;

	/**
	 * Keyed by the exact category string passed to loadProducts; a present entry skips the network
	 * request.
	 */
	HashMap<String, ArrayList<Product>> productCache = new HashMap<String, ArrayList<Product>>();

	String currentCategory = "";

	void loadProducts(String category)
	{
		Log.e("=====", "==" + category);

		// Set before the cache check, so it names the category last asked for even while that
		// request is still pending.
		currentCategory = category;
		if (productCache.get(category) != null)
		{
			rightAdapter.setItems(productCache.get(category));
		}
		else
		{
			showLoading();
			Type type = new ProductListType(this).getType();
			Hashtable<String, String> params = new Hashtable<String, String>();
			params.put("aa", "1.0");
			// The category goes into the URL path and is also handed to the response listener,
			// since currentCategory may change before the reply arrives.
			ApiManager.getInstance(getActivity()).request(type, String.format("http://api.shop.example/api/product/list/%s", category), Method.GET, params,
					new MallErrorListener(this), new MallProductResponseListener(this, category));
		}
	}

	private void initAdapters()
	{
		leftAdapter = new CategoryAdapter(getActivity());
		leftList.setAdapter(leftAdapter);

		rightAdapter = new MallProductAdapter(getActivity());
		rightList.setAdapter(rightAdapter);
		// Only the product list supports pull-to-refresh, and only from the top; the category list
		// has it turned off.
		rightList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		leftList.setMode(PullToRefreshBase.Mode.DISABLED);
		loadCategories();

		// Starts delivery of onEventMainThread messages; onDestroy undoes it.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	private void loadCategories()
	{
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("aa", "1.0");
		Type type = new CategoryListType(this).getType();
		ApiManager.getInstance(getActivity()).request(type, "http://api.shop.example/api/category/list", Method.GET, params, new CategoryErrorListener(this),
				new CategoryResponseListener(this));
	}

	private void bindListeners()
	{
		leftList.setOnItemClickListener(new CategoryItemClickListener(this));
		rightList.setOnRefreshListener(new MallRefreshListener(this));
	}

	@Override
	public void onCreateContent(LayoutInflater inflater, ViewGroup container)
	{
		inflater.inflate(R.layout.mall_layout, container);
		// The layout was inflated into container, so both lists are found there.
		bindViews(container);

		// Runs after bindViews because it sets adapters on those lists, and before bindListeners,
		// which attaches listeners to the same lists.
		initAdapters();

		bindListeners();
	}

	public void bindViews(View view)
	{
		leftList = (PullToRefreshListView) view.findViewById(R.id.mall_layout_left_list);
		rightList = (PullToRefreshListView) view.findViewById(R.id.mall_layout_right_list);
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	@Override
	public void onShow()
	{
		super.onShow();
	}

	@Override
	public void onHide()
	{
		super.onHide();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host activity must be a BaseActivity or this cast throws.
		activityBase = (BaseActivity) activity;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	@Override
	public void onEventMainThread(BaseEventBusMessage message)
	{
		// Message types other than these two are ignored.
		switch (message.message)
		{
		// 刷新商品列表
		case BaseEventBusMessage.REFRESH_SHOPCART_COUNT:
		{
			// Redraws the product rows from the adapter's current data without reloading them.
			rightAdapter.notifyDataSetChanged();
		}
			break;
		// 点击商品，打开详情
		case BaseEventBusMessage.START_PRODUCT_DETAIL:
		{
			Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
			// message.data is expected to be a Product; user is whatever setUser last stored.
			intent.putExtra("product", (Product) message.data);
			intent.putExtra("EXTRA_KEY_USER", user);
			startActivity(intent);

		}
			break;
		}

	}

}
