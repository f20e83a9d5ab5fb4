/*
 * Confirms and pays either a new order built from the shopping cart or an existing order passed
 * in. Without "EXTRA_KEY_ORDER" it shows the cart, takes the address from the intent, requests
 * freight and account stats, and on confirm submits an order, or a proxy order when an
 * "EXTRA_KEY_USER" member is present. With an order it hides the order detail views and pays that
 * order with the chosen type. The confirm button is disabled while submitting or paying and
 * re-enabled on resume and on PAY_FAIL or SWICH_PAY_TYPE; PAY_SUCCESS leads to the proxy dialog or
 * the order detail screen.
 */
package com.pritera.yunweishang.activity.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.adapter.PaymentShopcartAdapter;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.api.JsonHelper.JsonRequestBody;
import com.pritera.yunweishang.pay.BaoPayHelper;
import com.pritera.yunweishang.component.PayTypeHeader;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.AddOrder;
import com.pritera.yunweishang.model.AddProxyOrder;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.ExpressCommit;
import com.pritera.yunweishang.model.IncomeData;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.ProductCommit;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.CommonUtils;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;
import com.pritera.yunweishang.wxapi.WechatPayHelper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PayEnsureActivity extends BaseActivity implements View.OnClickListener {

    ListView entryList;

    PaymentShopcartAdapter cartAdapter;

    // this header contains address and pay type selection
    PayTypeHeader payOptionsView;

    View confirmButton;

    TextView sumText;

    /**
     * Null means new-order mode built from the cart; set means an existing order is paid.
     */
    Order order;

    /**
     * Only read from the intent in new-order mode.
     */
    Address address;

    BaoPayHelper baoPayHelper;

    /**
     * Account stats; only the balance checks read it, and they are skipped while it is null.
     */
    IncomeData income;

    WechatPayHelper wechatPayHelper;

    /**
     * Member a proxy order is placed for, null for an own order; it chooses between the order and
     * proxy paths and the PAY_SUCCESS outcome.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_layout);
        // initViews must come first, because initData writes into payOptionsView, sumText and
        // cartAdapter.
        initViews();
        initData();

        // 注册event bus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enabled every time the screen comes back to the front, for example after the password
        // screen, so a button disabled on confirm does not stay disabled.
        confirmButton.setEnabled(true);
    }

    private void loadStat() {

        // Shows loading and GETs the stats with no parameters; initData calls it in both modes.
        showLoading();

        ApiManager.getInstance(this).request(
                new PayEnsureIncomeType(this).getType(),
                "https://api.shop.example/api/stat/get2?",
                Request.Method.GET,
                null,
                new PayEnsureErrorListener(this),
                new PayEnsureIncomeListener(this)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage msg) {
        switch (msg.message) {
            case BaseEventBusMessage.PAY_SUCCESS:
                ToastUtil.show(this, "付款成功");
                // With a member the proxy dialog follows; otherwise ORDER_REFRESH is posted first,
                // so any OrderDetailActivity still registered closes itself, and then a fresh one
                // opens with the id and fetches it.
                if (user != null) {
                    showProxyDoneDialog();
                } else {
                    EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.ORDER_REFRESH));
                    openOrderDetail(order.orderId);
                }
                break;

            case BaseEventBusMessage.PAY_FAIL:
                confirmButton.setEnabled(true);
                break;

            case BaseEventBusMessage.SWICH_PAY_TYPE:
                confirmButton.setEnabled(true);
                break;

            // Closes this screen without opening another one.
            case BaseEventBusMessage.YUEPAY_FINISH:
                finish();
                break;
        }
    }

    private void initViews() {
        confirmButton = findViewById(R.id.activity_place_an_order_bottom_confirm);
        confirmButton.setOnClickListener(this);
        sumText = (TextView) findViewById(R.id.activity_place_an_order_bottom_sum_value);

        entryList = (ListView) findViewById(R.id.payEntryList);
        payOptionsView = new PayTypeHeader(this);
        entryList.addHeaderView(payOptionsView);
        cartAdapter = new PaymentShopcartAdapter(this);
        // The cart is loaded even when an order arrives; initData then hands the adapter null
        // items in that case.
        cartAdapter.addItems(ShopCartManager.getInstance(this).listItems());
        entryList.setAdapter(cartAdapter);
        // 分割线高度设为 0
        entryList.setDividerHeight(0);
        entryList.setHeaderDividersEnabled(true);
    }

    private void initData() {
        setTitleText("结算付款");


        user = (User) getIntent().getSerializableExtra("EXTRA_KEY_USER");
        order = (Order) getIntent().getSerializableExtra("EXTRA_KEY_ORDER");
        if (order == null) {
            address = (Address) getIntent().getSerializableExtra("EXTRA_KEY_ADDRESS");
            payOptionsView.setAddress(address);

            // calcExpressPrice needs a non-null address, since it reads address.addressId.
            calcExpressPrice();
            loadStat();

        } else {
            payOptionsView.hideOrderDetailViews();
            // totalMoney goes through MoneyFormatter, back to a double and through MoneyFormatter
            // again; the text must stay parsable by Double.parseDouble, because onClick and
            // payByType read the amount back from sumText.
            sumText.setText(MoneyFormatter.format(Double.valueOf(MoneyFormatter.format(order.totalMoney)).doubleValue()));
            cartAdapter.setItems(null);
            payOptionsView.setPayType(order.totalMoney);
            loadStat();
        }
        baoPayHelper = new BaoPayHelper(this);
        wechatPayHelper = new WechatPayHelper(this);
    }

    /**
     * Sums amount times formatted price in BigDecimal, then shows it. Example: amounts 2 and 1
     * with formatted prices 3.5 and 10 give 2×3.5 + 1×10 = 17. A null or empty list shows "0" and
     * skips showTotal, so the pay type view is not updated.
     */
    void calcTotal(List<ShopCartItem> items) {

        if (items == null || items.size() == 0) {
            sumText.setText("0");
            return;
        }

        BigDecimal bd = new BigDecimal(0.0);

        for (int i = 0; i < items.size(); i++) {
            ShopCartItem it = items.get(i);

            BigDecimal term = new BigDecimal(it.getAmount().intValue());
            BigDecimal factor = new BigDecimal(MoneyFormatter.formatPrice(it.getPrice().floatValue()));

            bd = bd.add(term.multiply(factor));
        }

        showTotal(bd);
    }

    /**
     * Same sum as calcTotal plus exprice added whole: 17 with exprice 10 gives 27. A null or empty
     * list shows "0" and drops the fee.
     */
    void calcTotalWithFee(List<ShopCartItem> items,int exprice) {

        if (items == null || items.size() == 0) {
            sumText.setText("0");
            return;
        }

        BigDecimal bd = new BigDecimal(0.0);

        for (int i = 0; i < items.size(); i++) {
            ShopCartItem it = items.get(i);

            BigDecimal term = new BigDecimal(it.getAmount().intValue());
            BigDecimal factor = new BigDecimal(MoneyFormatter.formatPrice(it.getPrice().floatValue()));

            bd = bd.add(term.multiply(factor));
        }

        BigDecimal express = new BigDecimal(exprice);


        bd = bd.add(express);
        Log.d("===","=="+exprice);
        showTotal(bd);
    }

    /**
     * Writes the formatted total and passes the same double to setPayType, keeping the shown sum
     * and the pay type view in step.
     */
    private void showTotal(BigDecimal bd) {
        sumText.setText(MoneyFormatter.format(bd.doubleValue()));

        payOptionsView.setPayType(bd.doubleValue());
    }

    /**
     * Shows loading and GETs the order by id, with the id in the path.
     */
    void fetchOrder(String orderId) {
        showLoading();
        ApiManager.getInstance(this).request(
                new PayEnsureOrderType(this).getType(),
                String.format("https://api.shop.example/api/order/get/%s?", orderId),
                Request.Method.GET,
                null,
                new PayEnsureOrderErrorListener(this),
                new PayEnsureOrderResultListener(this)
        );
    }

    /**
     * Needs a non-null user; the member id goes as the memberId parameter and the order id in the
     * path.
     */
    final void fetchProxyOrder(String orderId) {
        showLoading();
        Hashtable<String, String> params = new Hashtable<String, String>();
        params.put("memberId",user.memberId);
        ApiManager.getInstance(this).request(
                new PayEnsureOrderTypeToken(this).getType(),
                String.format("https://api.shop.example/api/orderProxy/get/%s",  orderId),
                Request.Method.GET,
                params,
                new PayEnsureErrorFinishListener(this),
                new PayEnsureFinishOrNextListener(this)
        );
    }

    /**
     * Passes only the id, so OrderDetailActivity fetches the order itself; finishing here keeps
     * back navigation from returning to payment.
     */
    final void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
        finish();
    }

    /**
     * Hands over the id, the user (possibly null) and the selected pay type id; this screen stays
     * open beneath until a YUEPAY_FINISH event closes it.
     */
    void openYuePay(String orderId) {
        Intent intent = new Intent(this, YuePasswordActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("EXTRA_KEY_USER", user);
        intent.putExtra("EX_SELECT_PAYTYPE", payOptionsView.getSelectId());
        startActivity(intent);
    }

    private void calcExpressPrice() {
        showLoading();

        // 把购物车商品和收货地址id 提交

        ExpressCommit expressCommit = new ExpressCommit();
        expressCommit.addressId = address.addressId;
        // With no member, memberId is sent as an empty string.
        expressCommit.memberId = user==null?"":user.memberId;

        List<ShopCartItem> products = ShopCartManager.getInstance(this).listItems();
        List<ProductCommit> productCommits = new ArrayList<ProductCommit>();
        // Each cart item becomes a productId and amount pair; submitOrder and submitProxyOrder
        // build the same list, so the three loops must change together.
        for (int i = 0,len = products.size();i < len;i ++) {
            ShopCartItem item = products.get(i);
            ProductCommit pc = new ProductCommit();
            pc.amount = item.getAmount();
            pc.productId = item.getProductId();
            productCommits.add(pc);
        }

        expressCommit.products = productCommits;

        byte[] bodydata = new byte[0];

        // If encoding fails the body stays an empty array and the request is still sent.
        try {
            bodydata = JsonHelper.codec.toJson(expressCommit).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Type type = new PayEnsureIntegerTypeToken(this).getType();

        ApiManager.getInstance(this).requestWithOptions(
                type,
                "https://api.shop.example/api/expressPrice/calc?version=1.0",
                Request.Method.POST,
                null,
                new JsonRequestBody("application/json", bodydata),
                true,
                new PayEnsureErrorLogListener(this),
                new PayFreightListener(this)
        );
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_place_an_order_bottom_confirm:
                // 先判断一下是否安装微信
                if (payOptionsView.getSelectId() == R.id.xinPayLayout && !CommonUtils.isWeChatInstalled(this)) {
                    ToastUtil.show(this,"未安装微信");
                    return;
                }

                // Existing order: the button is disabled and payment starts at once, without an
                // address or balance check here.
                if (order != null) {
                    confirmButton.setEnabled(false);
                    payByType();

                } else {
                    if (address == null) {
                        ToastUtil.show(this, "请选择收货地址");
                        return;
                    }
                    // The shown sum is read back in hundredths and truncated: "12.50" gives 1250,
                    // which is compared with income.availableMoney.
                    long needPay = (long) (Double.parseDouble(sumText.getText().toString()) * 100);
                    if (payOptionsView.getSelectId() == R.id.yuePayLayout && income != null
                            && needPay > income.availableMoney) {
                        ToastUtil.show(this, "余额不足");
                        return;
                    }

                    // Disabled before submitting so repeated taps cannot submit twice; onResume or
                    // a PAY_FAIL or SWICH_PAY_TYPE event enables it again.
                    confirmButton.setEnabled(false);

                    showLoading();
                    if (user == null) {
                        submitOrder();
                    } else {
                        submitProxyOrder();
                    }
                }
                break;
        }
    }

    /**
     * xin and bao pay with the first product's name and desc; dao starts no payment and goes on to
     * the order detail, or to the proxy dialog when a member is set.
     */
    final void payByType() {
        switch(payOptionsView.getSelectId()) {
            case R.id.xinPayLayout:
                wechatPayHelper.pay(order.products.get(0).name,order.products.get(0).desc,String.valueOf(order.totalMoney),order.orderCode);
                break;

            case R.id.baoPayLayout:
                baoPayHelper.pay(order.products.get(0).name, order.products.get(0).desc,MoneyFormatter.format(order.totalMoney),order.orderCode);
                break;

            case R.id.daoPayLayout:
                if (user == null) {
                    openOrderDetail(order.orderId);
                } else {
                    showProxyDoneDialog();
                }
                break;

            case R.id.yuePayLayout:
                // Re-enabled first because yue payment continues on the password screen, so the
                // button is usable again even after the early return below.
                confirmButton.setEnabled(true);

                // Same balance check as in onClick: "12.50" gives 1250, and with availableMoney
                // 1000 the toast shows and the password screen is not opened.
                long needPay = (long) (Double.parseDouble(sumText.getText().toString()) * 100);
                if (payOptionsView.getSelectId() == R.id.yuePayLayout && income != null
                        && needPay > income.availableMoney) {
                    ToastUtil.show(this, "余额不足");
                    return;
                }

                openYuePay(order.orderId);
                break;
        }
    }

    /**
     * Builds an AddOrder from the address, the fixed express text, the remark from getSubscribe
     * and the cart, then POSTs it as UTF-8 JSON; an encoding failure sends an empty body.
     */
    private void submitOrder(){

        AddOrder addOrder = new AddOrder();
        addOrder.addressId = address.addressId;
        // 目前用的是德邦快递
        addOrder.express = "德邦";
        addOrder.remark = payOptionsView.getSubscribe();

        List<ShopCartItem> products = ShopCartManager.getInstance(this).listItems();
        List<ProductCommit> productCommits = new ArrayList<ProductCommit>();
        for (int i = 0,len = products.size();i < len;i ++) {
            ShopCartItem item = products.get(i);
            ProductCommit pc = new ProductCommit();
            pc.amount = item.getAmount();
            pc.productId = item.getProductId();
            productCommits.add(pc);
        }

        addOrder.products = productCommits;

        byte[] bodydata = new byte[0];

        try {
            bodydata = JsonHelper.codec.toJson(addOrder).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Type type = new PayEnsureStringTypeToken(this).getType();

        ApiManager.getInstance(this).requestWithOptions(
                type,
                "https://api.shop.example/api/order/add?version=1.0",
                Request.Method.POST,
                null,
                new JsonRequestBody("application/json", bodydata),
                true,
                new PayEnsureErrorEnableListener(this),
                new PayEnsurePaymentResultListener(this)
        );
    }

    /**
     * Same body as submitOrder plus memberId, so user must be non-null; it goes to the proxy
     * endpoint with its own listeners.
     */
    private void submitProxyOrder() {
        AddProxyOrder addOrder = new AddProxyOrder();
        addOrder.addressId = address.addressId;
        addOrder.memberId = user.memberId;
        // 目前用的是德邦快递
        addOrder.express = "德邦";
        addOrder.remark = payOptionsView.getSubscribe();

        List<ShopCartItem> products = ShopCartManager.getInstance(this).listItems();
        List<ProductCommit> productCommits = new ArrayList<ProductCommit>();
        for (int i = 0,len = products.size();i < len;i ++) {
            ShopCartItem item = products.get(i);
            ProductCommit pc = new ProductCommit();
            pc.amount = item.getAmount();
            pc.productId = item.getProductId();
            productCommits.add(pc);
        }

        addOrder.products = productCommits;

        byte[] bodydata = new byte[0];

        try {
            bodydata = JsonHelper.codec.toJson(addOrder).getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Type type = new PayEnsureResultTypeToken(this).getType();

        ApiManager.getInstance(this).requestWithOptions(
                type,
                "https://api.shop.example/api/orderProxy/addProxy?version=1.0",
                Request.Method.POST,
                null,
                new JsonRequestBody("application/json", bodydata),
                true,
                new PayEnsureProxyErrorEnableListener(this),
                new PayEnsureResultListener(this)
        );
    }

    /**
     * Needs a non-null user for nickName; the negative button goes to FinishClickListener and the
     * positive to RegisterRedirectClickListener, and the window gets the same 0.8 alpha as the
     * order detail cancel dialog.
     */
    public void showProxyDoneDialog() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setMessage("您给"+user.nickName+"代报单成功，是否继续给下一个人代报单？")
                .setNegativeButton(getResources().getString(R.string.cancel),new FinishClickListener(this))
                .setPositiveButton(getResources().getString(R.string.alertDialog_positive),new RegisterRedirectClickListener(this))
                .create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.8f;
        window.setAttributes(lp);
        dialog.show();

    }

}
