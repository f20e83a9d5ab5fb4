/*
 * Base class for the Robolectric tests of the app's screens, which share state through static
 * fields and singletons. The opened screens, the Volley queue, the image loader's pending batch
 * and the animator list are reset after every test so one test cannot leak into the next, and
 * fillCart clears the cart before it fills it. Helpers drive the UI synchronously by idling the
 * main looper after each action, while waitFor polls the looper for replies that arrive from
 * background threads. Flows such as login and register chain screens by waiting for the intent one
 * screen started and opening it with open(Intent).
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.activity.order.PayEnsureActivity;
import com.pritera.yunweishang.activity.register.RegisterStep1Activity;
import com.pritera.yunweishang.activity.register.RegisterStep2Activity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the job tests: starts the stand-in backend before each test; after it, drops the replies
 * still on their way (the request queue outlives the test), closes the screens it opened and drops
 * the event buses (they outlive the test too).
 * Static helpers: opening screens, waiting for replies, typing and clicking, and a login through
 * LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seeded member (stubs/server/backend/seed.json). */
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    @Before
    public void startBackend() {
        StubBackend.start();
    }

    /** Screens opened through open(), closed after each test. */
    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void closeScreens() throws Exception {
        ApiManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Accepting every request makes cancelAll drop all of them, whatever their tag.
                return true;
            }
        });
        // A screen left resumed would still answer the not-logged-in broadcast in later tests.
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy must run in that order on a resumed activity.
            controller.pause().stop().destroy();
        }
        // Clearing keeps destroyed controllers from being destroyed again after the next test.
        opened.clear();
        // Runs after the screens are closed, so the held image batch is delivered now rather than
        // dropped.
        flushImageReplies();
        // Robolectric drops the frame message of a flight still running at the end of a test; the
        // animator's list would keep it, and a later start waits for frames nobody sends.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
    }

    /**
     * Runs the image replies the shared Volley ImageLoader holds back (it hands them on in a batch
     * 100 ms later). Robolectric drops what the main looper still holds when a test ends, and a
     * dropped batch would leave the loader waiting for it, handing on no image in later tests.
     */
    public static void flushImageReplies() {
        // 200 ms covers the loader's 100 ms batch delay twice over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Runs the main looper (where Volley delivers) until condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // Uses the wall clock rather than the looper's, because replies come from real threads
        // talking to the backend.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // idle runs everything due on the main looper, including Volley replies that
                // arrived since the last round.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                // The 20 ms sleep gives background threads time to deliver between polls.
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            // Assertion failures and runtime exceptions from the condition pass through unchanged,
            // while checked ones are wrapped so callers need not declare them.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The list inside a pull-to-refresh view. */
    public static ListView list(Activity activity, int id) {
        // The view with this id must be a PullToRefreshListView; any other view makes the cast
        // throw.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The list's own adapter (without the header and footer views around it). */
    public static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with header or footer views wraps its adapter in HeaderViewListAdapter, and
        // unwrapping makes positions count from the first data row.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The text a list row shows in the view id. */
    public static String rowText(ListView list, int row, int id) {
        // getView with a null convertView builds a fresh row, so the row does not need to be on
        // screen.
        return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Taps a row of the list (row 0 = first row below the header views). */
    public static void clickRow(ListView list, int row) {
        // performItemClick takes positions that include header views, so with one header, row 0 is
        // position 1.
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The error an input shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The shown row of a list whose view textId shows text, or null. */
    public static View row(ListView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            // Only children currently laid out are searched, so a row scrolled off screen returns
            // null.
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    /** The amount a text shows ("¥12.34", "+0.50", "累计提现：¥1.00"), in fen. */
    public static long fen(String text) {
        // Strips everything but digits, dot and minus, then rounds away float error: "累计提现：¥1.00"
        // becomes 1.00, that is 100 fen, and "+0.50" becomes 50.
        return Math.round(Double.parseDouble(text.replaceAll("[^0-9.-]", "")) * 100);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main looper before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks that the button refuses an empty and a wrong login password, then sends the right one. */
    public static void enterPassword(Activity activity, int input, int button) {
        // The empty password is refused by a toast at once, while the wrong one needs the server's
        // reply; the right one is sent without waiting, and the caller waits for its outcome.
        refused(activity, button, "请输入登录密码");
        type(activity, input, "wrong");
        click(activity, button);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, input, PASSWORD);
        click(activity, button);
    }

    /** Waits until no loading dialog (the screens' ProgressDialog) shows. */
    public static void loaded() {
        // Only ProgressDialogs that are still showing count, so other dialogs may stay open.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Taps the view, then an item of the picker it opens and of each picker that follows, as they load. */
    public static void pick(Activity activity, int id, int... items) {
        click(activity, id);
        for (int item : items) {
            // Taps the newest alert dialog, which after the first tap is the picker the previous
            // choice opened.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
            // Waiting out the loading dialog makes sure the next picker exists before its item is
            // tapped.
            loaded();
        }
    }

    /**
     * Opens the PayEnsureActivity the screen started, once its freight and balance have come: the
     * freight's reply sets the pay type back to WeChat, so a pay type is chosen only after it.
     */
    public static PayEnsureActivity payEnsure(Activity from) throws Exception {
        PayEnsureActivity pay = open(started(from));
        // Separate replies fill the two texts, so the wait checks the balance label and the ¥ of
        // the freight.
        waitFor(() -> text(pay, R.id.payEnsureYue).contains("可用余额") && text(pay, R.id.payFeightValue).contains("¥"));
        return pay;
    }

    /** Picks a picture for the view: the gallery in the chooser it opens, and a 400×300 PNG as its answer. */
    public static void pickImage(Activity activity, int id) throws Exception {
        // Item 1 of the chooser is the gallery, as the next assertion checks.
        pick(activity, id, 1);
        // Taking the intent removes it from the shadow's queue of started activities.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A real PNG file on disk lets the screen decode the picture from the returned file URI.
        File picture = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Taps the get-code button; waits for the code the server sends to phone and for the countdown; returns the code. */
    public static String requestCode(Activity activity, int button, String phone) throws Exception {
        // Counting the codes before the tap tells a new code from an earlier one, and the disabled
        // button shows the countdown has begun.
        int sent = StubBackend.smsCodes(phone).size();
        click(activity, button);
        waitFor(() -> StubBackend.smsCodes(phone).size() > sent && !activity.findViewById(button).isEnabled());
        return StubBackend.smsCode(phone);
    }

    /** Clicks a button (DialogInterface.BUTTON_…) of the newest alert dialog. */
    public static void confirmDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no member has yet. */
    public static String newPhone() {
        // Uses the last eight decimal digits of the nanosecond clock, zero-padded: 12345 gives
        // 13900012345.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    /** Clicks the button and checks the toast that refuses it. */
    public static void refused(Activity activity, int button, String message) {
        click(activity, button);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Drags a pull-to-refresh view down from its top (or up from its end) and lets go. */
    public static void pull(View view, boolean down) {
        // The drag starts 10 px inside the chosen edge and moves 40 px per step for 40 steps, 1600
        // px in all, toward the other edge.
        float from = down ? 10 : view.getHeight() - 10, step = down ? 40 : -40;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        for (int i = 1; i <= 40; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, from + i * step, 0));
        }
        // Lifting at the last position ends the gesture, letting the view act on the pull.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, from + 40 * step, 0));
    }

    /** Runs step with the network down: each connection goes to a proxy that hangs up at once. */
    public static void offline(Runnable step) throws Exception {
        // The default selector is kept so the finally block can restore it even if step throws.
        ProxySelector direct = ProxySelector.getDefault();
        // Port 0 picks a free port on the loopback address, with a backlog of 50.
        try (ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // Accepts and closes each connection until the socket is closed, when accept throws
            // and the thread ends.
            Thread hangUp = new Thread(() -> {
                try {
                    while (true) proxy.accept().close();
                } catch (IOException closed) {
                }
            });
            // As a daemon, the thread cannot keep the JVM alive.
            hangUp.setDaemon(true);
            hangUp.start();
            // Connections that consult the default ProxySelector now reach the hang-up socket and
            // fail.
            ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress(InetAddress.getLoopbackAddress(), proxy.getLocalPort())));
            step.run();
        } finally {
            // The try-with-resources has already closed the socket by now, which ends the hang-up
            // thread; the saved selector then serves later connections.
            ProxySelector.setDefault(direct);
        }
    }

    /** Waits until the activity starts another screen and returns that intent. */
    public static Intent started(final Activity activity) {
        // The array lets the lambda store what it polls, and getNextStartedActivity removes each
        // intent from the queue, so each is returned only once.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts a screen (resumed until the test ends). */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible, which leaves the screen
        // resumed.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Kept so that closeScreens can take the screen down after the test.
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must be explicit.
        return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Fills the local cart (kept by a singleton across tests) with amount pieces of a product. */
    public static void fillCart(String productId, float price, int amount) {
        // Clearing first keeps items from earlier tests from adding to the amount.
        ShopCartManager.getInstance(RuntimeEnvironment.getApplication()).clear();
        Product p = new Product();
        p.productId = productId;
        p.name = productId;
        p.retailPrice = price;
        for (int i = 0; i < amount; i++) ShopCartManager.getInstance(RuntimeEnvironment.getApplication()).addOne(p);
    }

    /** Logs in through LoginActivity; returns the intent of the MainActivity it opens. */
    public static Intent login(String phone, String password) {
        // The login screen is built here rather than through open, so it is destroyed by hand
        // below.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.activity_login_input_account, phone);
        type(login, R.id.activity_login_input_password, password);
        // Screens a test left resumed may have started others; only this login's next screen counts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(login, R.id.activity_login_login);
        Intent main = started(login);
        // started waits up to 15 s for the next screen, and this checks that the screen is
        // MainActivity.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // It has finished itself: gone, it no longer answers the not-logged-in broadcast.
        controller.pause().stop().destroy();
        return main;
    }

    /**
     * Registers a new member (referred by the seeded member 13800000002) through the registration
     * screens; returns its phone, which the login screen they end on holds.
     */
    public static String register(String nickName, String password) throws Exception {
        final String phone = newPhone();
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.activity_login_register);
        RegisterStep1Activity step1 = open(started(login));
        type(step1, R.id.activity_register_step1_input_phone, phone);
        // requestCode waits for the server to send a code to this phone and returns it, so the
        // code typed is the one actually sent.
        type(step1, R.id.activity_register_step1_input_verifycode, requestCode(step1, R.id.activity_register_step1_get_verifycode, phone));
        click(step1, R.id.activity_register_step1_next);

        RegisterStep2Activity step2 = open(started(step1));
        type(step2, R.id.activity_register_step2_input_nickname, nickName);
        type(step2, R.id.activity_register_step2_input_password, password);
        type(step2, R.id.activity_register_step2_ensure_password, password);
        // Every registered member gets the same name and ID number, and the referrer code YWS002.
        type(step2, R.id.registerName, "王五");
        type(step2, R.id.identityId, "110101199001011234");
        type(step2, R.id.invitationET, "YWS002");
        click(step2, R.id.activity_register_step2_register);
        // The login screen that step2 starts is opened through open, so it is closed with the
        // others after the test.
        LoginActivity again = open(started(step2));
        assertEquals(phone, ((TextView) again.findViewById(R.id.activity_login_input_account)).getText().toString());
        return phone;
    }
}
