/*
 * Drives the address screens end to end against the backend AppTest starts: adding, editing and
 * deleting through AddAddressActivity opened from AddressListActivity, paging the list fifteen at
 * a time, choosing an address from the cart, and the form's refusal toasts. Each flow opens a
 * child screen from the intent its parent started and acts on its views. It then hands the child's
 * result code and intent back to the parent with receiveResult, so the parent reacts as it would
 * to a returned result.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.pritera.yunweishang.activity.me.AddAddressActivity;
import com.pritera.yunweishang.activity.me.AddressListActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.model.Address;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The address book: list, add, edit, delete, the default address and the choice from the cart (issue 10). */
public class AddressTest extends AppTest {

    /**
     * The address list sits inside the pull-to-refresh view with this id, and list() unwraps it.
     */
    static ListView addresses(Activity screen) {
        return list(screen, R.id.activity_address_list);
    }

    /**
     * Reads row i from the unwrapped adapter, so index 0 is the first address and never a header
     * view.
     */
    static Address address(Activity screen, int i) {
        return (Address) rows(addresses(screen)).getItem(i);
    }

    static int count(Activity screen) {
        return rows(addresses(screen)).getCount();
    }

    /** Fills the form; the region 广东, 深圳市, 南山区 is picked in the three pickers. */
    static void fill(AddAddressActivity add, String name, String phone, String detail) {
        type(add, R.id.activity_address_add_name, name);
        type(add, R.id.activity_address_add_phone, phone);
        // Each of the three picker taps waits out the loading dialog before the next picker is
        // read.
        pick(add, R.id.activity_address_add_district, 1, 1, 1);
        type(add, R.id.activity_address_add_detail, detail);
    }

