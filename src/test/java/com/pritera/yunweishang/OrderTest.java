/*
 * Drives the app under Robolectric through buying as the seeded member. Static helpers walk from
 * the main screen's cart to PayEnsureActivity, place a balance-paid mask order, read the mask's
 * stock from the mall list, and open or re-open OrderDetailActivity, and the tests chain them.
 * Screens fill only after their server answers arrive, so the tests poll the UI with waitFor
 * rather than asserting at once. State carries between steps through ShopCartManager, the PayTask
 * static fields and the orders each test places or changes. Results are therefore read back by
 * re-opening screens, not from the screen that acted.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.BalanceActivity;
import com.pritera.yunweishang.activity.order.OrderDetailActivity;
import com.pritera.yunweishang.activity.order.PayActivity;
import com.pritera.yunweishang.activity.order.PayEnsureActivity;
import com.pritera.yunweishang.activity.order.RefundGoods1Activity;
import com.pritera.yunweishang.activity.order.RefundGoodsActivity;
import com.pritera.yunweishang.activity.order.RefundMoneyActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.activity.order.YuePasswordActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ordering, payment, the order list and detail, cancel, receipt and refunds (issue 9). */
public class OrderTest extends AppTest {

    /** Seeded member whose orders 9007-9011 only these tests use (stubs/server/backend/seed.json). */
    static final String MEMBER = "13800000005";

    /** From the main screen's cart button to PayEnsureActivity with freight and balance shown. */
    static PayEnsureActivity checkout(MainActivity main) throws Exception {
        // The cart screen is opened from the intent that this click starts, so checkout needs the
        // main screen open and a cart already filled by the caller.
        click(main, R.id.main_cart);
        ShopingCartListActivity cart = open(started(main));
        // Confirm is pressed only once the consignee name is non-empty, that is, after the address
        // has loaded into the order form.
        waitFor(() -> !text(cart, R.id.activity_place_an_order_consignee_name).isEmpty());
        click(cart, R.id.activity_place_an_order_bottom_confirm);
        return payEnsure(cart);
    }

    /** Orders a face mask for balance payment; returns the intent of YuePasswordActivity. */
    static Intent placeOrder(MainActivity main) throws Exception {
        // One mask at 99 gives a total of 99.00 with no freight added, the amount the online-pay
        // tests later look for.
        fillCart("101", 99f, 1);
        PayEnsureActivity pay = checkout(main);
        // Choosing the balance layout before confirming makes confirm start YuePasswordActivity,
        // whose intent carries the new order's id under orderid.
        click(pay, R.id.yuePayLayout);
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        return started(pay);
    }

