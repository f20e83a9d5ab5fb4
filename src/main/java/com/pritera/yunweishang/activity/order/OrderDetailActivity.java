/*
 * Shows one order as a list of its products framed by a header and a footer, with action buttons
 * in a bottom bar that depend on the order's status. The order comes ready-made in the "order"
 * extra or, when that is absent, is requested from the server by the "orderid" extra; launch and
 * onNewIntent both follow that rule. Cancel asks for confirmation, receipt posts to the server,
 * and pay, refund and return open other screens carrying the order. While alive it listens on the
 * event bus and closes itself on ORDER_REFRESH.
 */
package com.pritera.yunweishang.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.ProductListAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.component.OrderDetailFooter;
import com.pritera.yunweishang.component.OrderDetailHeader;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;

import de.greenrobot.event.EventBus;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    ListView productList;

    ProductListAdapter productAdapter;

    OrderDetailFooter footerView;

    OrderDetailHeader headerView;

    View cancelButton;

    View payButton;

    View bottomBar;

    View receiptButton;

    View refundButton;

    View returnButton;//退货按钮

    /**
     * Order being shown; it becomes null whenever an applied intent lacks an "order" extra, and
     * stays so until something assigns it.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_layout);
        // initViews must run before loadOrderFromIntent, because bindOrder writes into the header,
        // footer, adapter and buttons that initViews creates.
        initViews();
        loadOrderFromIntent();
        // 注册event bus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage msg) {
        switch(msg.message) {
            case BaseEventBusMessage.ORDER_REFRESH:
                // 支付完成后会重新打开订单详情，这里直接 finish
                finish();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initViews() {
        setTitleText("订单详情");
        productList = (ListView) findViewById(R.id.orderDetailProductList);
        productAdapter =  new ProductListAdapter(this);
        footerView = new OrderDetailFooter(this);
        headerView = new OrderDetailHeader(this);
        // Header and footer are added before setAdapter, since older ListView versions reject
        // addHeaderView and addFooterView once an adapter is set.
        productList.addFooterView(footerView);
        productList.addHeaderView(headerView);
        productList.setAdapter(productAdapter);

        cancelButton = findViewById(R.id.orderDetailCancel);
        payButton = findViewById(R.id.orderDetailPay);
        bottomBar = findViewById(R.id.orderDetailBottom);
        receiptButton = findViewById(R.id.orderDetailReceipt);
        refundButton = findViewById(R.id.orderRefund);
        returnButton = findViewById(R.id.orderDetailReturn);

        cancelButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        receiptButton.setOnClickListener(this);
        refundButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.orderDetailCancel:
                Dialog dialog = new AlertDialog.Builder(this)
                        .setMessage(getResources().getString(R.string.cancel_order))
                        .setNegativeButton(getResources().getString(R.string.cancel),new OrderDetailNoopClickListener(this))
                        .setPositiveButton(getResources().getString(R.string.alertDialog_positive),new OrderDetailCancelClickListener(this))
                        .create();
                // The dialog window's alpha is lowered to 0.8 before show, so the whole dialog
                // draws partly transparent.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 0.8f;
                window.setAttributes(lp);
                dialog.show();
                break;

            case R.id.orderDetailReturn:
                // Return and refund pass the order under the "order" key.
                Intent intent = new Intent(this,RefundGoods1Activity.class);
                intent.putExtra("order", order);
                startActivity(intent);
                break;

            case R.id.orderDetailPay:
                // Pay uses "EXTRA_KEY_ORDER", the key PayEnsureActivity reads; with an order
                // present that screen skips address and freight and pays the existing order.
                Intent data = new Intent(this,PayEnsureActivity.class);
                data.putExtra("EXTRA_KEY_ORDER",order);
                startActivity(data);
                break;

            case R.id.orderDetailReceipt:
                // Loading is shown before the POST; no parameters are sent, the order id travels
                // only in the path, and the outcome goes to the two listeners.
                showLoading();
                ApiManager.getInstance(this).request(
                        new OrderDetailAnyTypeToken(this).getType(),
                        String.format("https://api.shop.example/api/order/received/%s?", order.orderId),
                        Request.Method.POST,
                        null,
                        new OrderDetailReceiptErrorListener(this),
                        new OrderDetailAnyResultListener(this)
                );
                break;

            case R.id.orderRefund:
                Intent i = new Intent(this,RefundMoneyActivity.class);
                i.putExtra("order", order);
                startActivity(i);
                break;
        }
    }

    /**
     * Fills header, adapter and footer from order, then picks the bottom bar state from
     * orderStatus. It only makes single buttons visible or hides the whole bar, never hides a
     * button, so each button's starting state is whatever the layout gives; a status outside the
     * switch changes nothing. For example, WaitPay shows pay and cancel, HasShip shows receipt,
     * and CLOSED hides the bar. Being package-private, other classes in this package can call it.
     */
    final void bindOrder() {
        headerView.setData(order);
        productAdapter.setAmounts(order.productAmounts);
        productAdapter.setItems(order.products);
        footerView.setData(order);
        switch(order.orderStatus) {
            case Order.CLOSED:
                bottomBar.setVisibility(View.GONE);
                break;
            case Order.WaitPay:
                payButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                break;
            case Order.WaitShip:
                bottomBar.setVisibility(View.GONE);
                refundButton.setVisibility(View.VISIBLE);
                break;
            case Order.HasShip:
                receiptButton.setVisibility(View.VISIBLE);
                break;
            case Order.HasReceived:
                bottomBar.setVisibility(View.GONE);
                break;
            case Order.REFUND_MONEY:
                bottomBar.setVisibility(View.GONE);
                break;
            case Order.REFUND_GOODS:
                bottomBar.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * A ready Order in "order" is bound at once; otherwise the id in "orderid" is fetched, which
     * is how PayEnsureActivity.openOrderDetail opens this screen.
     */
    private void loadOrderFromIntent() {
        order = (Order) getIntent().getSerializableExtra("order");
        if (order != null) {
            bindOrder();

        } else {
            fetchOrder(getIntent().getStringExtra("orderid"));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Runs when an existing instance receives a new intent; getIntent() keeps returning the
        // old intent, so the new one is handed to applyIntent directly.
        LogUtil.debug("OrderDetail", "nonewIntent==" + intent.getSerializableExtra("order"));

        applyIntent(intent);
    }

    private void applyIntent(Intent intent) {
        order = (Order) intent.getSerializableExtra("order");
        if (order != null) {
            bindOrder();

        } else {
            fetchOrder(intent.getStringExtra("orderid"));
        }
    }

    /**
     * Shows loading and GETs the order by id; the id is put into the path through %s, so a null id
     * becomes the text "null".
     */
    private void fetchOrder(String orderId) {
        showLoading();
        ApiManager.getInstance(this).request(
                new OrderDetailResultType(this).getType(),
                String.format("https://api.shop.example/api/order/get/%s?", orderId),
                Request.Method.GET,
                null,
                new OrderDetailErrorListener(this),
                new OrderDetailResultListener(this)
        );
    }
}