    /** Saves the form opened from the list (request 111) and waits for the list to reload. */
    static void save(final AddressListActivity list, Intent form, final AddAddressActivity add, final int rows) {
        click(add, R.id.addAddress);
        // Waiting for isFinishing ensures the form has set its result before that result is read.
        waitFor(add::isFinishing);
        // Delivers the form's result to the list as onActivityResult would receive it, which makes
        // the list reload.
        shadowOf(list).receiveResult(form, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The reload arrives asynchronously, so the row count tells when it is done.
        waitFor(() -> count(list) == rows);
    }

    @Test
    public void addsEditsAndDeletesAddressesAndMovesTheDefault() throws Exception {
        // A freshly registered member owns no addresses, so the list first shows its empty text.
        login(register("地址会员", "abc123"), "abc123");
        final AddressListActivity list = open(AddressListActivity.class, null);
        waitFor(() -> "你还没有地址哦".equals(((TextView) list.findViewById(R.id.view_empty_text)).getText().toString()));

        Intent form = new Intent();
        // Both addresses are saved with the default switch on, so after the second save 乙 is
        // expected first and default, while 甲 has lost its flag.
        for (String name : new String[]{"甲", "乙"}) {
            click(list, R.id.view_header_right);
            form = started(list);
            AddAddressActivity add = open(form);
            fill(add, name, "13912345678", "科技园路" + name + "号");
            click(add, R.id.isDefultBtn);
            // The expected row count is 1 after 甲 and 2 after 乙.
            save(list, form, add, name.equals("甲") ? 1 : 2);
        }
        // Province and district match the items fill picked.
        assertEquals("乙", address(list, 0).contact);
        assertEquals(1, address(list, 0).isDefault);
        assertEquals("广东", address(list, 0).province);
        assertEquals("南山区", address(list, 0).district);
        assertEquals(0, address(list, 1).isDefault);

        // A row opens for editing; the first default stays as it was unless switched.
        clickRow(addresses(list), 1);
        form = started(list);
        AddAddressActivity edit = open(form);
        assertEquals("修改收货地址", edit.getTitle().toString());
        // The edit form shows the stored region joined by commas, which shows the tapped row was
        // handed to it.
        assertEquals("广东, 深圳市, 南山区", ((TextView) edit.findViewById(R.id.activity_address_add_district)).getText().toString());
        type(edit, R.id.activity_address_add_detail, "深南大道(1)号");
        save(list, form, edit, 2);
        // Row 1 is still 甲, and its default stays 0 because the switch was not touched.
        assertEquals("深南大道(1)号", address(list, 1).detail);
        assertEquals(0, address(list, 1).isDefault);

        // Row 0 is 乙, the default, so deleting it leaves only 甲.
        clickRow(addresses(list), 0);
        form = started(list);
        AddAddressActivity delete = open(form);
        click(delete, R.id.view_header_right);
        // Deleting asks for confirmation in a dialog, and its ensure button performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_add_ensure).performClick();
        waitFor(delete::isFinishing);
        assertEquals("地址已删除", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(form, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        waitFor(() -> count(list) == 1 && "甲".equals(address(list, 0).contact));
    }

    @Test
    public void loadsFifteenAPageAndMoreOnPullingUp() throws Exception {
        login(register("多址会员", "abc123"), "abc123");
        // Sixteen addresses, one more than a page, are saved through forms opened directly, with
        // no list to return to.
        for (int i = 0; i < 16; i++) {
            AddAddressActivity add = open(AddAddressActivity.class, null);
            fill(add, "收货人" + i, "13912345678", "路" + i + "号");
            click(add, R.id.addAddress);
            waitFor(add::isFinishing);
        }
        final AddressListActivity list = open(AddressListActivity.class, null);
        // The first load brings only the first page of 15.
        waitFor(() -> count(list) == 15);
        // Selecting row 14, the last one loaded, puts the list at its end, where a pull up can
        // begin.
        addresses(list).setSelection(14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A pull-up that fails leaves the next one the same page to ask for.
        offline(() -> {
            pull(list.findViewById(R.id.activity_address_list), false);
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Back online, the same pull fetches the second page, which holds the sixteenth address.
        pull(list.findViewById(R.id.activity_address_list), false);
        waitFor(() -> count(list) == 16);
    }

    @Test
    public void aRowChosenFromTheCartReturnsToIt() throws Exception {
        // The seeded member already owns the two addresses the list below expects.
        login(PHONE, PASSWORD);
        fillCart("202", 19.9f, 1);
        final ShopingCartListActivity cart = open(ShopingCartListActivity.class, null);
        final TextView shown = (TextView) cart.findViewById(R.id.activity_place_an_order_consignee_delivery_addr);
        // The cart shows an address containing 科技园路1号 once its load has arrived.
        waitFor(() -> shown.getText().toString().contains("科技园路1号"));
        click(cart, R.id.activity_place_an_order_top);
        Intent choose = started(cart);
        final AddressListActivity list = open(choose);
        assertEquals("选择收货地址", list.getTitle().toString());
        waitFor(() -> count(list) == 2);
        // In choose mode a tapped row finishes the list at once instead of opening the edit form,
        // and the result carries that address back.
        clickRow(addresses(list), 1);
        assertTrue(list.isFinishing());
        shadowOf(cart).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The cart shows the chosen address as soon as it receives the result, with no wait
        // needed.
        assertTrue(shown.getText().toString().contains("建国路88号"));
    }

    @Test
    public void eachMistakeInTheFormIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        AddAddressActivity add = open(AddAddressActivity.class, null);
        // Each case fills every field with a single mistake and names the toast expected for it;
        // the cases run in order on the same form.
        String[][] cases = {
                {"", "13912345678", "路1号", "姓名不能为空"},
                {"甲", "", "路1号", "手机号码不能为空"},
                {"甲", "12345", "路1号", "请输入正确的手机号码"},
                {"甲", "13912345678", "", "收货人详细地址不能为空"},
                {"甲", "13912345678", "路#1号", "收货地址只能输入英文状态下的 (  ) – 3个符号"},
        };
        // Before any region has been picked, an otherwise valid form is refused for the missing
        // region alone.
        type(add, R.id.activity_address_add_name, "甲");
        type(add, R.id.activity_address_add_phone, "13912345678");
        type(add, R.id.activity_address_add_detail, "路1号");
        click(add, R.id.addAddress);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            click(add, R.id.addAddress);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case got past validation, so the form is still open.
        assertFalse(add.isFinishing());
    }
}
