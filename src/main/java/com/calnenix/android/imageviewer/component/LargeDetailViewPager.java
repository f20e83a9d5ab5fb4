/*
 * Lays out adapter pages side by side at the pager's own size, page n starting at n × width, and
 * scrolls the content so the current page fills the view. setCurrentItem and onMeasure both call
 * populate, which keeps only the current page and its neighbours alive through the adapter's
 * startUpdate, instantiateItem, destroyItem, setPrimaryItem and finishUpdate cycle. A drag moves
 * scrollX directly. On release, setCurrentItem starts a Scroller animation that computeScroll
 * advances each frame, reporting offsets to the listener and returning the state to idle when it
 * ends.
 */
package com.calnenix.android.imageviewer.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.calnenix.android.imageviewer.adapter.BasePagerAdapter;

import java.util.ArrayList;

/**
 * Horizontal pager over a BasePagerAdapter. Pages are as large as the pager and lie side by side;
 * the current page and its two neighbours are kept instantiated. The pager takes the touch events
 * its owner hands to onTouchEvent (the image viewer passes them on only while the image does not
 * need them), and reports drags, scrolls and page changes to its PageChangeListener.
 */
public class LargeDetailViewPager extends ViewGroup {

    public interface PageChangeListener {
        /** 0 idle, 1 dragged by the user, 2 settling on a page. */
        void onPageScrollStateChanged(int state);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position, int previous);
    }

    /**
     * Pairs the object returned by instantiateItem with its page position. items holds one entry
     * per live page, in no set order.
     */
    static class ItemInfo {
        final Object object;
        final int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private static final int SETTLE_DURATION = 300;

    private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private BasePagerAdapter adapter;
    private PageChangeListener listener;
    private int currentItem;
    private int scrollState;
    private VelocityTracker velocityTracker;
    private boolean tracking, dragging;
    private float downX, lastX;

    public LargeDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Four times the system minimum, so only a clear fling jumps to the next page; a slower
        // release snaps to the nearest page.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(BasePagerAdapter adapter) {
        // Old pages are destroyed through the old adapter before it is replaced. The new adapter's
        // pages are created by populate on the measure that requestLayout triggers.
        if (this.adapter != null) {
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        items.clear();
        this.adapter = adapter;
        currentItem = 0;
        scrollTo(0, 0);
        requestLayout();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the page; smoothly settles there when asked and the pager has been laid out. A page
     * the adapter does not have is ignored (the image viewer then finishes on its bad index).
     */
    public void setCurrentItem(int item, boolean smooth) {
        // With no adapter the count is 0, so every index is ignored.
        int count = adapter == null ? 0 : adapter.getCount();
        if (item < 0 || item >= count) {
            return;
        }
        int previous = currentItem;
        currentItem = item;
        // populate runs before scrolling so the target page exists by the time it comes into view.
        populate();
        int destX = item * getWidth();
        // Before the first layout the width is 0, so the move is immediate; onSizeChanged later
        // scrolls to currentItem × the real width.
        if (smooth && getWidth() > 0) {
            setScrollState(2);
            scroller.startScroll(getScrollX(), 0, destX - getScrollX(), 0, SETTLE_DURATION);
            invalidate();
        } else {
            scrollTo(destX, 0);
        }
        // Selection is reported only when the index actually changes, with the old index as
        // previous.
        if (previous != item && listener != null) {
            listener.onPageSelected(item, previous);
        }
    }

    /** Keeps the current page and its neighbours instantiated and destroys the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        // Example: currentItem 0 of 5 pages keeps pages 0 and 1; currentItem 4 keeps pages 3 and
        // 4; currentItem 2 keeps pages 1 to 3.
        int first = Math.max(0, currentItem - 1);
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        adapter.startUpdate(this);
        // The loop runs backwards so that removing by index does not skip the next entry.
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo ii = items.get(i);
            if (ii.position < first || ii.position > last) {
                items.remove(i);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = first; position <= last; position++) {
            if (infoForPosition(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        ItemInfo current = infoForPosition(currentItem);
        if (current != null) {
            adapter.setPrimaryItem(this, currentItem, current.object);
        }
        adapter.finishUpdate(this);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : items) {
            // Children are matched to pages through the adapter, because only the adapter knows
            // which view belongs to which object.
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // populate runs before the children are measured, so pages created here are measured in
        // the same pass.
        populate();
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii != null) {
                // Example: with width 720, page 2 spans x 1440 to 2160, and scrollX 1440 brings it
                // into view.
                child.layout(ii.position * width, 0, (ii.position + 1) * width, height);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A settle animation aimed at the old width's offset is dropped, and the current page is
        // realigned to the new width.
        scroller.abortAnimation();
        scrollTo(currentItem * w, 0);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while the settle animation runs; each frame scrolls,
        // reports the offset and schedules the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            pageScrolled(scroller.getCurrX());
            postInvalidateOnAnimation();
        } else if (scrollState == 2) {
            setScrollState(0);
        }
    }

    private void pageScrolled(int scrollX) {
        int width = getWidth();
        if (width > 0 && listener != null) {
            // Example: width 720 and scrollX 1000 give position 1, offsetPixels 280 and an offset
            // of about 0.39.
            int position = scrollX / width;
            int offsetPixels = scrollX - position * width;
            listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        // Only a change is reported, so setting the same state again stays silent.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    /** Drags the pages with the finger; on release settles on the nearest page or the flung one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = adapter == null ? 0 : adapter.getCount();
        int width = getWidth();
        // With nothing to page, or before the first layout, the event is declined.
        if (count == 0 || width == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getActionMasked();
        // A gesture may reach the pager only part way, so its first event starts the tracking.
        if (action == MotionEvent.ACTION_DOWN || !tracking) {
            // A touch stops any running settle animation, so the finger takes over from where the
            // pages are now.
            scroller.abortAnimation();
            downX = lastX = event.getX();
            tracking = true;
            dragging = false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Movement within the touch slop is not treated as a drag, so a tap does not
                // scroll the pages.
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    // lastX restarts at the point where the slop was passed, so the pages do not
                    // jump by the slop distance.
                    lastX = x;
                    setScrollState(1);
                }
                if (dragging) {
                    // A finger moving left, so x falls, increases scrollX, and the result is
                    // clamped to 0 through (count − 1) × width. Example: scrollX 720, lastX 300
                    // and x 250 give 770.
                    int scrollX = (int) Math.max(0, Math.min(getScrollX() + lastX - x, (count - 1) * width));
                    lastX = x;
                    scrollTo(scrollX, 0);
                    pageScrolled(scrollX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    // The page position as a fraction; for example, scrollX 936 at width 720 gives
                    // 1.3.
                    float exact = (float) getScrollX() / width;
                    int target;
                    // A fast enough fling on ACTION_UP picks a page by direction, and CANCEL
                    // always snaps to the nearest page. Example with exact 1.3: a velocity of
                    // −2000 (leftward) targets 2, +2000 targets 1, and a slow release rounds to 1.
                    if (Math.abs(velocity) > minFlingVelocity && action == MotionEvent.ACTION_UP) {
                        target = velocity < 0 ? (int) Math.floor(exact) + 1 : (int) Math.floor(exact);
                    } else {
                        target = Math.round(exact);
                    }
                    // The target is held within one page of currentItem and inside the adapter's
                    // range, so one gesture moves at most one page.
                    target = Math.max(currentItem - 1, Math.min(target, Math.min(currentItem + 1, count - 1)));
                    setCurrentItem(target, true);
                }
                // The tracker is released at every gesture end; the next event obtains a new one
                // and starts tracking afresh.
                tracking = false;
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
