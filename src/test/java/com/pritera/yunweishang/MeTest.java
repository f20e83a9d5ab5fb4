/*
 * Tests the me tab and the screens opened from it: the income month stepper, pull-to-refresh, the
 * entry rows, profile and nickname editing, avatar crop and upload, logout, password change and
 * bound phone change. meTab and myInfo are shared with other tests. meTab waits until the nickname
 * shows, which marks the user as loaded. Tests that change account data register a fresh member
 * first, so the seeded account stays as the other tests expect it.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.activity.me.AddressListActivity;
import com.pritera.yunweishang.activity.me.BalanceActivity;
import com.pritera.yunweishang.activity.me.MeNameEditActivity;
import com.pritera.yunweishang.activity.me.MyClientActivity;
import com.pritera.yunweishang.activity.me.MyInfoActivity;
import com.pritera.yunweishang.activity.me.TeamIncomeActivity;
import com.pritera.yunweishang.activity.me.TotalIncomeActivity;
import com.pritera.yunweishang.activity.me.fund.CarFundActivity;
import com.pritera.yunweishang.activity.me.fund.TripFundActivity;
import com.pritera.yunweishang.activity.register.UpdateBindPhoneActivity;
import com.pritera.yunweishang.activity.register.UpdatePasswordActivity;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.manager.SettingsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import eu.janmuller.android.simplecropimage.CropImage;

/** The me tab, the profile, the avatar and the account (issue 10). */
public class MeTest extends AppTest {

    /** Logs in and shows the me tab once the user has loaded. */
    static MainActivity meTab(String phone, String password, final String nickName) throws Exception {
        // login returns the main intent, and the tab button then selects the me tab.
        final MainActivity main = open(login(phone, password));
        click(main, R.id.main_tab_me);
        // The nickname appearing is the sign that the user reply has arrived.
        waitFor(() -> nickName.equals(text(main, R.id.meName)));
        return main;
    }

    /** Opens the profile from the me tab. */
    static MyInfoActivity myInfo(MainActivity main) throws Exception {
        click(main, R.id.userInfoLayout);
        // started(main) gives the profile intent, which is opened here.
        return open(started(main));
    }

