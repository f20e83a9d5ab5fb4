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
		public void onPageScrollStateChanged(int i)
		{
		}

		@Override
		public void onPageScrolled(int i, float f, int j)
		{
		}

		@Override
		public void onPageSelected(int i)
		{
				fragment.selectedTab = i;
				fragment.updateTabColors();
		}

		@Override
		public void onRestoreState(Parcelable parcelable)
		{
		}
}
