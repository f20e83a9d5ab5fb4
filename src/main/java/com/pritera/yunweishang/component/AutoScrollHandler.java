/*
 * Runs the carousel of a FixedViewPager. Each AUTO_SCROLL_WHAT message moves the pager one page
 * forward with animation, wrapping from the last page to page 0, and then posts itself again after
 * 7000 ms so the loop continues.
 */
package com.pritera.yunweishang.component;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final FixedViewPager pager;

    AutoScrollHandler(FixedViewPager viewPager) {
        pager = viewPager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FixedViewPager.AUTO_SCROLL_WHAT) {

            // 如果Adapter为null, 或者Item数不超过1个, 不轮播
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                if (pager.durationScroller != null) {
                    // Turns the fixed duration back on so the automatic page turn uses the
                    // scroller's own duration, not the one ViewPager passes in.
                    pager.durationScroller.setDurationEnabled(true);
                }

                int curPages = pager.getAdapter().getCount();
                int display = pager.getCurrentItem();
                // With 3 pages, display 0 goes to 1 and 1 goes to 2, while 2 (the last) wraps to
                // 0.
                if (display < curPages - 1) {
                    // 没到最后一页, 继续翻页
                    pager.setCurrentItem(display + 1, true);
                } else {
                    // 滚到最后一页了, 切换到第一页
                    pager.setCurrentItem(0, true);
                }
            }

            // Posted again even when the adapter is null or has one item, so scrolling starts once
            // more pages exist.
            sendEmptyMessageDelayed(FixedViewPager.AUTO_SCROLL_WHAT, 7000);
        }
        super.handleMessage(msg);
    }
}
