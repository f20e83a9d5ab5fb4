/*
 * Pager callbacks that keep the activity's shared state in step with paging. They set
 * pagerDragging from scroll events and, on a page switch, reset the page left behind before
 * updating currentIndex and the to-web button.
 */
package com.calnenix.android.imageviewer.activity;

import com.calnenix.android.imageviewer.component.LargeDetailViewPager;
import com.calnenix.android.imageviewer.component.ZoomImageView;

class PageChangeHandler implements LargeDetailViewPager.PageChangeListener {
    final ImageViewerActivity activity;

    PageChangeHandler(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 sets the flag; state 2 and any other state clear it.
        if (state == 1) {
            activity.pagerDragging = true;
        } else if (state == 2) {
            activity.pagerDragging = false;
        } else {
            activity.pagerDragging = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll frame sets the flag again, so it stays true until the next state change
        // other than 1.
        activity.pagerDragging = true;
    }

    @Override
    public void onPageSelected(int position, int prev) {
        ZoomImageView oldView = activity.adapter.viewsByPosition.get(prev);
        // Skipped when the previous page has no view, e.g. when the pager has already destroyed
        // it.
        if (oldView != null) {
            oldView.resetImage(oldView.bitmapHolder.getBitmap(), true);
        }
        activity.currentIndex = position;
        activity.updateToWebButton();
    }
}
