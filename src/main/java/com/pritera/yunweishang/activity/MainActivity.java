/*
 * Hosts the three tab fragments in one container and switches between them by show and hide, so
 * each keeps its state once created. It keeps the cart badge in step with ShopCartManager. The
 * extra on each intent, the tab bar's clicks and EventBus messages all choose the tab through
 * selectTab. An add-to-cart message starts the flight animation into the cart icon.
 */
package com.pritera.yunweishang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.component.CartFlyAnimator;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.fragment.BaseFragment;
import com.pritera.yunweishang.fragment.IncomeOverviewFragment;
import com.pritera.yunweishang.fragment.MallTabFragment;
import com.pritera.yunweishang.fragment.OrderListFragment;
import com.pritera.yunweishang.model.eventbusmessage.AddShopMessage;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

/**
 * The main screen: mall, orders and me tabs over a bottom tab bar, and the cart button with its
 * item count on the mall tab. The tab comes from the extra "EXTRA_KEY_TABPOSITION" (a TabPosition
 * name) and from the messages 200, 205 and 213.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public enum TabPosition {
        Mall, Order, Me
    }

    /**
     * Indexed by TabPosition.ordinal(), so the array order must match the enum order.
     */
    private TextView[] tabViews;
    /**
     * Null until the first selectTab, so that first call never returns early.
     */
    private TabPosition currentTab;
    private View cartLayout, cartIcon;
    private TextView cartCountText;
    private CartFlyAnimator cartFlyAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabViews = new TextView[]{(TextView) findViewById(R.id.main_tab_mall),
                (TextView) findViewById(R.id.main_tab_order), (TextView) findViewById(R.id.main_tab_me)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        cartLayout = findViewById(R.id.main_cart);
        cartIcon = findViewById(R.id.main_cart_icon);
        cartCountText = (TextView) findViewById(R.id.main_cart_count);
        cartLayout.setOnClickListener(this);
        cartFlyAnimator = new CartFlyAnimator(this);
        refreshCartCount();
        EventBus.getDefault().register(this);
        // Mall is the default when the launching intent names no tab.
        selectTab(tabOf(getIntent(), TabPosition.Mall));
        checkUpdate(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A new intent without the extra keeps the current tab. setIntent makes later getIntent
        // calls return this intent.
        selectTab(tabOf(intent, currentTab));
    }

    private static TabPosition tabOf(Intent intent, TabPosition fallback) {
        String name = intent.getStringExtra("EXTRA_KEY_TABPOSITION");
        // The extra must be exactly Mall, Order or Me; valueOf throws on any other string.
        return name == null ? fallback : TabPosition.valueOf(name);
    }

    /**
     * Shows the fragment of the tab (created on its first selection), hides the others and tells
     * each fragment whether it is now shown.
     */
    final void selectTab(TabPosition position) {
        if (position == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        BaseFragment shown = null;
        for (TabPosition tab : TabPosition.values()) {
            // Fragments are found by their tag, the tab name, so one already held by the fragment
            // manager is shown again rather than added twice.
            BaseFragment fragment = (BaseFragment) fm.findFragmentByTag(tab.name());
            if (tab == position) {
                if (fragment == null) {
                    fragment = tab == TabPosition.Mall ? new MallTabFragment()
                            : tab == TabPosition.Order ? new OrderListFragment() : new IncomeOverviewFragment();
                    transaction.add(R.id.main_content, fragment, tab.name());
                } else {
                    transaction.show(fragment);
                }
                shown = fragment;
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
                fragment.onHide();
            }
            tabViews[tab.ordinal()].setTextColor(getResources().getColor(
                    tab == position ? R.color.main_color : R.color.tab_unselect_text_color));
        }
        // Committing now, rather than later, adds or shows the fragment before onShow runs below.
        // Allowing state loss lets a message or a new intent switch tabs even after the state has
        // been saved.
        transaction.commitNowAllowingStateLoss();
        currentTab = position;
        // shown is never null here, because the loop sets it on the matching tab.
        shown.onShow();
        cartLayout.setVisibility(position == TabPosition.Mall ? View.VISIBLE : View.GONE);
    }

    /** The badge shows the number of items in the cart, and hides at zero. */
    private void refreshCartCount() {
        int count = ShopCartManager.getInstance(this).totalCount();
        cartCountText.setText(String.valueOf(count));
        // At zero the badge hides instead of showing 0.
        cartCountText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_mall:
                selectTab(TabPosition.Mall);
                break;
            case R.id.main_tab_order:
                selectTab(TabPosition.Order);
                break;
            case R.id.main_tab_me:
                selectTab(TabPosition.Me);
                break;
            case R.id.main_cart:
                startActivity(new Intent(this, ShopingCartListActivity.class));
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage message) {
        // Codes not listed here are ignored.
        switch (message.message) {
            case BaseEventBusMessage.SHOP_ADD:
                // A product was added: its image flies to the cart; the flight posts 101 when it ends.
                AddShopMessage addShopMessage = (AddShopMessage) message;
                cartFlyAnimator.flyToCart(addShopMessage.drawable, addShopMessage.location, cartIcon);
                break;
            case BaseEventBusMessage.REFRESH_SHOPCART_COUNT:
                refreshCartCount();
                break;
            case BaseEventBusMessage.SHOW_PRODUCT_TAB:
                selectTab(TabPosition.Mall);
                break;
            case BaseEventBusMessage.SHOW_ORDERLIST_TAB:
                selectTab(TabPosition.Order);
                break;
            case BaseEventBusMessage.SHOW_ME_TAB:
                selectTab(TabPosition.Me);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // BaseActivity.onDestroy checks isRegistered, so unregistering here first does not lead to
        // a second unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
