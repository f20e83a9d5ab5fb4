/*
 * Drives SmsCodeTimer on a plain TextView by advancing the main looper's clock with idleFor. Start
 * disables the button and shows 60, each second lowers the count by one, the last second shows its
 * own text, and then the button is enabled again. A second start begins again at 60; cancel
 * freezes the text and leaves the button disabled.
 */
package com.pritera.yunweishang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeTimerTest {

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void ticksEverySecondDownToOneThenReenablesRestartsAndStopsOnCancel() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        SmsCodeTimer timer = new SmsCodeTimer(button);
        timer.start();
        // Advancing by zero runs only what is already due, which is the first tick shown at once
        // by start.
        wait(0);
        assertEquals("60秒后重试", button.getText().toString());
        assertFalse(button.isEnabled());
        // 58 seconds after the first tick, the count is 60 − 58 = 2.
        wait(58);
        assertEquals("2秒后重试", button.getText().toString());
        wait(1);
        assertEquals("获取1秒", button.getText().toString());
        assertFalse(button.isEnabled());
        wait(1);
        assertTrue(button.isEnabled());

        timer.start();
        wait(0);
        assertEquals("60秒后重试", button.getText().toString());
        wait(10);
        assertEquals("50秒后重试", button.getText().toString());
        timer.cancel();
        // Long after the count would have ended, nothing has changed, so cancel removed the
        // pending ticks.
        wait(120);
        assertEquals("50秒后重试", button.getText().toString());
        assertFalse(button.isEnabled());
    }
}
