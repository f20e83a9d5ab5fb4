/*
 * Abstract page source for LargeDetailViewPager. Subclasses create and destroy page objects by
 * position, report the page count, match views to objects, and save or restore state.
 * setPrimaryItem defaults to doing nothing, and the observer is only stored.
 */
package com.calnenix.android.imageviewer.adapter;

import android.os.Parcelable;
import android.view.View;

public abstract class BasePagerAdapter {
    private DataSetObserver observer;

    public abstract Object instantiateItem(View container, int position);

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract void startUpdate(View container);

    public abstract boolean isViewFromObject(View view, Object o);

    public abstract Parcelable saveState();

    public abstract void destroyItem(View container, int position, Object object);

    public abstract int getCount();

    public abstract void finishUpdate(View container);

    public void setPrimaryItem(View container, int position, Object object) {
        // do nothing
    }

    /**
     * Holds one observer; a later call replaces the earlier one.
     */
    public void setObserver(DataSetObserver observer) {
        this.observer = observer;
    }

    /**
     * Marker type with no methods of its own.
     */
    public interface DataSetObserver {
    }
}