    @Test
    public void meTabShowsTheUserStepsTheMonthAndOpensEachEntry() throws Exception {
        final MainActivity main = meTab(PHONE, PASSWORD, "云小商");
        // Months are formatted the same way as the header text they are compared with.
        SimpleDateFormat title = new SimpleDateFormat("yyyy年MM月");
        Calendar month = Calendar.getInstance();
        final String now = title.format(month.getTime());
        // Calendar handles the year wrap, so going back from the first month gives the last month
        // of the year before.
        month.add(Calendar.MONTH, -1);
        final String before = title.format(month.getTime());
        waitFor(() -> now.equals(text(main, R.id.incomeMonthText)));
        assertTrue(text(main, R.id.balanceText).startsWith("¥"));
        // The seeded member is a silver member on the way to gold.
        assertEquals("升级为金卡会员", text(main, R.id.memberNextLevel));
        assertEquals(View.VISIBLE, main.findViewById(R.id.memberLevel).getVisibility());
        assertTrue(text(main, R.id.actionDateText).matches("会员活跃期截止至:\\d{4}-\\d\\d-\\d\\d .*"));
        // On the current month the forward button is disabled.
        assertFalse(main.findViewById(R.id.monthAdd).isEnabled());

        // A month the server refuses (the future) is stepped back: the next step back is last month.
        main.findViewById(R.id.monthAdd).performClick();
        // performClick goes past the disabled state, and the server refuses the future month with
        // the no-data toast.
        waitFor(() -> "该月暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        click(main, R.id.monthDelete);
        // One step back from there lands on last month, which shows that the refused month was not
        // kept.
        waitFor(() -> before.equals(text(main, R.id.incomeMonthText)));
        assertTrue(main.findViewById(R.id.monthAdd).isEnabled());
        click(main, R.id.monthAdd);
        waitFor(() -> now.equals(text(main, R.id.incomeMonthText)));
        assertFalse(main.findViewById(R.id.monthAdd).isEnabled());

        // Pull-to-refresh loads both again.
        ((TextView) main.findViewById(R.id.meName)).setText("");
        ((TextView) main.findViewById(R.id.incomeMonthText)).setText("");
        // Both texts are cleared first, so the wait can only pass once the refresh has reloaded
        // the user and the month.
        pull(main.findViewById(R.id.meRootLayout), true);
        waitFor(() -> "云小商".equals(text(main, R.id.meName)) && now.equals(text(main, R.id.incomeMonthText)));

        // The entries no other test opens from this tab.
        int[] rows = {R.id.totalIncomeLayout, R.id.balanceLayout, R.id.teamPerformanceLayout,
                R.id.meClientLayout, R.id.meAddLayout, R.id.meTripFundLayout, R.id.meCarFundLayout};
        Class<?>[] screens = {TotalIncomeActivity.class, BalanceActivity.class,
                TeamIncomeActivity.class, MyClientActivity.class, AddressListActivity.class, TripFundActivity.class,
                CarFundActivity.class};
        // rows and screens are parallel arrays: entry i must start screens[i].
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void savesTheProfileAndTheNickname() throws Exception {
        // A fresh account keeps profile changes away from the seeded data.
        String phone = register("资料会员", "abc123");
        MainActivity main = meTab(phone, "abc123", "资料会员");
        final MyInfoActivity info = myInfo(main);
        assertEquals(phone, text(info, R.id.activity_userinfo_phone));
        type(info, R.id.activity_userinfo_wxcode, "wx_new");
        click(info, R.id.activity_userinfo_save_change);
        // Saving finishes the profile and updates the stored user's wechat value.
        waitFor(() -> info.isFinishing() && "wx_new".equals(SettingsManager.getUser().wechat));

        final MyInfoActivity again = myInfo(main);
        assertEquals("wx_new", text(again, R.id.activity_userinfo_wxcode));
        click(again, R.id.activity_userinfo_network_name);
        final MeNameEditActivity edit = open(started(again));
        assertEquals("资料会员", text(edit, R.id.nameEdit));
        type(edit, R.id.nameEdit, "新昵称");
        click(edit, R.id.saveName);
        waitFor(edit::isFinishing);
        // The profile still open underneath shows the new nickname once the edit finishes.
        assertEquals("新昵称", text(again, R.id.activity_userinfo_network_name));
        // The me tab takes the new nickname as well, but asynchronously.
        waitFor(() -> "新昵称".equals(text(main, R.id.meName)));
        assertEquals("新昵称", SettingsManager.getUser().nickName);
    }

    @Test
    public void emptyNicknameOrWechatIsRefused() throws Exception {
        MyInfoActivity info = myInfo(meTab(PHONE, PASSWORD, "云小商"));
        type(info, R.id.activity_userinfo_wxcode, "");
        click(info, R.id.activity_userinfo_save_change);
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());
        type(info, R.id.activity_userinfo_network_name, "");
        click(info, R.id.activity_userinfo_save_change);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // The name editor is opened directly while the profile stays open.
        MeNameEditActivity edit = open(MeNameEditActivity.class, null);
        click(edit, R.id.clearBtn);
        click(edit, R.id.saveName);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        // No refused save finishes either screen.
        assertFalse(info.isFinishing() || edit.isFinishing());
    }

    @Test
    public void changesTheAvatar() throws Exception {
        String phone = register("头像会员", "abc123");
        final MainActivity main = meTab(phone, "abc123", "头像会员");
        MyInfoActivity info = myInfo(main);
        // After the pick, the intent the profile starts must be the crop screen.
        pickImage(info, R.id.activity_userinfo_head_layout);
        Intent crop = started(info);
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        CropImage cropper = open(crop);
        // Pressing the crop screen's save sets its result code and result intent.
        cropper.findViewById(eu.janmuller.android.simplecropimage.R.id.save).performClick();
        // The profile was recreated while the crop screen showed (as after a rotation): the new one
        // holds nothing of the pick and uploads the path the crop hands back.
        MyInfoActivity again = open(MyInfoActivity.class, info.getIntent());
        // The crop result goes to the recreated instance, as when returning to it.
        shadowOf(again).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> SettingsManager.getUser().headImage != null);
        // The uploaded avatar is fetched from the stored URL and decoded, and it must be 256
        // pixels square.
        try (InputStream in = new URL(SettingsManager.getUser().headImage).openStream()) {
            Bitmap avatar = BitmapFactory.decodeStream(in);
            assertEquals(256, avatar.getWidth());
            assertEquals(256, avatar.getHeight());
        }
    }

    @Test
    public void logsOutAndClearsTheCart() throws Exception {
        MyInfoActivity info = myInfo(meTab(PHONE, PASSWORD, "云小商"));
        // fillCart puts an item in the device cart, so logout can be seen to empty it.
        fillCart("202", 19.9f, 1);
        click(info, R.id.quit);
        assertEquals(LoginActivity.class.getName(), started(info).getComponent().getClassName());
        assertNull(SettingsManager.getUser());
        assertEquals("", JsonHelper.getToken());
        // Logout leaves the cart with no items.
        assertEquals(0, ShopCartManager.getInstance(info).totalCount());
    }