    /** The stock of the face mask, as the mall tab of a new main screen lists it. */
    static long maskStock(Intent main) {
        MainActivity m = open(MainActivity.class, main);
        // The mall list sits inside a pull-to-refresh wrapper, so its adapter is read from the
        // refreshable ListView.
        android.widget.ListView list = ((PullToRefreshListView) m.findViewById(R.id.mall_layout_right_list)).getRefreshableView();
        // A one-element array lets the lambda pass the found product out, since the locals it
        // captures must be effectively final.
        Product[] mask = new Product[1];
        waitFor(() -> {
            // The whole adapter is rescanned on every poll because rows arrive asynchronously;
            // non-Product rows are skipped.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof Product && "101".equals(((Product) item).productId)) mask[0] = (Product) item;
            }
            return mask[0] != null;
        });
        // This line is reached only after the poll has seen product 101, so mask[0] is set here.
        return mask[0].stock;
    }

    /** OrderDetailActivity of an order, once loaded. */
    static OrderDetailActivity detail(String orderId) throws Exception {
        // The order id travels under the orderid extra, and a non-empty footer status marks the
        // detail as loaded.
        OrderDetailActivity d = open(OrderDetailActivity.class, new Intent().putExtra("orderid", orderId));
        waitFor(() -> !text(d, R.id.detailFooterStatus).isEmpty());
        return d;
    }

    /** Submits a refund form and opens the order again: its status and refund reason. */
    static OrderDetailActivity submitRefund(Activity form, int button, String orderId, String status, String reason) throws Exception {
        // The form finishing is taken to mean the refund was accepted. The order is then opened
        // afresh, so its status comes from the server and not from the form.
        click(form, button);
        waitFor(() -> form.isFinishing());
        OrderDetailActivity d = detail(orderId);
        assertEquals(status, text(d, R.id.detailFooterStatus));
        // The reason is polled instead of asserted at once, because it can appear after the footer
        // status that detail() waits for.
        waitFor(() -> reason.equals(text(d, R.id.refundReasonValue)));
        return d;
    }

    static PullToRefreshExpandableListView orderList(MainActivity main) {
        // The orders tab is found by the fragment tag Order. Callers must have shown that tab
        // first; otherwise the lookup gives null and getView throws.
        View tab = main.getSupportFragmentManager().findFragmentByTag("Order").getView();
        return (PullToRefreshExpandableListView) tab.findViewById(R.id.fmOrderBuyerContentListview);
    }

    /** The order the orders tab lists under this id or order code, or null. */
    static Order listed(MainActivity main, String orderId) {
        // Matching on the order code as well as the id matters because online payment exposes only
        // the code, taken from PayTask.lastOrderInfo, while balance payment passes the id.
        ExpandableListAdapter adapter = orderList(main).getRefreshableView().getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            Order order = (Order) adapter.getGroup(i);
            // The argument is put first in orderId.equals(order.orderCode) so that a null
            // orderCode does not throw; order.orderId must be non-null.
            if (order.orderId.equals(orderId) || orderId.equals(order.orderCode)) return order;
        }
        return null;
    }

    @Test
    public void placesAnOrderFromTheCart() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        // Two of product 202 at 19.9 come to 39.80, and adding the 10 yuan freight checked below
        // gives 49.80.
        fillCart("202", 19.9f, 2);
        PayEnsureActivity pay = checkout(main);
        assertEquals("49.80", text(pay, R.id.activity_place_an_order_bottom_sum_value));
        assertEquals("运费：¥10", text(pay, R.id.payFeightValue));
        // The offline option stays hidden because 49.80 is far below the 9900 level that the next
        // test reaches.
        assertFalse("offline payment needs 9900 yuan", shown(pay, R.id.daoPayLayout));
        click(pay, R.id.yuePayLayout);
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        Intent yue = started(pay);
        assertEquals(YuePasswordActivity.class.getName(), yue.getComponent().getClassName());
        // The cart is emptied as soon as the order is placed, before anything is paid.
        assertEquals(0, ShopCartManager.getInstance(pay).totalCount());
        // The orders tab comes up (205) and lists the new order.
        String id = yue.getStringExtra("orderid");
        // The fragment check comes first because listed() would fail before the orders tab exists.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Order") != null && listed(main, id) != null);
        assertEquals("待付款", listed(main, id).orderStatusStr);
        // totalMoney is in hundredths of a yuan: 49.80 reads as 4980.
        assertEquals(4980, listed(main, id).totalMoney);
    }

    @Test
    public void refusesBalancePayOverTheBalanceAndOffersOfflinePayFrom9900() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        // One hundred masks at 99 make 9900.00 with no freight. That is exactly the level at which
        // offline payment appears, and it is more than the balance covers.
        fillCart("101", 99f, 100);
        PayEnsureActivity pay = checkout(main);
        assertEquals("9900.00", text(pay, R.id.activity_place_an_order_bottom_sum_value));
        assertTrue(shown(pay, R.id.daoPayLayout));
        click(pay, R.id.yuePayLayout);
        refused(pay, R.id.activity_place_an_order_bottom_confirm, "余额不足");
        // A refused order starts nothing and, unlike a placed order, leaves all 100 pieces in the
        // cart.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(100, ShopCartManager.getInstance(pay).totalCount());
    }

    @Test
    public void paysWithTheBalance() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        // The balance is read before ordering so the test can check that exactly the 99.00 order
        // amount is deducted.
        BalanceActivity before = open(BalanceActivity.class, null);
        waitFor(() -> text(before, R.id.balanceHeaderAvailable).startsWith("¥"));
        // substring(1) drops the leading currency sign that the poll waited for.
        double balance = Double.parseDouble(text(before, R.id.balanceHeaderAvailable).substring(1));
        Intent intent = placeOrder(main);
        YuePasswordActivity yue = open(intent);
        // The verification code comes from requestCode, pressed for the member's phone; both the
        // code and the password must be filled before transferNext submits.
        type(yue, R.id.activity_register_step1_input_verifycode, requestCode(yue, R.id.activity_register_step1_get_verifycode, MEMBER));
        // A wrong payment password goes first. The error toast must show and the button must be
        // enabled again, proving that a failed attempt leaves the form usable for a retry.
        type(yue, R.id.bankPassword, "654321");
        click(yue, R.id.transferNext);
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()) && yue.findViewById(R.id.transferNext).isEnabled());
        type(yue, R.id.bankPassword, PASSWORD);
        click(yue, R.id.transferNext);
        Intent next = started(yue);
        // On success the screen hands the same order id on to OrderDetailActivity.
        assertEquals(intent.getStringExtra("orderid"), next.getStringExtra("orderid"));
        OrderDetailActivity d = open(next);
        waitFor(() -> "待发货".equals(text(d, R.id.detailFooterStatus)));
        assertEquals("余额支付", text(d, R.id.payType));
        BalanceActivity after = open(BalanceActivity.class, null);
        waitFor(() -> text(after, R.id.balanceHeaderAvailable).startsWith("¥"));
        // A tolerance is used because the balance text is parsed as a double.
        assertEquals(balance - 99, Double.parseDouble(text(after, R.id.balanceHeaderAvailable).substring(1)), 0.001);
    }

    @Test
    public void balancePayRefusesEmptyFieldsAndAsksBeforeLeaving() {
        // Order 9003 is only passed in the intent; both refusals below happen before any payment
        // is sent.
        YuePasswordActivity yue = open(YuePasswordActivity.class, new Intent().putExtra("orderid", "9003"));
        // With both fields empty the password is reported first. Once the password is typed, the
        // missing code is shown as a field error rather than a toast, and the button stays
        // enabled.
        refused(yue, R.id.transferNext, "请输入登录密码");
        type(yue, R.id.bankPassword, PASSWORD);
        click(yue, R.id.transferNext);
        assertEquals("请输入手机收到的验证码", error(yue, R.id.activity_register_step1_input_verifycode));
        assertTrue(yue.findViewById(R.id.transferNext).isEnabled());
        // Back asks for confirmation: the negative button keeps the screen open and the positive
        // one finishes it.
        yue.onBackPressed();
        assertEquals("是否取消支付？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirmDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(yue.isFinishing());
        yue.onBackPressed();
        confirmDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yue.isFinishing());
    }

    @Test
    public void paysOnlineWhereTheServiceAnswersUnpaidUnlessATestSaysPaid() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        String id = placeOrder(main).getStringExtra("orderid");
        OrderDetailActivity d = detail(id);
        click(d, R.id.orderDetailPay);
        // Paying an unpaid order from its detail screen opens PayEnsureActivity for that order.
        PayEnsureActivity pay = open(started(d));
        View confirm = pay.findViewById(R.id.activity_place_an_order_bottom_confirm);
        // WeChat is chosen first and is not installed here.
        refused(pay, R.id.activity_place_an_order_bottom_confirm, "未安装微信");
        // A WeChat package is installed in the shadow package manager so the app stops refusing;
        // that payment comes back unpaid and confirm is enabled again.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("3082")};
        shadowOf(pay.getPackageManager()).installPackage(wechat);
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        waitFor(() -> confirm.isEnabled());

        // After switching to Alipay, PayTask keeps the order info it was asked to pay: the order
        // code, product name, description and the 99.00 total.
        click(pay, R.id.baoPayLayout);
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        waitFor(() -> confirm.isEnabled());
        Order order = ((Order) pay.getIntent().getSerializableExtra("EXTRA_KEY_ORDER"));
        assertEquals("out_trade_no=" + order.orderCode + "&subject=玻尿酸补水面膜&body=10片装，深层补水&total_amount=99.00", PayTask.lastOrderInfo);
        // An unpaid answer leaves the order still awaiting payment, which is checked through a
        // freshly loaded detail.
        assertEquals("待付款", text(detail(id), R.id.detailFooterStatus));

        // answerNextPay makes the next payment succeed. The screen then opens OrderDetailActivity
        // for the same order and shows the success toast.
        PayTask.answerNextPay("9000");
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        Intent next = started(pay);
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("orderid"));
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paysANewOrderOnlineWithItsOwnTotal() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        // {product, price, amount, total with freight}
        Object[][] carts = {{"202", 19.9f, 2, "49.80"}, {"101", 99f, 1, "99.00"}};
        for (Object[] cart : carts) {
            fillCart((String) cart[0], (Float) cart[1], (Integer) cart[2]);
            PayEnsureActivity pay = checkout(main);
            click(pay, R.id.baoPayLayout);
            // The field is cleared before confirming so the wait below sees this order's info, not
            // info left by an earlier pass or test.
            PayTask.lastOrderInfo = null;
            click(pay, R.id.activity_place_an_order_bottom_confirm);
            View confirm = pay.findViewById(R.id.activity_place_an_order_bottom_confirm);
            waitFor(() -> PayTask.lastOrderInfo != null && confirm.isEnabled());
            assertTrue(PayTask.lastOrderInfo, PayTask.lastOrderInfo.endsWith("&total_amount=" + cart[3]));
            assertEquals(0, ShopCartManager.getInstance(pay).totalCount());
            // Unpaid, the new order (the one paid for by its code) stays open.
            String code = PayTask.lastOrderInfo.replaceAll("out_trade_no=([^&]*)&.*", "$1");
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Order") != null && listed(main, code) != null);
            assertEquals("待付款", listed(main, code).orderStatusStr);
        }
    }

    @Test
    public void payActivityPaysOnline() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        // Without its order (here one that does not exist), confirm does nothing.
        PayActivity none = open(PayActivity.class, new Intent().putExtra("orderid", "0"));
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(none, R.id.activity_place_an_order_bottom_confirm);
        assertNull(shadowOf(none).getNextStartedActivity());
        String id = placeOrder(main).getStringExtra("orderid");
        PayActivity pay = open(PayActivity.class, new Intent().putExtra("orderid", id));
        waitFor(() -> "99.00".equals(text(pay, R.id.activity_place_an_order_bottom_sum_value)));
        click(pay, R.id.baoPayLayout);
        // An earlier test's payment may have left its own order info, also of 99.00.
        PayTask.lastOrderInfo = null;
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        waitFor(() -> PayTask.lastOrderInfo != null && PayTask.lastOrderInfo.endsWith("total_amount=99.00"));
        // Draining the main looper runs pending callbacks, so the screen must still be open after
        // the unpaid answer has been handled.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        PayTask.answerNextPay("9000");
        click(pay, R.id.activity_place_an_order_bottom_confirm);
        waitFor(() -> pay.isFinishing());
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTheOrdersAndOpensOne() throws Exception {
        MainActivity main = open(AppTest.login(MEMBER, PASSWORD));
        click(main, R.id.main_tab_order);
        PullToRefreshExpandableListView list = orderList(main);
        waitFor(() -> listed(main, "9007") != null);
        assertEquals("已发货", listed(main, "9007").orderStatusStr);
        // The list refreshes only by pulling from the start. pull(list, true) begins a refresh,
        // and the refresh must then end on its own.
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        pull(list, true);
        assertTrue(list.isRefreshing());
        waitFor(() -> !list.isRefreshing());
        int group = 0;
        while (!"9007".equals(((Order) list.getRefreshableView().getExpandableListAdapter().getGroup(group)).orderId)) group++;
        // Clicking that group's flat position opens the detail with the whole Order as the order
        // extra, not just its id.
        list.getRefreshableView().performItemClick(null, list.getRefreshableView().getFlatListPosition(
                android.widget.ExpandableListView.getPackedPositionForGroup(group)), 0);
        Intent intent = started(main);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9007", ((Order) intent.getSerializableExtra("order")).orderId);
    }

    @Test
    public void showsTheEmptyViewWithoutOrders() throws Exception {
        // This second seeded member has no orders, so the tab shows its empty view.
        MainActivity main = open(AppTest.login("13800000002", PASSWORD));
        click(main, R.id.main_tab_order);
        View tab = main.getSupportFragmentManager().findFragmentByTag("Order").getView();
        waitFor(() -> tab.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals("你还没有订单哦", ((TextView) tab.findViewById(R.id.view_empty_text)).getText().toString());
    }

    @Test
    public void showsAShippedOrderAndItsTracking() throws Exception {
        // Logging in is enough for the detail to load; the main screen is never opened.
        AppTest.login(MEMBER, PASSWORD);
        OrderDetailActivity d = detail("9007");
        assertEquals("已发货", text(d, R.id.detailFooterStatus));
        assertEquals("周明", text(d, R.id.activity_place_an_order_consignee_name));
        assertEquals("上海上海市浦东新区世纪大道100号", text(d, R.id.activity_place_an_order_consignee_delivery_addr));
        // The detail footer keeps two decimals, unlike the freight line on the checkout screen.
        assertEquals("运费：¥10.00", text(d, R.id.order_detail_footerview_transport_fee));
        assertEquals("合计：¥29.90", text(d, R.id.order_detail_footerview_money_sum));
        assertEquals("微信支付", text(d, R.id.payType));
        assertEquals("德邦", text(d, R.id.transCompany));
        // A shipped order offers receipt confirmation but hides payment and the refund section.
        assertTrue(shown(d, R.id.orderDetailReceipt));
        assertFalse(shown(d, R.id.orderDetailPay));
        assertFalse(shown(d, R.id.refundLayout));
        // Tapping the tracking number starts a VIEW intent whose query carries the URL-encoded
        // carrier name and the waybill number.
        click(d, R.id.expressCode);
        Intent track = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, track.getAction());
        assertEquals("http://m.kuaidi100.com/index_all.html?type=%E5%BE%B7%E9%82%A6&postid=DB1000000007", track.getDataString());
    }

    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        Intent intent = AppTest.login(MEMBER, PASSWORD);
        // The stock is read from a new main screen before ordering. Placing an order takes one
        // piece, and cancelling must return it.
        long stock = maskStock(intent);
        MainActivity main = open(intent);
        String id = placeOrder(main).getStringExtra("orderid");
        waitFor(() -> listed(main, id) != null);
        assertEquals(stock - 1, maskStock(intent));
        OrderDetailActivity d = detail(id);
        click(d, R.id.orderDetailCancel);
        assertEquals("确定要取消订单吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The cancel goes over https, as the other order requests do.
        List<String> sent = new ArrayList<String>();
        // A request-finished listener collects the URLs of the requests the queue completes while
        // the dialog is confirmed. It is removed afterwards so it does not outlive this test.
        RequestQueue.RequestFinishedListener<Object> urls = request -> sent.add(request.getUrl());
        ApiManager.getInstance(d).getRequestQueue().addRequestFinishedListener(urls);
        confirmDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> d.isFinishing());
        ApiManager.getInstance(d).getRequestQueue().removeRequestFinishedListener(urls);
        // The cancel URL ends with the order id followed by a bare question mark.
        assertTrue(sent.toString(), sent.contains("https://api.shop.example/api/order/cancel/" + id + "?"));
        waitFor(() -> "已关闭".equals(listed(main, id).orderStatusStr));
        OrderDetailActivity again = detail(id);
        assertEquals("已关闭", text(again, R.id.detailFooterStatus));
        // A closed order hides the whole bottom bar and, once loaded, the refund section.
        assertFalse(shown(again, R.id.orderDetailBottom));
        waitFor(() -> !shown(again, R.id.refundLayout));
        assertEquals(stock, maskStock(intent));
    }

    @Test
    public void confirmsReceipt() throws Exception {
        AppTest.login(MEMBER, PASSWORD);
        // Confirming receipt finishes the detail screen. A new detail then shows the received
        // status, with no actions left in the bottom bar.
        OrderDetailActivity d = detail("9008");
        click(d, R.id.orderDetailReceipt);
        waitFor(() -> d.isFinishing());
        OrderDetailActivity again = detail("9008");
        assertEquals("已收货", text(again, R.id.detailFooterStatus));
        assertFalse(shown(again, R.id.orderDetailBottom));
    }

    @Test
    public void asksForAMoneyRefund() throws Exception {
        AppTest.login(MEMBER, PASSWORD);
        // Order 9011 shows no bottom bar but still offers a money refund, and a reason must be
        // filled in before commit.
        OrderDetailActivity d = detail("9011");
        assertFalse(shown(d, R.id.orderDetailBottom));
        click(d, R.id.orderRefund);
        RefundMoneyActivity refund = open(started(d));
        refused(refund, R.id.refundMoneyCommit, "请填写退款原因");
        type(refund, R.id.refundMoeyReanson, "不想要了");
        // After submitting, the order shows the refunding status, the reason label and a pending
        // refund status.
        OrderDetailActivity again = submitRefund(refund, R.id.refundMoneyCommit, "9011", "退款中", "不想要了");
        assertEquals("退款原因:", text(again, R.id.refundReasonText));
        assertEquals("等待处理", text(again, R.id.refundStatusValue));
    }

    @Test
    public void returnsGoodsWithPhotos() throws Exception {
        AppTest.login(MEMBER, PASSWORD);
        OrderDetailActivity d = detail("9010");
        click(d, R.id.orderDetailReturn);
        RefundGoods1Activity refund = open(started(d));
        refused(refund, R.id.refundGoodsCommit, "请输入退货原因");
        // An image is picked twice through the first slot. Each pick must show the next delete
        // button, so photos fill the slots in order.
        for (int i = 0; i < 2; i++) {
            final int n = i + 1;
            pickImage(refund, R.id.refundGoodsImage1);
            waitFor(() -> shown(refund, n == 1 ? R.id.refundGoodsDelete1 : R.id.refundGoodsDelete2));
        }
        type(refund, R.id.refundGoodsReanson, "有破损");
        OrderDetailActivity again = submitRefund(refund, R.id.refundGoodsCommit, "9010", "退货退款中", "有破损");
        // The second photo is shown from an uploaded URL. Tapping it opens the viewer at index 1
        // with the whole URL list.
        String url = ((com.android.volley.toolbox.NetworkImageView) again.findViewById(R.id.refundGoodsImage2)).getImageURL();
        assertTrue(url, url.startsWith("http://api.vendor.example/uploads/"));
        click(again, R.id.refundGoodsImage2);
        Intent viewer = shadowOf(again).getNextStartedActivity();
        assertEquals(url, viewer.getStringArrayListExtra("ImageViewerActivity_urls").get(1));
        assertEquals(1, viewer.getIntExtra("ImageViewerActivity_index", -1));
    }

    @Test
    public void sendsTheReturnWaybill() throws Exception {
        AppTest.login(MEMBER, PASSWORD);
        // Only the id is set on the Order passed to the waybill form.
        Order order = new Order();
        order.orderId = "9009";
        RefundGoodsActivity refund = open(RefundGoodsActivity.class, new Intent().putExtra("order", order));
        // The fields are checked in order, carrier, then waybill number, then remark, and each is
        // refused until it is filled.
        refused(refund, R.id.commitRefundGoods, "请输入快递方式");
        type(refund, R.id.refundExpress, "顺丰");
        refused(refund, R.id.commitRefundGoods, "请输入快递单号");
        type(refund, R.id.refundExpressCode, "SF123456");
        refused(refund, R.id.commitRefundGoods, "请输入备注");
        type(refund, R.id.refundGoodsRemark, "尺寸不合适");
        OrderDetailActivity again = submitRefund(refund, R.id.commitRefundGoods, "9009", "退货退款中", "尺寸不合适");
        assertEquals("退货原因:", text(again, R.id.refundReasonText));
    }
}
