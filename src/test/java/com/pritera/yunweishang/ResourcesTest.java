/*
 * Inflates every layout resource of the app into a throwaway FrameLayout under Robolectric, so
 * that any layout which cannot be built fails the test with its name attached.
 */
package com.pritera.yunweishang;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /** Its <fragment> tag needs a FragmentActivity host; DaibaodanTest opens the screen that has it. */
    private static final String NOT_HERE = "daibaodan_select_product";

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The public static int fields of R.layout are the layout IDs, so reflection covers every
        // layout, including ones added later, without editing this list.
        for (Field f : R.layout.class.getFields()) {
            if (NOT_HERE.equals(f.getName())) {
                continue;
            }
            try {
                // A parent is passed so that the root's layout_ attributes become FrameLayout
                // params instead of being dropped.
                inflater.inflate(f.getInt(null), new FrameLayout(RuntimeEnvironment.getApplication()), true);
            } catch (RuntimeException e) {
                // The wrapper names the failing layout, because the inflater's own exception
                // rarely says which resource it was building.
                throw new AssertionError("layout " + f.getName(), e);
            }
        }
    }
}
