package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.login.LoginActivity;
import com.pritera.yunweishang.api.ApiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * Base of the job tests: starts the stand-in backend before each test and drops the replies still
 * on their way after it (the request queue outlives the test). Static helpers: waiting for
 * replies, typing and clicking, and a login through LoginActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seeded member (stubs/server/backend/seed.json). */
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    @Before
    public void startBackend() {
        StubBackend.start();
    }

    @After
    public void dropPendingReplies() {
        ApiManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    /** Runs the main looper (where Volley delivers) until condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity starts another screen and returns that intent. */
    public static Intent started(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Logs in through LoginActivity; returns the intent of the MainActivity it opens. */
    public static Intent login(String phone, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        type(login, R.id.activity_login_input_account, phone);
        type(login, R.id.activity_login_input_password, password);
        click(login, R.id.activity_login_login);
        Intent main = started(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // It has finished itself: gone, it no longer answers the not-logged-in broadcast.
        controller.pause().stop().destroy();
        return main;
    }
}
