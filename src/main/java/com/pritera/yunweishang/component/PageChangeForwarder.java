/*
 * Forwards every ViewPager page-change callback of a FixedViewPager to two listeners stored on
 * that pager, userPageListener and then internalPageListener, skipping whichever is null. All
 * three callbacks keep that order, so the user listener sees each event before the internal one.
 * Both fields are read on every call, so replacing either one on the pager takes effect from the
 * next event without registering this forwarder again.
 */
package com.pritera.yunweishang.component;

import android.support.v4.view.ViewPager;

class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    final FixedViewPager pager;

    PageChangeForwarder(FixedViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrollStateChanged(state);
        }
        if (pager.internalPageListener != null) {
            pager.internalPageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (pager.internalPageListener != null) {
            pager.internalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pager.userPageListener != null) {
            pager.userPageListener.onPageSelected(position);
        }
        if (pager.internalPageListener != null) {
            pager.internalPageListener.onPageSelected(position);
        }
    }
}
