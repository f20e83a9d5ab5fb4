/*
 * Drives the agent tools of the member area. It covers the invitation code and its copy to the
 * clipboard, the real-name application with two uploaded photos, a video's detail and its actions,
 * and adding, paging and deleting prospects. It also covers the image viewer with its pinch,
 * double-tap and swipe gestures. Each test logs in through AppTest, opens screens from the intents
 * their parents start, and idles the looper until server replies arrive. Two private helpers serve
 * the viewer test: page finds the image view the pager currently shows, and touch builds
 * multi-pointer touch events.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenix.android.imageviewer.activity.ImageViewerActivity;
import com.calnenix.android.imageviewer.component.LargeDetailViewPager;
import com.calnenix.android.imageviewer.component.ZoomImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.base.WebActivity;
import com.pritera.yunweishang.activity.me.MyInfoActivity;
import com.pritera.yunweishang.activity.me.intentuser.IntentUserActivity;
import com.pritera.yunweishang.activity.me.intentuser.IntentUserListActivity;
import com.pritera.yunweishang.activity.me.invitation.InvitationActivity;
import com.pritera.yunweishang.activity.me.invitation.RealNameActvity;
import com.pritera.yunweishang.activity.me.video.VideoDetailActivity;
import com.pritera.yunweishang.activity.me.video.VideoListActivity;
import com.pritera.yunweishang.model.Video;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** Invitation code, real name, videos, prospects and the image viewer (issue 12). */
public class AgentToolsTest extends AppTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void showsAndCopiesTheInvitationCode() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.meInvitationLayout);
        final InvitationActivity invitation = open(started(main));
        waitFor(() -> "YWS001".equals(text(invitation, R.id.invitationText)));
        // Each reload makes the code 5 px larger than the layout's 16 sp.
        final TextView code = (TextView) invitation.findViewById(R.id.invitationText);
        // This is 16 sp in pixels at the xhdpi density @Config sets, which makes the expected
        // sizes exact: 16 × 2 = 32 px, so the code shows at 37 px and at 42 px after one reload.
        final float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, invitation.getResources().getDisplayMetrics());
        assertEquals(size + 5, code.getTextSize(), 0.01f);
        click(invitation, R.id.createInvitation);
        // The text stays YWS001, so only the size change marks the end of the reload.
        waitFor(() -> code.getTextSize() != size + 5);
        assertEquals(size + 10, code.getTextSize(), 0.01f);
        // Tapping the tip copies the code, and the clipboard's first item must hold exactly the
        // shown code.
        click(invitation, R.id.invitationTip);
        assertEquals("已经复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YWS001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void appliesForRealNameWithTwoUploadedPhotos() throws Exception {
        // Two members, each with its own name and number: {phone, nickname, name, number}.
        String[][] members = {{"13800000006", "团长", "钱伍", "E12345678"}, {"13800000012", "代理小王", "王丽", "110101199202023456"}};
        for (String[] member : members) {
            login(member[0], PASSWORD);
            final RealNameActvity realName = open(RealNameActvity.class, null);
            // Each field is refused in order (name, number, front photo, back photo), and each
            // refusal is checked before that field is supplied.
            refused(realName, R.id.commitRealName, "请输入姓名");
            type(realName, R.id.userName, member[2]);
            refused(realName, R.id.commitRealName, "请输入证件号码");
            pick(realName, R.id.idSelectBtn, 1);
            assertEquals("护照", text(realName, R.id.certificateValue));
            type(realName, R.id.userIdenty, member[3]);
            refused(realName, R.id.commitRealName, "请上传证件正面图片");
            // The delete mark appears only once the picked picture is shown, so the wait covers
            // the upload.
            pickImage(realName, R.id.refundGoodsImage1);
            waitFor(() -> shown(realName, R.id.refundGoodsDelete1));
            refused(realName, R.id.commitRealName, "请上传证件反面图片");
            pickImage(realName, R.id.refundGoodsImage2);
            waitFor(() -> shown(realName, R.id.refundGoodsDelete2));
            // The success toast is read after the second photo, whose upload made it the latest
            // toast.
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

            click(realName, R.id.commitRealName);
            waitFor(realName::isFinishing);
            // RESULT_OK tells the caller that the application was sent.
            assertEquals(Activity.RESULT_OK, shadowOf(realName).getResultCode());
            // The info screen reached from the me tab must show the name and number just
            // submitted.
            MyInfoActivity info = MeTest.myInfo(MeTest.meTab(member[0], PASSWORD, member[1]));
            assertEquals(member[2], text(info, R.id.registerName));
            assertEquals(member[3], text(info, R.id.identityId));
        }
    }

    @Test
    public void opensAVideoAndActsOnIt() throws Exception {
        final MainActivity main = open(login(PHONE, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.meVideoShare);
        VideoListActivity videoList = open(started(main));
        final ListView videos = list(videoList, R.id.videoList);
        // Rows come from the server, so the test waits for the 品牌故事 row to be laid out before
        // tapping it.
        waitFor(() -> row(videos, R.id.videoName, "品牌故事") != null);
        View first = row(videos, R.id.videoName, "品牌故事");
        videos.performItemClick(first, videos.indexOfChild(first), 0);
        final VideoDetailActivity detail = open(started(videoList));
        // The detail loads the sharer's phone and name, and 13800000001 is the seeded member's
        // phone.
        waitFor(() -> "13800000001".equals(text(detail, R.id.userPhone)));
        assertEquals("云小商", text(detail, R.id.userName));

        // Tapping the QR image starts ImageViewerActivity with that image's URL as its only entry.
        click(detail, R.id.userEqCodeUrl);
        Intent viewer = started(detail);
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Arrays.asList("http://api.shop.example/img/qr-YWS001-1.png"), viewer.getStringArrayListExtra("ImageViewerActivity_urls"));
        // The header menu holds 分享给好友 at item 1, and choosing it reaches ShareUtil, which toasts
        // 未安装微信 because no WeChat app is installed here.
        click(detail, R.id.view_header_right);
        assertEquals("分享给好友", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(1));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        // The interest button hands the opened video, id 1, to IntentUserActivity under EX_VIDEO.
        click(detail, R.id.commitIntentData);
        Intent interest = started(detail);
        assertEquals(IntentUserActivity.class.getName(), interest.getComponent().getClassName());
        assertEquals(1, ((Video) interest.getSerializableExtra("EX_VIDEO")).videoId);

        // Buying finishes both the detail and the list and leaves MainActivity showing its Mall
        // fragment.
        click(detail, R.id.buyProduct);
        assertTrue(detail.isFinishing() && videoList.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Mall").isVisible());
    }

    @Test
    public void addsAProspectAndDeletesIt() throws Exception {
        // Using a new phone keeps the prospect from clashing with one another test left behind.
        final String phone = newPhone();
        Intent main = login(PHONE, PASSWORD);
        // As the video detail hands its video on.
        Video video = new Video();
        video.videoId = 1;
        video.invitationCode = "YWS001";
        final IntentUserActivity add = open(IntentUserActivity.class, new Intent().putExtra("EX_VIDEO", video));
        // Mistakes show as input errors rather than toasts, checked one field at a time: nickname,
        // then phone, then a five-digit phone.
        click(add, R.id.intentUserCommit);
        assertEquals("请输入昵称", error(add, R.id.intentUserNickName));
        type(add, R.id.intentUserNickName, "周九");
        click(add, R.id.intentUserCommit);
        assertEquals("请输入手机号码", error(add, R.id.intentUserPhone));
        type(add, R.id.intentUserPhone, "12345");
        click(add, R.id.intentUserCommit);
        assertEquals("请输入正确的手机号码", error(add, R.id.intentUserPhone));
        type(add, R.id.intentUserPhone, phone);
        click(add, R.id.intentUserCommit);
        // A valid prospect closes the form with a success toast.
        waitFor(add::isFinishing);
        assertEquals("添加意向用户成功", ShadowToast.getTextOfLatestToast());

        // The MainActivity intent from the login is opened only now, after the prospect exists, to
        // reach the list through the me tab.
        MainActivity me = open(main);
        click(me, R.id.main_tab_me);
        click(me, R.id.meIntentUser);
        IntentUserListActivity prospectList = open(started(me));
        final ListView prospects = list(prospectList, R.id.videoList);
        // Rows show the nickname with the phone in parentheses, for example 周九(13912345678).
        final String shown = "周九(" + phone + ")";
        waitFor(() -> row(prospects, R.id.intentUserNamePhone, shown) != null);
        // Delete is a button inside the row, separate from the row's own click.
        row(prospects, R.id.intentUserNamePhone, shown).findViewById(R.id.intentDeleteBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要删除意向客户", shadowOf(confirm).getMessage().toString());
        // The positive button confirms, and the row disappears once the list has reloaded.
        confirmDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "删除意向用户成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(prospects, R.id.intentUserNamePhone, shown) == null);
    }

    @Test
    public void pagesProspectsAfterAFailedPullAndADelete() throws Exception {
        // Sixteen prospects of 小周: two pages.
        login("13800000005", PASSWORD);
        Video video = new Video();
        video.videoId = 1;
        video.invitationCode = "YWS005";
        // Sixteen prospects fill one page of 15 plus one on a second page.
        for (int i = 0; i < 16; i++) {
            IntentUserActivity add = open(IntentUserActivity.class, new Intent().putExtra("EX_VIDEO", video));
            type(add, R.id.intentUserNickName, "意向" + i);
            type(add, R.id.intentUserPhone, newPhone());
            click(add, R.id.intentUserCommit);
            waitFor(add::isFinishing);
        }
        IntentUserListActivity prospectList = open(IntentUserListActivity.class, null);
        final PullToRefreshListView view = (PullToRefreshListView) prospectList.findViewById(R.id.videoList);
        final ListView prospects = view.getRefreshableView();
        waitFor(() -> rows(prospects).getCount() == 15);
        // Selecting row 14, the last one loaded, and idling lets the list reach its end before
        // pulling up.
        prospects.setSelection(14);
        shadowOf(Looper.getMainLooper()).idle();
        // The failed pull must leave the page counter alone, which the next pull proves by
        // bringing the sixteenth row.
        offline(() -> {
            pull(view, false);
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        pull(view, false);
        waitFor(() -> rows(prospects).getCount() == 16);

        // A delete on the first page reloads the list from its first page.
        String deleted = rowText(prospects, 0, R.id.intentUserNamePhone);
        // The first row's text is kept for the check below, and getView builds row 0 afresh, so
        // its delete button can be clicked even when it is not laid out.
        rows(prospects).getView(0, null, prospects).findViewById(R.id.intentDeleteBtn).performClick();
        confirmDialog(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "删除意向用户成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the loading dialog is gone, the list holds only its first page of 15 again, and
        // none of those rows is the deleted prospect.
        loaded();
        assertEquals(15, rows(prospects).getCount());
        for (int i = 0; i < 15; i++) assertNotEquals(deleted, rowText(prospects, i, R.id.intentUserNamePhone));
    }

    /** The page the pager shows. */
    private static ZoomImageView page(LargeDetailViewPager pager) {
        // Picks the child whose left edge equals currentItem × width, where the pager places the
        // current page; item 1 of a 480 px pager sits at left 480. Returns null if no child is
        // there.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return (ZoomImageView) pager.getChildAt(i);
        }
        return null;
    }

    /** A touch event at time t (ms) with one pointer per (x, y) pair. */
    private static void touch(View view, long t, int action, float... xy) {
        // xy holds x, y pairs, so 4 values make 2 pointers with ids 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event time is start plus t, so while the clock stands still between calls, the
        // events of one gesture are spaced by the differences of their t values.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + t, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void showsSwipesAndZoomsImages() {
        // Names not loaded before, so that no cache answers for the server.
        String name = "http://api.shop.example/img/viewer" + System.nanoTime();
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(name + "a.png", name + "b.png"));
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_detail", "http://api.shop.example/a");
        // Intents pair with urls by index: the first image gets WebActivity, the second an unknown
        // scheme.
        ArrayList<Intent> intents = new ArrayList<Intent>(Arrays.asList(web, new Intent(Intent.ACTION_VIEW, Uri.parse("nosuch://b"))));
        ImageViewerActivity viewer = open(ImageViewerActivity.class, new Intent()
                .putStringArrayListExtra("ImageViewerActivity_urls", urls).putParcelableArrayListExtra("ImageViewerActivity_intents", intents));
        final LargeDetailViewPager pager = (LargeDetailViewPager) viewer.findViewById(com.calnenix.android.imageviewer.R.id.imageViewPager);
        // Taken before any swipe, so image is the first page's view.
        final ZoomImageView image = page(pager);
        // The default image stands in until the server's arrives (Volley hands it on after 100 ms).
        final Bitmap placeholder = image.bitmapHolder.getBitmap();
        // Each round advances the clock 100 ms, because idle alone never reaches the delayed
        // delivery; polling stops once the bitmap differs from the placeholder.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.bitmapHolder.getBitmap() != placeholder;
        });
        // All gestures happen around the pager's center.
        float x = pager.getWidth() / 2f, y = pager.getHeight() / 2f;

        // Pinch open: the image grows by the fingers' spread.
        float[] spread = {100, 118, 177, 236, 295};
        // The fingers stay symmetric about the center, so each spread is half their distance: 200
        // px apart at first and 590 px at the end. The first finger goes down alone, 100 px above
        // center.
        touch(pager, 0, MotionEvent.ACTION_DOWN, x, y - 100);
        for (int i = 0; i < spread.length; i++) {
            // The second finger joins with ACTION_POINTER_DOWN for pointer index 1, and the later
            // events are moves 20 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            touch(pager, 10 + 20 * i, action, x, y - spread[i], x, y + spread[i]);
        }
        // The second finger lifts first at the final spread, then the first finger ends the
        // gesture.
        touch(pager, 130, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 295, x, y + 295);
        touch(pager, 140, MotionEvent.ACTION_UP, x, y - 295);
        // It takes hold once the spread has grown past the slop (236), then follows it: 590 / 236.
        assertEquals(2.5f, image.getScale(), 0.01f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A double tap on the zoomed image zooms back out, the next zooms in on the tapped point.
        float[] scales = {1, 3, 1};
        // Each double tap is two 50 ms taps 150 ms apart at the center, so the scale goes from 2.5
        // to 1, then to 3, then back to 1.
        for (float scale : scales) {
            touch(pager, 1000, MotionEvent.ACTION_DOWN, x, y);
            touch(pager, 1050, MotionEvent.ACTION_UP, x, y);
            touch(pager, 1150, MotionEvent.ACTION_DOWN, x, y);
            touch(pager, 1200, MotionEvent.ACTION_UP, x, y);
            assertEquals(scale, image.getScale(), 0.01f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }

        // The first image's intent can be opened; a swipe shows the second, whose intent nothing handles.
        View toWeb = viewer.findViewById(com.calnenix.android.imageviewer.R.id.toWeb);
        assertEquals(View.VISIBLE, toWeb.getVisibility());
        toWeb.performClick();
        assertEquals(WebActivity.class.getName(), started(viewer).getComponent().getClassName());
        // The swipe starts 120 px right of center and moves 40 px left every 20 ms, six times,
        // ending 120 px left of center: 240 px in 140 ms, which must turn the page.
        touch(pager, 2000, MotionEvent.ACTION_DOWN, x + 120, y);
        for (int i = 1; i <= 6; i++) touch(pager, 2000 + 20 * i, MotionEvent.ACTION_MOVE, x + 120 - 40 * i, y);
        touch(pager, 2140, MotionEvent.ACTION_UP, x - 120, y);
        assertEquals(1, pager.getCurrentItem());
        // The button's visibility follows the current page, so it is rechecked after the swipe.
        assertEquals(View.GONE, toWeb.getVisibility());

        // No images, or a start index past the last, close the viewer at once.
        assertTrue(open(ImageViewerActivity.class, new Intent().putStringArrayListExtra("ImageViewerActivity_urls", new ArrayList<String>())).isFinishing());
        // Index 2 is past both images, whose indexes are 0 and 1.
        assertTrue(open(ImageViewerActivity.class, new Intent().putStringArrayListExtra("ImageViewerActivity_urls", urls)
                .putExtra("ImageViewerActivity_index", 2)).isFinishing());
    }
}
