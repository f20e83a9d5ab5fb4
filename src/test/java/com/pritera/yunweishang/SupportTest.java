/*
 * Exercises the support entries of the Me tab (share, phone call, feedback, About, QQ), the update
 * prompt and opened push notifications. Each one is checked through what it leaves behind: the
 * latest dialog or toast, or the next started intent. The update test sets the static result of
 * UmengUpdateAgent before the main screen opens, because that screen checks on its own. The test
 * restores that result in a finally block so that other tests see no update even when an assertion
 * fails.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.AboutUsActivity;
import com.pritera.yunweishang.activity.me.MyClientActivity;
import com.pritera.yunweishang.activity.me.TotalIncomeActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** Sharing the app, support, the update check and opened push notifications (issue 12). */
public class SupportTest extends AppTest {

    @Test
    public void sharesTheAppThroughWeChat() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.meShareLayout);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        // The first choice in the share list is the WeChat Moments entry.
        assertEquals("微信朋友圈", share.getListView().getAdapter().getItem(0));
        shadowOf(share).clickOnItem(0);
        // The WeChat SDK finds no WeChat app here.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void callsGivesFeedbackAndShowsTheVersion() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.mePhoneLayout);
        Intent call = started(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
        click(main, R.id.meFeedBackLayout);
        // The started intent carries the SENDTO intent in EXTRA_INTENT, as a chooser does, so the
        // inner intent is the one checked.
        Intent feedback = ((Intent) started(main).getParcelableExtra(Intent.EXTRA_INTENT));
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        click(main, R.id.meAboutLayout);
        AboutUsActivity about = open(started(main));
        assertEquals("示例商城v1.0", text(about, R.id.aboutVersion));
        // No QQ here to chat in.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.meQQ);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksForAnUpdateAndHandsItToTheDownloader() throws Exception {
        UpdateResponse update = new UpdateResponse();
        update.updateLog = "修复已知问题";
        update.path = "http://api.vendor.example/download/app.apk";
        // This must happen before login opens the main screen, whose own check reads this result.
        UmengUpdateAgent.setUpdateResult(UpdateStatus.Yes, update);
        try {
            // The main screen checks on its own, silently unless there is an update.
            MainActivity main = open(login(PHONE, PASSWORD));
            // Lets the update check's answer reach the screen and show its dialog.
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
            // The positive button must pass the very same response object to the downloader, and
            // the started intent must point at its path.
            confirmDialog(DialogInterface.BUTTON_POSITIVE);
            assertSame(update, UmengUpdateAgent.downloaded);
            assertEquals(update.path, started(main).getDataString());
            // An answer that comes after the user has left the screen shows nothing.
            main.checkUpdate(false);
            main.finish();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            UmengUpdateAgent.setUpdateResult(UpdateStatus.No, null);
        }
    }

    /** Opens a notification of the type, as the push SDK reports it; returns the screen started. */
    private static Intent openNotification(String type) {
        Application app = RuntimeEnvironment.getApplication();
        // The category and setPackage restrict the broadcast to this app's receiver. The JSON
        // extra carries the fields the receiver reads, and type chooses the screen.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA,
                        "{\"title\":\"通知\",\"summary\":\"内容\",\"type\":\"" + type + "\",\"ids\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // its own notification started, or null if there was none.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationStartsTheScreenItNames() {
        // Type 1 opens MyClientActivity, 2 opens TotalIncomeActivity, and 3 opens MainActivity on
        // the Me tab; type 0 and non-numeric types start nothing.
        assertEquals(MyClientActivity.class.getName(), openNotification("1").getComponent().getClassName());
        assertEquals(TotalIncomeActivity.class.getName(), openNotification("2").getComponent().getClassName());
        Intent main = openNotification("3");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Me", main.getStringExtra("EXTRA_KEY_TABPOSITION"));
        assertNull(openNotification("0"));
        assertNull(openNotification("x"));
    }
}
