package com.pritera.yunweishang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would on this machine (README: mvn -q test -Dtest=Start): the stand-in
 * backend, then MyApplication and the launcher Activity of the manifest under Robolectric. Writes
 * what the screen shows to target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        StubBackend.start();
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The component class name from the launch intent is loaded by name; asSubclass throws
        // ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the Activity through create, start, postCreate, resume and visible, so the
        // window is laid out before it is measured below.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Runs work the screen posted during startup, so the capture shows its result rather than
        // the first frame.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // With the qualifiers above, the window is 360dp at xhdpi (2x), which gives a width of 720
        // px. createBitmap throws if either size is 0, so this step needs the layout pass from
        // setup.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // A one-element array lets the anonymous listener record the result, since captured locals
        // must be effectively final.
        final boolean[] copied = new boolean[1];
        try {
            PixelCopy.request(activity.getWindow(), bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int result) {
                    copied[0] = result == PixelCopy.SUCCESS;
                }
            }, new Handler(Looper.getMainLooper()));
            // The listener is delivered through a main-looper Handler, so the looper must run
            // before copied is read.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            copied[0] = false;
        }
        // The fallback draws the view hierarchy straight into the bitmap.
        if (!copied[0]) root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getName() + " -> " + png.getAbsolutePath());
        printTexts(root);
    }

    /**
     * A view that is INVISIBLE or GONE prunes its whole subtree, children included.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            // The transformation, for example password masking, turns the text into what the user
            // actually sees.
            if (text.getTransformationMethod() != null) shown = text.getTransformationMethod().getTransformation(shown, text);
            // Empty text falls back to the hint, shown in brackets; a view with neither prints
            // nothing.
            if (shown.length() > 0) System.out.println("  " + shown);
            else if (text.getHint() != null) System.out.println("  [" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
