/*
 * Draws a single filled bar whose position tracks a FixedViewPager through its page callbacks.
 * setViewPager registers this view as the pager's internal listener and takes the current page.
 * onPageScrolled and onPageSelected store the position and offset and invalidate, and onDraw turns
 * them into the bar's left edge. bindTab sets the text whose measured width sizes the bar.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;

/**
 * A bar under the tabs of a FixedViewPager that follows the pages as they scroll. Each page has a
 * cell of equal width; the bar is as wide as the bound tab's text plus the given padding (dp) on
 * each side, centred in the cell, and as high as this view.
 */
public class TabIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FixedViewPager viewPager;
    private TextView tab;
    private int padding;
    private int position;
    private float positionOffset;

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.main_color));
    }

    public void bindTab(TextView tab, int paddingDp) {
        this.tab = tab;
        // Converts dp to pixels with the screen density, so 8 dp at density 2 gives 16 px. The
        // cast drops any fraction.
        this.padding = (int) (paddingDp * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** Follows the pager through its internal page listener. */
    public void setViewPager(FixedViewPager pager) {
        viewPager = pager;
        pager.internalPageListener = this;
        position = pager.getCurrentItem();
        positionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with at least one page is set, which also keeps the
        // division below from using zero.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
            return;
        }
        float cellWidth = (float) getWidth() / viewPager.getAdapter().getCount();
        float barWidth = cellWidth;
        if (tab != null) {
            // The bar never exceeds its cell, and without a bound tab it fills the cell. The one
            // bound tab sizes the bar on every page.
            barWidth = Math.min(cellWidth, tab.getPaint().measureText(tab.getText().toString()) + 2 * padding);
        }
        // With a width of 300 and 3 pages, cells are 100 wide. A bar of 60, halfway from page 0 to
        // page 1 (offset 0.5), starts at 0.5 * 100 + 20 = 70.
        float left = (position + positionOffset) * cellWidth + (cellWidth - barWidth) / 2;
        canvas.drawRect(left, 0, left + barWidth, getHeight(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Resetting the offset places the bar exactly in the selected cell.
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
