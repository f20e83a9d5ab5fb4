/*
 * Keeps MallTabFragment's tab highlight in step with swipes: when FixedViewPager selects a page,
 * its index becomes selectedTab and updateTabColors recolors the two tab labels; the scroll and
 * restore callbacks are ignored.
 */
package com.pritera.yunweishang.fragment;

import android.os.Parcelable;

import com.pritera.yunweishang.component.FixedViewPager;

class MallPageChangeListener
	implements FixedViewPager.OnPageChangeListener
{
		final MallTabFragment fragment;

		MallPageChangeListener(MallTabFragment malltabfragment)
		{
				fragment = malltabfragment;
		}

		@Override
		public void onPageScrollStateChanged(int state)
		{
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
				fragment.selectedTab = position;
				fragment.updateTabColors();
		}

		@Override
		public void onRestoreState(Parcelable parcelable)
		{
		}
}
