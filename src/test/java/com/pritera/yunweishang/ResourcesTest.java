package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    @Test
    public void imageViewerIdsKeepTheirPinnedNumbers() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(com.calnenix.android.imageviewer.R.layout.main, null);
        assertEquals(2131624122, root.getId());
        assertEquals(com.calnenix.android.imageviewer.R.layout.cropimage, R.layout.cropimage);
        View crop = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.cropimage, null);
        assertNotNull(crop.findViewById(com.calnenix.android.imageviewer.R.id.save));
    }
}