    @Test
    public void changesThePasswordAndLogsInWithTheNewOne() throws Exception {
        String phone = register("密码会员", "abc123");
        MyInfoActivity info = myInfo(meTab(phone, "abc123", "密码会员"));
        click(info, R.id.updatePassWord);
        UpdatePasswordActivity update = open(started(info));
        type(update, R.id.oldPassWord, "abc123");
        type(update, R.id.newPassWord, "xyz789");
        type(update, R.id.confirmNewPassWord, "xyz789");
        click(update, R.id.ensureUpdate);
        // A successful change leads to login with the user cleared.
        assertEquals(LoginActivity.class.getName(), started(update).getComponent().getClassName());
        assertNull(SettingsManager.getUser());

        // The new password logs in, and the old one below is refused by the server.
        login(phone, "xyz789");
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.activity_login_input_account, phone);
        type(login, R.id.activity_login_input_password, "abc123");
        click(login, R.id.activity_login_login);
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordMistakesAreRefused() throws Exception {
        login(PHONE, PASSWORD);
        UpdatePasswordActivity update = open(UpdatePasswordActivity.class, null);
        click(update, R.id.ensureUpdate);
        // An empty old password is reported as the field's error, not as a toast.
        assertEquals("密码不能为空", error(update, R.id.oldPassWord));
        type(update, R.id.oldPassWord, PASSWORD);
        type(update, R.id.newPassWord, "xyz789");
        type(update, R.id.confirmNewPassWord, "xyz788");
        click(update, R.id.ensureUpdate);
        assertEquals("两次输入的密码不一致，请校对", ShadowToast.getTextOfLatestToast());
        // A new password equal to the old one is refused before any request.
        type(update, R.id.newPassWord, PASSWORD);
        type(update, R.id.confirmNewPassWord, PASSWORD);
        click(update, R.id.ensureUpdate);
        assertEquals("新旧密码不能相同", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks and is refused by the server.
        type(update, R.id.oldPassWord, "wrong1");
        click(update, R.id.ensureUpdate);
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(update).getNextStartedActivity());
    }

    @Test
    public void changesTheBoundPhoneAndLogsInWithTheNewOne() throws Exception {
        String phone = register("换号会员", "abc123");
        MyInfoActivity info = myInfo(meTab(phone, "abc123", "换号会员"));
        click(info, R.id.updatePone);
        final UpdateBindPhoneActivity bind = open(started(info));
        final String newPhone = newPhone();
        // The new phone goes into this field, the code into the next one and the password into the
        // one after.
        type(bind, R.id.activity_register_step1_input_referrer_phone, newPhone);
        type(bind, R.id.activity_register_step1_input_verifycode, requestCode(bind, R.id.activity_register_step1_get_verifycode, newPhone));
        type(bind, R.id.activity_register_step1_input_phone, "abc123");
        // A successful change starts login with the new phone filled in.
        click(bind, R.id.activity_register_step1_next);
        LoginActivity login = open(started(bind));
        assertEquals(newPhone, text(login, R.id.activity_login_input_account));

        login(newPhone, "abc123");
        assertEquals(newPhone, SettingsManager.getUser().phone);
    }

    @Test
    public void aBadNewPhoneIsRefused() throws Exception {
        login(PHONE, PASSWORD);
        UpdateBindPhoneActivity bind = open(UpdateBindPhoneActivity.class, null);
        // Seven digits fail the phone check.
        type(bind, R.id.activity_register_step1_input_referrer_phone, "1391234");
        type(bind, R.id.activity_register_step1_input_phone, PASSWORD);
        type(bind, R.id.activity_register_step1_input_verifycode, "123456");
        click(bind, R.id.activity_register_step1_next);
        assertEquals("请输入正确的手机号码", error(bind, R.id.activity_register_step1_input_referrer_phone));
        // Only the phone field gets an error, and the password is accepted.
        assertNull(error(bind, R.id.activity_register_step1_input_phone));
        assertNull(shadowOf(bind).getNextStartedActivity());
        ((TextView) bind.findViewById(R.id.activity_register_step1_input_referrer_phone)).setError(null);
        // The get-code button runs the same phone check before asking for a code.
        click(bind, R.id.activity_register_step1_get_verifycode);
        assertEquals("请输入正确的手机号码", error(bind, R.id.activity_register_step1_input_referrer_phone));
    }
}
