package com.pritera.yunweishang;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /**
     * Layouts that cannot inflate here yet: their custom views come with the components
     * (LargeDetailViewPager, TabIndicator/FixedViewPager, WaveView), and the <fragment> tag needs
     * a FragmentActivity host.
     */
    private static final List<String> NOT_HERE = Arrays.asList(
            "activity_image_viewer", "tab_mall_layout", "me_fragment_v2", "daibaodan_select_product");

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Field f : R.layout.class.getFields()) {
            if (NOT_HERE.contains(f.getName())) {
                continue;
            }
            try {
                inflater.inflate(f.getInt(null), new FrameLayout(RuntimeEnvironment.getApplication()), true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + f.getName(), e);
            }
        }
    }
}
