/*
 * Exercises the mall tab, the product detail and the shopping cart: hot products, category lists
 * served from a cache, plus and minus with the flying badge, stock checks, cart editing and
 * totals, and the choice of address before confirming. The cart stays on the device across logins,
 * so emptyTheCart runs before every test. row idles the main looper and maps an adapter position
 * to a visible child. press clicks inside a view and idles again, and land advances the clock so
 * that flights finish. mall logs in and waits for the first category's products, which several
 * tests start from.
 */
package com.pritera.yunweishang;

import static com.pritera.yunweishang.AppTest.click;
import static com.pritera.yunweishang.AppTest.login;
import static com.pritera.yunweishang.AppTest.open;
import static com.pritera.yunweishang.AppTest.started;
import static com.pritera.yunweishang.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.order.PayEnsureActivity;
import com.pritera.yunweishang.activity.order.ProductDetailActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.component.FixedViewPager;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.Product;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

/** The mall tab, product detail and the cart (issue 8). */
public class MallTest extends AppTest {

    /** The cart is kept on the device, across logins: each test starts with an empty one. */
    @Before
    public void emptyTheCart() {
        // Without this, items from an earlier test would change the badge counts and the totals.
        ShopCartManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** The row of a list at an adapter position (0 is the pull-to-refresh header). */
    private static View row(ListView list, int position) {
        // Idling first lets pending layout run, so the visible children match the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts only visible children, so the first visible position is subtracted.
        // For example, position 3 with position 1 shown first gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        // This overload for views lets rows and dialog windows be read the way activities are.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void press(View parent, int id) {
        // The idle after the click runs what the handler posted to the main thread, such as list
        // and badge updates, before the test reads them.
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the running flights land (CartFlyAnimator takes one second). */
    private static void land() {
        // Two seconds covers the one-second flight, and the badge only changes once a flight
        // lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Logs in and opens the main screen with the first category's products shown. */
    private static MainActivity mall(String phone) throws Exception {
        // login returns the main screen's intent, which open starts.
        MainActivity main = open(login(phone, PASSWORD));
        ListView products = list(main, R.id.mall_layout_right_list);
        // Five adapter positions count the header and footer as well, as with the hot list below,
        // which leaves three products.
        waitFor(() -> products.getAdapter().getCount() == 5);
        return main;
    }

    @Test
    public void hotProductsShowTheirPriceRefreshAndOpenTheDetail() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        PullToRefreshListView hot = (PullToRefreshListView) main.findViewById(R.id.hotSaleList);
        ListView list = hot.getRefreshableView();
        // Header, the two entries within their dates, footer.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("爆款补水面膜", text(row(list, 1), R.id.hotSaleListItemTitle));
        assertEquals("¥99.00", text(row(list, 1), R.id.hotPrice));
        assertEquals("鱼油限时特惠", text(row(list, 2), R.id.hotSaleListItemTitle));

        // pull with true starts a refresh. isRefreshing is checked at once to show it began, then
        // waited on until it ends.
        pull(hot, true);
        assertTrue(hot.isRefreshing());
        waitFor(() -> !hot.isRefreshing());
        // The count is the same after the refresh, so the entries were reloaded and not appended.
        assertEquals(4, list.getAdapter().getCount());

        // Position 2 is the second hot entry, and the detail intent carries that Product as a
        // serializable extra.
        list.performItemClick(row(list, 2), 2, 2);
        Intent detail = started(main);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", ((Product) detail.getSerializableExtra("product")).productId);
    }

    @Test
    public void categoriesShowTheirProductsFromTheCacheAndRefresh() throws Exception {
        MainActivity main = mall(PHONE);
        click(main, R.id.tabCategryText);
        // The category tab switches the pager to page 1.
        assertEquals(1, ((FixedViewPager) main.findViewById(R.id.mallViewPager)).getCurrentItem());
        ListView categories = list(main, R.id.mall_layout_left_list);
        PullToRefreshListView right = (PullToRefreshListView) main.findViewById(R.id.mall_layout_right_list);
        ListView products = right.getRefreshableView();
        assertEquals("美妆护肤", text(row(categories, 1), R.id.left_item_text));
        assertEquals("玻尿酸补水面膜", text(row(products, 1), R.id.mall_right_item_name));
        assertEquals("¥99.00", text(row(products, 1), R.id.mall_right_item_price));
        // Row 3 is the product with no stock, which the stock tests rely on.
        assertEquals("库存0件", text(row(products, 3), R.id.mall_right_item_desc));

        // Choosing the second category loads its list, where four positions mean two products
        // between the header and footer.
        categories.performItemClick(row(categories, 2), 2, 2);
        waitFor(() -> products.getAdapter().getCount() == 4);
        assertEquals("深海鱼油软胶囊", text(row(products, 1), R.id.mall_right_item_name));
        assertEquals("¥19.90", text(row(products, 2), R.id.mall_right_item_price));

        // Back to the first category: shown at once, without a request.
        categories.performItemClick(row(categories, 1), 1, 1);
        // The count is checked right after the click with no wait, so it can only come from the
        // cached first category.
        assertEquals(5, products.getAdapter().getCount());
        pull(right, true);
        assertTrue(right.isRefreshing());
        waitFor(() -> !right.isRefreshing());
        // Row 2 is read after the refresh has ended, so it shows the reloaded list.
        assertEquals("氨基酸洁面乳", text(row(products, 2), R.id.mall_right_item_name));
    }

    @Test
    public void plusAndMinusInTheListFillTheCartWithTheBadgeAfterTheFlight() throws Exception {
        MainActivity main = mall(PHONE);
        ListView products = list(main, R.id.mall_layout_right_list);
        TextView badge = (TextView) main.findViewById(R.id.main_cart_count);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // Flights are added to the last child of the decor view, so its child count tells how many
        // are in the air.
        ViewGroup flights = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.GONE, badge.getVisibility());

        press(row(products, 1), R.id.mall_right_item_add);
        // One flight starts, and the badge stays hidden until it lands.
        assertEquals(1, flights.getChildCount());
        assertEquals(View.GONE, badge.getVisibility());
        land();
        assertEquals(0, flights.getChildCount());
        // After landing, the badge and the row's quantity both show the cart count.
        assertEquals("1", badge.getText().toString());
        assertEquals("1", text(row(products, 1), R.id.item_shopping_cart_num_edittext));
        press(row(products, 1), R.id.mall_right_item_add);
        press(row(products, 2), R.id.mall_right_item_add);
        land();
        // The two flights land together, giving three items in all.
        assertEquals("3", badge.getText().toString());
        press(row(products, 1), R.id.mall_right_item_delete);
        // Minus updates the badge at once, with no flight.
        assertEquals("2", badge.getText().toString());
        assertEquals("1", text(row(products, 1), R.id.item_shopping_cart_num_edittext));

        click(main, R.id.main_cart);
        ShopingCartListActivity cart = open(started(main));
        ListView rows = (ListView) cart.findViewById(R.id.shopCartList);
        assertEquals("玻尿酸补水面膜", text(row(rows, 1), R.id.mall_right_item_name));
        assertEquals("1", text(row(rows, 1), R.id.item_shopping_cart_num_edittext));
        assertEquals("氨基酸洁面乳", text(row(rows, 2), R.id.mall_right_item_name));
        // 158.90 is one at 99.00 plus one at 59.90.
        assertEquals("158.90", text(cart, R.id.activity_place_an_order_bottom_sum_value));
    }

    @Test
    public void productDetailAddsTheServedProductAndOpensTheCart() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        ListView hot = list(main, R.id.hotSaleList);
        waitFor(() -> hot.getAdapter().getCount() == 4);
        hot.performItemClick(row(hot, 1), 1, 1);
        ProductDetailActivity detail = open(started(main));
        // The web view loads the product page for the id of the tapped hot entry.
        assertEquals("http://wechat.mall.example/DirectSale/controller/appProduct.php?a=one_product_detail&product_id=101",
                shadowOf((WebView) detail.findViewById(R.id.productDetailWebView)).getLastLoadedUrl());
        // loaded waits for the product reply, whose product is what the cart stores.
        loaded();

        click(detail, R.id.mall_right_item_add);
        click(detail, R.id.mall_right_item_add);
        assertEquals("2", text(detail, R.id.item_shopping_cart_num_edittext));
        // The cart count on the detail screen follows the same presses as the quantity field.
        assertEquals("2", text(detail, R.id.fragment_mypurchase_my_shopping_cart_nums));
        click(detail, R.id.mall_right_item_delete);
        assertEquals("1", text(detail, R.id.item_shopping_cart_num_edittext));

        click(detail, R.id.bottomShopIcon);
        ShopingCartListActivity cart = open(started(detail));
        ListView rows = (ListView) cart.findViewById(R.id.shopCartList);
        // The product as product/get serves it, not as the hot entry titles it.
        assertEquals("玻尿酸补水面膜", text(row(rows, 1), R.id.mall_right_item_name));
        // Only one of the product remains, at 99.00.
        assertEquals("99.00", text(cart, R.id.activity_place_an_order_bottom_sum_value));
    }

