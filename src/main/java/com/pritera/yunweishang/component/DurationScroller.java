/*
 * Scroller that runs every scroll for a fixed duration (1000 ms unless setDuration changes it)
 * while durationEnabled is true. When it is disabled, both startScroll overloads fall back to the
 * default duration or the one the caller passes.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    private int duration = 1000;
    private boolean durationEnabled = true;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDurationEnabled(boolean enabled) {
        durationEnabled = enabled;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        if (durationEnabled) {
            super.startScroll(startX, startY, dx, dy, duration);
        } else {
            super.startScroll(startX, startY, dx, dy);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        if (durationEnabled) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        } else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
