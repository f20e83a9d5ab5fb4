/*
 * Extends ViewPager with a page listener that also hears state restore, an auto-scroll handler,
 * and a scroller whose duration can be fixed. The constructor registers PageChangeForwarder on the
 * pager itself, creates AutoScrollHandler, and swaps in the scroller through reflection.
 * TabIndicator sets internalPageListener directly, and the user listener comes from
 * setViewPagerListener. onRestoreInstanceState passes the restored state to the user listener.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * ViewPager of the mall tabs. Page events go through PageChangeForwarder to the user listener
 * (setViewPagerListener) and then to the internal one (TabIndicator). The pager scrolls with a
 * DurationScroller, whose fixed duration AutoScrollHandler switches on for automatic page turns;
 * it is off otherwise, so swipes and tab taps keep ViewPager's own timing.
 */
public class FixedViewPager extends ViewPager {

    static final int AUTO_SCROLL_WHAT = 1;

    final AutoScrollHandler autoScrollHandler;
    /** Null when the pager's scroller could not be replaced. */
    DurationScroller durationScroller;
    OnPageChangeListener userPageListener;
    ViewPager.OnPageChangeListener internalPageListener;

    /** ViewPager's page events plus the restored state. */
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onRestoreState(Parcelable state);
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageChangeForwarder(this));
        autoScrollHandler = new AutoScrollHandler(this);
        durationScroller = new DurationScroller(context, new DecelerateInterpolator());
        durationScroller.setDurationEnabled(false);
        // ViewPager keeps its scroller in a private field and has no setter for it.
        try {
            // getDeclaredField looks only at ViewPager, where the field is declared. A missing or
            // inaccessible field ends in the catch below.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, durationScroller);
        } catch (Exception e) {
            // The pager then keeps its original scroller.
            durationScroller = null;
        }
    }

    public void setViewPagerListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // super runs first, so the user listener sees the pager with its state already restored.
        super.onRestoreInstanceState(state);
        if (userPageListener != null) {
            userPageListener.onRestoreState(state);
        }
    }
}