    @Test
    public void aProductOutOfStockIsNotAddedInTheListNorInTheDetail() throws Exception {
        MainActivity main = mall(PHONE);
        ListView products = list(main, R.id.mall_layout_right_list);
        // Plus on the out-of-stock row shows a toast instead of starting a flight.
        press(row(products, 3), R.id.mall_right_item_add);
        assertEquals("亲，暂时没有库存哦", ShadowToast.getTextOfLatestToast());
        // Landing first means no late flight could still make the badge appear.
        land();
        assertEquals(View.GONE, main.findViewById(R.id.main_cart_count).getVisibility());
        assertEquals(View.INVISIBLE, row(products, 3).findViewById(R.id.item_shopping_cart_num_edittext).getVisibility());

        press(row(products, 3), R.id.mall_right_item_name);
        ProductDetailActivity detail = open(started(main));
        loaded();
        // The toast is reset so the next check proves that the detail screen shows its own toast,
        // not the list's.
        ShadowToast.reset();
        click(detail, R.id.mall_right_item_add);
        assertEquals("亲，暂时没有库存哦", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.item_shopping_cart_num_edittext).getVisibility());
        // The detail cart count stays hidden, since nothing was added.
        assertEquals(View.GONE, detail.findViewById(R.id.fragment_mypurchase_my_shopping_cart_nums).getVisibility());
    }

    @Test
    public void editsTheCartAndConfirmsWithTheDefaultAddress() throws Exception {
        MainActivity main = mall(PHONE);
        ListView products = list(main, R.id.mall_layout_right_list);
        press(row(products, 1), R.id.mall_right_item_add);
        press(row(products, 1), R.id.mall_right_item_add);
        press(row(products, 2), R.id.mall_right_item_add);
        click(main, R.id.main_cart);
        ShopingCartListActivity cart = open(started(main));
        loaded();
        ListView rows = (ListView) cart.findViewById(R.id.shopCartList);
        assertEquals("张云", text(cart, R.id.activity_place_an_order_consignee_name));
        assertEquals("广东省深圳市南山区科技园路1号", text(cart, R.id.activity_place_an_order_consignee_delivery_addr));
        // 257.90 is two at 99.00 plus one at 59.90.
        assertEquals("257.90", text(cart, R.id.activity_place_an_order_bottom_sum_value));

        press(row(rows, 2), R.id.mall_right_item_add);
        assertEquals("2", text(row(rows, 2), R.id.item_shopping_cart_num_edittext));
        // 317.80 follows from a second one at 59.90: 198.00 plus 119.80.
        assertEquals("317.80", text(cart, R.id.activity_place_an_order_bottom_sum_value));

        // Tapping the quantity opens a dialog instead of editing in place.
        press(row(rows, 1), R.id.item_shopping_cart_num_edittext);
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((TextView) quantity.findViewById(R.id.quantityInput)).setText("3");
        // The dialog's button sits in its window's decor view, so that view is what press
        // searches.
        press(quantity.getWindow().getDecorView(), R.id.quantityEnsure);
        assertEquals("3", text(row(rows, 1), R.id.item_shopping_cart_num_edittext));
        // The subtotal is three at 99.00, which is 297.00.
        assertEquals("小计：¥297.00", text(row(rows, 1), R.id.shopcartItemTotalText));
        // 416.80 is 297.00 plus two at 59.90.
        assertEquals("416.80", text(cart, R.id.activity_place_an_order_bottom_sum_value));

        // Minus at one asks first: cancelled, the row stays; confirmed, it goes.
        press(row(rows, 2), R.id.mall_right_item_delete);
        // The first minus took the second product from two to one, and this minus at one raises
        // the confirm dialog.
        press(row(rows, 2), R.id.mall_right_item_delete);
        confirmDialog(AlertDialog.BUTTON_NEGATIVE);
        // Three positions remain, so the cancelled row was kept.
        assertEquals(3, rows.getAdapter().getCount());
        press(row(rows, 2), R.id.mall_right_item_delete);
        confirmDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, rows.getAdapter().getCount());
        // Only the three at 99.00 remain.
        assertEquals("297.00", text(cart, R.id.activity_place_an_order_bottom_sum_value));

        click(cart, R.id.activity_place_an_order_bottom_confirm);
        Intent pay = started(cart);
        assertEquals(PayEnsureActivity.class.getName(), pay.getComponent().getClassName());
        // The default address goes to the payment screen under EXTRA_KEY_ADDRESS.
        assertEquals("301", ((Address) pay.getSerializableExtra("EXTRA_KEY_ADDRESS")).addressId);
        // What the cart screen saved, a fresh one shows.
        cart = open(new Intent(main, ShopingCartListActivity.class));
        // The quantity of three, saved by the cart screen, shows in a new instance.
        assertEquals("3", text(row((ListView) cart.findViewById(R.id.shopCartList), 1), R.id.item_shopping_cart_num_edittext));
    }

    @Test
    public void anEmptiedCartShowsItsEmptyViewAndLeadsToTheMall() throws Exception {
        MainActivity main = mall(PHONE);
        press(row(list(main, R.id.mall_layout_right_list), 1), R.id.mall_right_item_add);
        land();
        assertEquals("1", text(main, R.id.main_cart_count));
        click(main, R.id.main_cart);
        ShopingCartListActivity cart = open(started(main));
        loaded();
        press(row((ListView) cart.findViewById(R.id.shopCartList), 1), R.id.item_shopping_cart_num_edittext);
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((TextView) quantity.findViewById(R.id.quantityInput)).setText("0");
        press(quantity.getWindow().getDecorView(), R.id.quantityEnsure);
        // The row goes on the main thread, at once, not from a background one.
        assertTrue(shown(cart, R.id.shopCartListNodata));
        assertEquals(0, rows((ListView) cart.findViewById(R.id.shopCartList)).getCount());
        // An empty cart totals 0.
        assertEquals("0", text(cart, R.id.activity_place_an_order_bottom_sum_value));

        // The empty view's button finishes the cart and turns main to the mall page.
        click(cart, R.id.copyBtn);
        assertTrue(cart.isFinishing());
        assertEquals(1, ((FixedViewPager) main.findViewById(R.id.mallViewPager)).getCurrentItem());
        // The badge hides once the cart is empty.
        assertEquals(View.GONE, main.findViewById(R.id.main_cart_count).getVisibility());
    }

    /** A product not yet in the cart: set or saved, it is stored with its amount; one less of it stores nothing. */
    @Test
    public void aProductNewToTheCartKeepsItsAmount() {
        ShopCartManager cart = ShopCartManager.getInstance(RuntimeEnvironment.getApplication());
        Product mask = new Product(), cleanser = new Product();
        // The chained assignment gives id and name the same value.
        mask.productId = mask.name = "101";
        cleanser.productId = cleanser.name = "102";
        cart.setQuantity(mask, 3);
        assertEquals(3, cart.getQuantity(mask));
        // Removing one of a product not in the cart leaves its quantity at 0.
        cart.removeOne(cleanser);
        assertEquals(0, cart.getQuantity(cleanser));
        // save(null) must return without throwing, or the test fails here.
        cart.save(null);
        // The saved item carries an amount of 2, which is read back through the product with the
        // same id.
        cart.save(new ShopCartItem(null, "102", "102", "", null, 59.9f, 2, new Date(), 150L));
        assertEquals(2, cart.getQuantity(cleanser));
    }

    @Test
    public void withoutADefaultTheCartTakesTheFirstAddressAndWithoutAnyRefusesToConfirm() throws Exception {
        // This member has addresses but none set as default, so the cart shows the first one.
        MainActivity main = mall("13800000082");
        press(row(list(main, R.id.mall_layout_right_list), 1), R.id.mall_right_item_add);
        click(main, R.id.main_cart);
        ShopingCartListActivity cart = open(started(main));
        loaded();
        assertEquals("孙九", text(cart, R.id.activity_place_an_order_consignee_name));
        assertEquals("浙江省杭州市西湖区文三路8号", text(cart, R.id.activity_place_an_order_consignee_delivery_addr));

        // The next member has no address at all.
        login("13800000081", PASSWORD);
        cart = open(new Intent(main, ShopingCartListActivity.class));
        loaded();
        // Without an address, the no-address header shows, and confirming is refused with a toast
        // and starts no screen.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.addHeaderNoAddress).getVisibility());
        click(cart, R.id.activity_place_an_order_bottom_confirm);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
