/*
 * Covers the login screen and the account flows that end at it: login with the seeded and with a
 * newly registered account, field checks, password recovery, and the forced return to login when
 * the server rejects the session. Tests use AppTest's login and register helpers wherever the flow
 * itself isn't under test. Afterwards they read the stored user, account and token from
 * SettingsManager and JsonHelper.
 */
package com.pritera.yunweishang;

import static com.pritera.yunweishang.AppTest.click;
import static com.pritera.yunweishang.AppTest.open;
import static com.pritera.yunweishang.AppTest.started;
import static com.pritera.yunweishang.AppTest.type;
import static com.pritera.yunweishang.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.activity.register.FindPasswordStep1Activity;
import com.pritera.yunweishang.api.JsonHelper;
import com.pritera.yunweishang.manager.SettingsManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, registration, password recovery and the way back to login (issue 5). */
public class LoginTest extends AppTest {

    @Test
    public void logsInWithTheSeededAccount() {
        // login runs the whole sign-in, so the stored nickname, account and token are its result.
        AppTest.login(AppTest.PHONE, AppTest.PASSWORD);
        assertEquals("云小商", SettingsManager.getUser().nickName);
        assertEquals(AppTest.PHONE, SettingsManager.getAccount());
        assertFalse(JsonHelper.getToken().isEmpty());
    }

    @Test
    public void refusesAnEmptyFieldAndAWrongPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.activity_login_input_account, AppTest.PHONE);
        click(login, R.id.activity_login_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The empty password is caught before any request, so no loading dialog ever appears.
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());

        type(login, R.id.activity_login_input_password, "wrong");
        click(login, R.id.activity_login_login);
        // The wrong password is refused by the server, so the toast is awaited instead of read at
        // once.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen and stores no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SettingsManager.getUser());
    }

    @Test
    public void registersANewAccountAndLogsInWithIt() throws Exception {
        // register returns the phone it used, so each run signs in with a fresh account.
        String phone = AppTest.register("新会员", "abc123");
        AppTest.login(phone, "abc123");
        assertEquals("新会员", SettingsManager.getUser().nickName);
    }

    @Test
    public void resetsThePasswordAndLogsInWithTheNewOne() throws Exception {
        final String phone = "13800000004";
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.activity_login_find_password);
        final FindPasswordStep1Activity find = open(started(login));
        type(find, R.id.activity_find_password_step1_input_phone, phone);
        // requestCode presses the get-code button for this phone, and its result is typed into the
        // code field.
        type(find, R.id.activity_find_password_step1_input_verifycode,
                AppTest.requestCode(find, R.id.activity_find_password_step1_get_verifycode, phone));
        // The new password and its repeat are filled on this same screen before next is pressed,
        // and both must match.
        type(find, R.id.activity_find_password_step2_input_new_password, "654321");
        type(find, R.id.activity_find_password_step2_input_new_password_again, "654321");
        click(find, R.id.activity_find_password_step1_next);
        // A successful reset leads back to login.
        assertEquals(LoginActivity.class.getName(), started(find).getComponent().getClassName());

        // Logging in with the new password shows that it was saved.
        AppTest.login(phone, "654321");
    }

    @Test
    public void aCodeOneReplyReturnsToLogin() throws Exception {
        Intent intent = AppTest.login(AppTest.PHONE, AppTest.PASSWORD);
        // The server no longer knows the session.
        SettingsManager.getPreferences().edit().putString(JsonHelper.TOKEN_COOKIE, "expired").commit();
        MainActivity main = open(intent);
        // Opening the order tab sends a request. Its code one reply must start login, finish main
        // and clear both the user and the token.
        click(main, R.id.main_tab_order);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertNull(SettingsManager.getUser());
        assertEquals("", JsonHelper.getToken());
    }
}
