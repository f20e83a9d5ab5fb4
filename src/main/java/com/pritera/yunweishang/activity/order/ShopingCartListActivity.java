/*
 * Shows the shared cart with its total and a delivery-address header, and opens PayEnsureActivity
 * once an address is set. It runs in two modes. In normal mode it loads the user's default
 * address. In proxy-order mode, entered with a User extra and a tag from ProductDetailActivity,
 * addresses are added for that member and reloaded by member id. EventBus messages drive item
 * deletion, recalculation after cart changes, opening the address screens and closing after an
 * order. The address screens report back through onActivityResult with request codes 111 and 2000.
 */
package com.pritera.yunweishang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.me.AddAddressActivity;
import com.pritera.yunweishang.activity.me.AddressListActivity;
import com.pritera.yunweishang.adapter.ShopcartAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.ShopCartFooterView;
import com.pritera.yunweishang.component.ShopCartHeaderView;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class ShopingCartListActivity extends BaseActivity implements View.OnClickListener {

    ShopCartHeaderView addressHeaderView;
    ShopCartFooterView cartFooterView;
    ListView cartListView;
    TextView totalText;
    // 返回地址
    Address address;
    ViewGroup rootLayout;
    /**
     * Non-null only in proxy-order mode; it skips the default-address load in initViews and is
     * forwarded to payment.
     */
    User user; // 从代报单传来的数据
    /**
     * Compared with the tag ProductDetailActivity sends, to choose which address screen to open.
     */
    String fromTag;
    View confirmButton;
    ShopcartAdapter cartAdapter;

    View copyButton;
    View emptyView;


    /**
     * Sums amount times unit price with BigDecimal, so cents do not drift; for example, lines of 2
     * at 10 and 1 at 5.5 add up to 25.5 before formatting. The price goes through
     * MoneyFormatter.formatPrice and is parsed back, so its output must be a number BigDecimal
     * accepts. A null or empty list shows "0" directly.
     */
    private void updateTotal(List<ShopCartItem> items) {
        if (items == null || items.size() == 0) {
            totalText.setText("0");
        } else {
            BigDecimal price = new BigDecimal(0.0);
            for (int i = 0; i < items.size(); i++) {
                ShopCartItem item = items.get(i);
                BigDecimal amount = new BigDecimal(item.getAmount());
                BigDecimal unitPrice = new BigDecimal(MoneyFormatter.formatPrice(item.getPrice()));
                BigDecimal totalPrice = amount.multiply(unitPrice);
                price = price.add(totalPrice);
            }
            totalText.setText(MoneyFormatter.format(price.doubleValue()));
        }
    }

    /**
     * 初始化数据，判断是否从代报单过来的
     */
    private void initData() {
        // Must run before initViews, which checks user to decide whether to load the default
        // address.
        user = (User) getIntent().getSerializableExtra(
                "EXTRA_KEY_USER");
        fromTag = getIntent().getStringExtra("EXTRA_KEY_TAG");
    }

    private void loadDefaultAddress() {
        showLoadingDialog();
        ApiManager.getInstance(ShopingCartListActivity.this).request(
                new ShopingCartAddressType(this).getType(),
                "http://api.mall.example/api/address/getdefault?",
                Request.Method.GET,
                null,
                new ShopingCartListErrorListener(this),
                new ShopingCartAddressListener(this));

    }

    // 加载代报单传来的地址
    private void loadDefaultProxyAddress() {
        showLoadingDialog();
        // Asks for the default address of the member in user, by memberId; user must be non-null
        // here.
        Hashtable<String, String> options = new Hashtable<String, String>();
        options.put("memberId", user.memberId);

        ApiManager.getInstance(ShopingCartListActivity.this).request(new ShopingCartAddressTypeToken(this).getType(),
                "http://api.mall.example/api/address/getdefaultProxy",
                Request.Method.GET,
                options,
                new ShopingCartListVolleyErrorListener(this),
                new ShopingCartProxyAddressListener(this));
    }





    final void loadFirstAddress() {
        showLoadingDialog();

        Hashtable<String, String> options = new Hashtable<String, String>();
        // Offset 1 with page size 1 asks for a single address, the first of the list.
        options.put("pageOffset", "1");
        options.put("pageSize", "1");

        Type tk = new ShopingCartAddressListTypeToken(this).getType();
        ApiManager.getInstance(this).request(
                tk,
                "http://api.mall.example/api/address/list",
                Request.Method.GET,
                options,
                new ShopingCartErrorListener(this),
                new ShopingCartAddressListListener(this)
        );
    }


    private void initViews() {

        setBasicTitle("购物车");
        cartListView = (ListView) findViewById(R.id.shopCartList);
        totalText = (TextView) findViewById(R.id.activity_place_an_order_bottom_sum_value);
        confirmButton = findViewById(R.id.activity_place_an_order_bottom_confirm);
        emptyView = findViewById(R.id.shopCartListNodata);
        copyButton = findViewById(R.id.copyBtn);
        rootLayout = (ViewGroup) findViewById(R.id.shopCartListRoot);

        confirmButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        cartListView.setFooterDividersEnabled(false);


        addressHeaderView = new ShopCartHeaderView(this);
        cartFooterView = new ShopCartFooterView(this);
        cartListView.addHeaderView(addressHeaderView);


        cartAdapter = new ShopcartAdapter(this);
        // The adapter starts with the manager's items at this moment; later changes reach it
        // through the events handled below.
        cartAdapter.addItems(ShopCartManager.getInstance(this).listItems());
        cartListView.setAdapter(cartAdapter);
        updateTotal(cartAdapter.getItems());
        // An empty cart shows the empty view and loads no address; in proxy mode the
        // default-address load is also skipped.
        if (cartAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (user == null) {
                loadDefaultAddress();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 返回刷新数据
            case 111:
                // Code 111 is the reply from AddressListActivity and carries the chosen Address in
                // the "address" extra; data must not be null in that case.
                if (resultCode == RESULT_OK) {
                    address = (Address) data.getSerializableExtra("address");
                    LogUtil.info("地址", address.addressId + "");
                    addressHeaderView.setAddress(address);
                }
                break;
            case 2000:
                // Code 2000 is the reply from AddAddressActivity in proxy mode; the member's
                // default address is then loaded again.
                if (resultCode == RESULT_OK) {
                    loadDefaultProxyAddress();
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 支付以及确认按钮
            case R.id.activity_place_an_order_bottom_confirm:
                // Payment needs an address; user is forwarded even when it is null in normal mode.
                if (address == null) {
                    ToastUtil.show(ShopingCartListActivity.this, "请选择收货地址");
                    return;
                }
                Intent intent = new Intent(ShopingCartListActivity.this,
                        PayEnsureActivity.class);
                intent.putExtra("EXTRA_KEY_ADDRESS", address);
                intent.putExtra("EXTRA_KEY_USER", user);
                startActivity(intent);
                break;
            case R.id.copyBtn:
                // Asks the listening screen to show its product tab, then closes the cart.
                EventBus.getDefault().post(
                        new BaseEventBusMessage(BaseEventBusMessage.SHOW_PRODUCT_TAB));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoping_cart_list);
        initData();
        initViews();
        // Registered after the views exist, because the handlers use the adapter and views;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    // 在后台线程关闭购物车
    public void onEventBackgroundThread(BaseEventBusMessage message) {
        // Runs on a background thread; an order refresh closes the cart.
        switch (message.message) {
            case BaseEventBusMessage.ORDER_REFRESH:
                finish();
                break;
        }
    }

    // 在主线程删除购物车条目并刷新数据
    @Override
    public void onEventMainThread(BaseEventBusMessage message) {
        switch (message.message) {
            case BaseEventBusMessage.DELETE_PRODUCT:
                // For DELETE_PRODUCT, message.data must be a ShopCartItem; the adapter drops it
                // directly.
                cartAdapter.removeItem((ShopCartItem) message.data);
                break;
            case BaseEventBusMessage.REFRESH_SHOPCART_COUNT:
                // Redraws the list and recomputes the total from the adapter's items; the empty
                // view is shown once the manager reports zero units.
                cartAdapter.notifyDataSetChanged();
                updateTotal(cartAdapter.getItems());
                if (ShopCartManager.getInstance(ShopingCartListActivity.this).totalCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                break;
            case BaseEventBusMessage.START_ADDLIST_ACTIVITY:
                // The tag decides the flow. In proxy mode, AddAddressActivity opens for the
                // forwarded user with code 2000. Otherwise AddressListActivity opens with code
                // 111. onActivityResult handles both codes.
                if ("DaibaodanSelectPorductActivity".equals(fromTag)) {
                    Intent intent = new Intent(ShopingCartListActivity.this,
                            AddAddressActivity.class);
                    intent.putExtra("from", "ShopingCartListActivity");
                    intent.putExtra("EXTRA_KEY_USER",
                            getIntent()
                                    .getSerializableExtra(
                                            "EXTRA_KEY_USER"));
                    intent.putExtra("address", address);
                    startActivityForResult(intent, 2000);


                } else {
                    Intent i = new Intent(ShopingCartListActivity.this,
                            AddressListActivity.class);
                    i.putExtra("from", "ShopingCartListActivity");
                    startActivityForResult(i, 111);
                }
                break;
        }
    }
}
