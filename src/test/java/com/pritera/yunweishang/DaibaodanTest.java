/*
 * Covers an agent registering a new member and paying that member's first order from the agent's
 * balance, plus the refusals at both registration steps. The main test chains activities by
 * reading each started Intent. The steps are phone and code, member details with a prefilled
 * invitation code, a referrer card, product selection, a cart with a new address, and then balance
 * payment with a code and password. It ends by logging in as the new member to find the order.
 * newPhone gives each run a fresh number, while the shared agent's team and balance keep changing.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.AddAddressActivity;
import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanRegister1Activity;
import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanRegisterActivity;
import com.pritera.yunweishang.activity.me.daibaodan.DaibaodanSelectPorductActivity;
import com.pritera.yunweishang.activity.order.PayEnsureActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.activity.order.YuePasswordActivity;
import com.pritera.yunweishang.component.UserInfoCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An agent registers a member and orders for them, paid from the agent's balance (issue 12). */
public class DaibaodanTest extends AppTest {

    /** The seeded agent these tests act as (its team and balance change). */
    static final String AGENT = "13800000012";

    @Test
    public void registersAMemberAndPaysTheirOrder() throws Exception {
        // A fresh number keeps registration from hitting an existing account.
        final String phone = newPhone();
        MainActivity main = open(login(AGENT, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.meDaibaodanLayout);
        final DaibaodanRegister1Activity step1 = open(started(main));
        type(step1, R.id.activity_register_step1_input_phone, phone);
        // The code is requested for the new member's phone.
        type(step1, R.id.activity_register_step1_input_verifycode, requestCode(step1, R.id.activity_register_step1_get_verifycode, phone));
        click(step1, R.id.activity_register_step1_next);

        final DaibaodanRegisterActivity step2 = open(started(step1));
        // The invitation field is filled with the agent's own code once the server replies.
        waitFor(() -> "YWS012".equals(text(step2, R.id.invitationET)));
        type(step2, R.id.activity_register_step2_input_nickname, "代报会员");
        type(step2, R.id.activity_register_step2_input_password, "abc123");
        type(step2, R.id.activity_register_step2_ensure_password, "abc123");
        type(step2, R.id.registerName, "钱七");
        type(step2, R.id.identityId, "110101199001011111");
        click(step2, R.id.activity_register_step2_register);
        // The referrer (the agent, owner of the prefilled code) is shown for confirmation.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserInfoCard);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("代理小王", ((TextView) card.findViewById(R.id.userCardNickName)).getText().toString());
        card.findViewById(R.id.userCardEnsure).performClick();
        DaibaodanSelectPorductActivity select = open(started(step2));
        click(select, R.id.activity_place_an_order_bottom_confirm);
        assertEquals("您还没选择商品", ShadowToast.getTextOfLatestToast());
        final ListView products = list(select, R.id.mall_layout_right_list);
        // row returns null until the product list has loaded.
        waitFor(() -> row(products, R.id.mall_right_item_name, "玻尿酸补水面膜") != null);
        View row = row(products, R.id.mall_right_item_name, "玻尿酸补水面膜");
        // Two taps add two units; the total of 198.00 implies a seeded unit price of 99.00.
        row.findViewById(R.id.mall_right_item_add).performClick();
        row.findViewById(R.id.mall_right_item_add).performClick();
        waitFor(() -> "198.00".equals(text(select, R.id.activity_place_an_order_bottom_sum_value)));
        click(select, R.id.activity_place_an_order_bottom_confirm);

        ShopingCartListActivity cart = open(started(select));
        // The new member has no address yet, so the cart offers to add one.
        click(cart, R.id.addHeaderNoAddress);
        Intent add = started(cart);
        AddAddressActivity address = open(add);
        type(address, R.id.activity_address_add_name, "钱七");
        type(address, R.id.activity_address_add_phone, phone);
        type(address, R.id.activity_address_add_detail, "人民路8号");
        pick(address, R.id.activity_address_add_district, 0, 0, 0);
        click(address, R.id.addAddress);
        waitFor(address::isFinishing);
        // Routing the address result back by hand is what fills the consignee in the cart.
        shadowOf(cart).receiveResult(add, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        waitFor(() -> "钱七".equals(text(cart, R.id.activity_place_an_order_consignee_name)));
        click(cart, R.id.activity_place_an_order_bottom_confirm);

        PayEnsureActivity ensure = payEnsure(cart);
        // Balance payment is chosen before confirming, so the password screen is started.
        click(ensure, R.id.yuePayLayout);
        click(ensure, R.id.activity_place_an_order_bottom_confirm);
        YuePasswordActivity pay = open(started(ensure));
        // The code goes to the agent's phone, because the agent's balance pays.
        type(pay, R.id.activity_register_step1_input_verifycode, requestCode(pay, R.id.activity_register_step1_get_verifycode, AGENT));
        type(pay, R.id.bankPassword, PASSWORD);
        click(pay, R.id.transferNext);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // After payment, a dialog names the member and offers to order for someone else.
        assertEquals("您给代报会员代报单成功，是否继续给下一个人代报单？",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The member logs in and finds the order paid.
        MainActivity member = open(login(phone, "abc123"));
        click(member, R.id.main_tab_order);
        // The order tab loads asynchronously; the group view appears only after the reply, and its
        // text is expected to be the order status.
        waitFor(() -> member.findViewById(R.id.expandable_listview_order_groupview_time) != null);
        assertEquals("待发货", text(member, R.id.expandable_listview_order_groupview_time));
    }

    @Test
    public void eachStepRefusesItsMistakes() {
        login(AGENT, PASSWORD);
        DaibaodanRegister1Activity step1 = open(DaibaodanRegister1Activity.class, null);
        click(step1, R.id.activity_register_step1_next);
        assertEquals("请输入手机号码", error(step1, R.id.activity_register_step1_input_phone));
        type(step1, R.id.activity_register_step1_input_phone, "12345");
        // A malformed number is caught when a code is requested.
        click(step1, R.id.activity_register_step1_get_verifycode);
        assertEquals("请输入正确的手机号码", error(step1, R.id.activity_register_step1_input_phone));
        type(step1, R.id.activity_register_step1_input_phone, "13600000009");
        click(step1, R.id.activity_register_step1_next);
        assertEquals("请输入手机收到的验证码", error(step1, R.id.activity_register_step1_input_verifycode));
        // A wrong code passes local checks and is refused only by the server.
        type(step1, R.id.activity_register_step1_input_verifycode, "000000");
        click(step1, R.id.activity_register_step1_next);
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // Step two is opened directly with the extras step one would pass, so its validation can
        // be checked without a valid code.
        Intent intent = new Intent().putExtra("phone", "13600000009").putExtra("smsVerify", "000000");
        final DaibaodanRegisterActivity step2 = open(DaibaodanRegisterActivity.class, intent);
        waitFor(() -> !text(step2, R.id.invitationET).isEmpty());
        // The prefilled code is cleared so its refusal can be reached; the nickname is checked
        // before it.
        type(step2, R.id.invitationET, "");
        refused(step2, R.id.activity_register_step2_register, "昵称不能为空");
        type(step2, R.id.activity_register_step2_input_nickname, "会员");
        refused(step2, R.id.activity_register_step2_register, "邀请码不能为空");
        // An unknown code passes every local check and is refused by the server only on the final
        // submit.
        type(step2, R.id.invitationET, "NOSUCH");
        refused(step2, R.id.activity_register_step2_register, "密码不能为空");
        type(step2, R.id.activity_register_step2_input_password, "abc123");
        type(step2, R.id.activity_register_step2_ensure_password, "abc124");
        refused(step2, R.id.activity_register_step2_register, "密码和确认密码不同");
        type(step2, R.id.activity_register_step2_ensure_password, "abc123");
        refused(step2, R.id.activity_register_step2_register, "姓名不能为空");
        type(step2, R.id.registerName, "孙八");
        refused(step2, R.id.activity_register_step2_register, "身份证号不能为空");
        // A 19-digit ID is refused; the 18-digit one below is accepted.
        type(step2, R.id.identityId, "1101011990010111112");
        refused(step2, R.id.activity_register_step2_register, "请输入正确的身份证号");
        type(step2, R.id.identityId, "110101199001011112");
        click(step2, R.id.activity_register_step2_register);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
