/*
 * Hosts two swipeable pages in a FixedViewPager, hot sale at index 0 and the category mall at
 * index 1. Tab taps, page swipes and an EventBus message all set selectedTab, and updateTabColors
 * reads it to highlight the matching label. inflateContent builds the views and pager, attaches
 * listeners, then registers with EventBus; onDestroy unregisters.
 */
package com.pritera.yunweishang.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.component.FixedViewPager;
import com.pritera.yunweishang.component.TabIndicator;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MallTabFragment extends BaseFragment implements View.OnClickListener {

    TextView categoryText, hotText;
    View categoryLine, hotLine;
    BaseFragment mallFragment, hotSaleFragment;
    private FixedViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private TabIndicator tabIndicator;

    /**
     * Index of the highlighted tab: 0 is the hot-sale page and 1 the category page, matching the
     * order in which fragments are added.
     */
    int selectedTab;

    private void initViews(ViewGroup parent) {
        categoryText = (TextView) parent.findViewById(R.id.tabCategryText);
        hotText = (TextView) parent.findViewById(R.id.tabHotText);
        categoryLine = parent.findViewById(R.id.tabCategryLine);
        hotLine = parent.findViewById(R.id.tabHotLine);
        tabIndicator = (TabIndicator)parent.findViewById(R.id.mallTabIndicator);

        tabIndicator.bindTab(categoryText,10);

        viewPager = (FixedViewPager) parent.findViewById(R.id.mallViewPager);
        viewPager.setOffscreenPageLimit(2);

        fragments = new ArrayList<Fragment>();
        mallFragment = new MallFrament();
        hotSaleFragment = new HotSaleFragment();
        // This add order fixes the page indices that onClick, updateTabColors and the page
        // listener rely on: hotSaleFragment is page 0, mallFragment page 1.
        fragments.add(hotSaleFragment);
        fragments.add(mallFragment);
        MallPagerAdapter mallPagerAdapter = new MallPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mallPagerAdapter);

        tabIndicator.setViewPager(viewPager);

    }

    private void initTabs() {

    }

    private void setListeners() {
        categoryText.setOnClickListener(this);
        hotText.setOnClickListener(this);
        viewPager.setViewPagerListener(new MallPageChangeListener(this));
    }

    /**
     * Both labels are reset to the unselected color first, then only the one for selectedTab is
     * colored; any value other than 0 or 1 leaves both unselected.
     */
    final void updateTabColors() {
        categoryText.setTextColor(getResources().getColor(R.color.tab_unselect_text_color));
        hotText.setTextColor(getResources().getColor(R.color.tab_unselect_text_color));

        if (selectedTab == 0) {
            hotText.setTextColor(getResources().getColor(R.color.main_color));
        } else if (selectedTab == 1) {
            categoryText.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void inflateContent(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        layoutInflater.inflate(R.layout.tab_mall_layout, viewGroup);
        initViews(viewGroup);
        initTabs();
        setListeners();
        // Registration comes after the views exist, since onEventMainThread uses categoryText and
        // the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets selectedTab, moves the pager and recolors; for example, tapping
        // categoryText sets 1, shows mallFragment and highlights categoryText.
        switch (v.getId()) {
            case R.id.tabCategryText:
                selectedTab = 1;
                viewPager.setCurrentItem(selectedTab);
                updateTabColors();
                break;
            case R.id.tabHotText:
                selectedTab = 0;
                viewPager.setCurrentItem(selectedTab);
                updateTabColors();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in inflateContent, so the bus keeps no reference to this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage baseEventBusMessage) {
        // SHOW_PRODUCT_TAB is handled as a tap on categoryText, switching to the category page;
        // other messages are ignored.
        switch (baseEventBusMessage.message){
            case BaseEventBusMessage.SHOW_PRODUCT_TAB:
                onClick(categoryText);
                break;
        }
    }


    private class MallPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;

        public MallPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            // A null fragment list reports zero pages.
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

}
