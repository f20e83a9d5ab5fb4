/*
 * Lets a proxy pick products for the user passed in the "EXTRA_KEY_USER" extra. The embedded
 * MallFrament lists products, the cart items from ShopCartManager drive the running total, and the
 * confirm button opens ShopingCartListActivity only when the cart has items. EventBus messages
 * keep the total current: SHOP_ADD is re-posted as REFRESH_SHOPCART_COUNT, which recomputes the
 * total, and ORDER_REFRESH closes the screen. Pressing back shows a confirmation dialog instead of
 * leaving at once.
 */
package com.pritera.yunweishang.activity.me.daibaodan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.activity.order.ShopingCartListActivity;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.fragment.MallFrament;
import com.pritera.yunweishang.model.User;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.LogUtil;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;

import java.math.BigDecimal;
import java.util.List;

import de.greenrobot.event.EventBus;

public class DaibaodanSelectPorductActivity extends BaseActivity implements View.OnClickListener {

	User user;
    TextView sumText;
    View confirmButton;
    ViewGroup cartListRoot;
    MallFrament productFragment;

    /**
     * The total is the sum of amount × price. For example, 2 at 10 plus 3 at 5 gives 35 before
     * formatting, if formatPrice leaves those prices unchanged.
     */
    private void updateTotal(List<ShopCartItem> localUnpaidOrders) {
        // A null or empty cart shows a plain "0" without going through MoneyFormatter.
        if (localUnpaidOrders == null || localUnpaidOrders.size() == 0) {
            sumText.setText("0");
            return;
        }
        BigDecimal sumBigDecimal = new BigDecimal(0.0);
        for (int i = 0; i < localUnpaidOrders.size(); i++) {
            ShopCartItem data = localUnpaidOrders.get(i);
            // The amount is cut to an int before multiplying.
            BigDecimal num = new BigDecimal(data.getAmount().intValue());
            // Each price goes through MoneyFormatter.formatPrice first, so the total is built from
            // that formatted value, not the raw float.
            BigDecimal price = new BigDecimal(MoneyFormatter.formatPrice(data.getPrice().floatValue()));
            BigDecimal sub = num.multiply(price);
            sumBigDecimal = sumBigDecimal.add(sub);
        }

        // The sum is turned into a double only for display formatting. Accumulation stays in
        // BigDecimal.
        sumText.setText(MoneyFormatter.format(sumBigDecimal.doubleValue()));

    }

    /**
     * Must run after initViews, because it calls setUser on productFragment, which initViews looks
     * up.
     */
    private void initData() {
        user = (User) getIntent().getSerializableExtra(
                "EXTRA_KEY_USER");
        LogUtil.debug("===", "" + user);
        productFragment.setUser(user);
        setBackClickListener(new SelectProductButtonListener(this));
    }

    private void initViews() {
        setActivityTitle("选择商品");
        sumText = (TextView) findViewById(R.id.activity_place_an_order_bottom_sum_value);
        confirmButton = findViewById(R.id.activity_place_an_order_bottom_confirm);
        cartListRoot = (ViewGroup) findViewById(R.id.shopCartListRoot);
        productFragment = (MallFrament) getSupportFragmentManager().findFragmentById(R.id.productListFrament);
        confirmButton.setOnClickListener(this);
        // Shows the total for items already in the cart as soon as the screen opens.
        updateTotal(ShopCartManager.getInstance(this).listItems());
    }

    /**
     * The cancel and positive buttons are handled by SelectProductDismissListener and
     * SelectProductFinishListener.
     */
    public void showCancelDialog() {
        Dialog dialog = new AlertDialog.Builder(this).setMessage("中断报单后您可登录该代理账号继续报单，是否中断？")
                .setNegativeButton(getResources().getString(R.string.cancel), new SelectProductDismissListener(this))
                .setPositiveButton(getResources().getString(R.string.alertDialog_positive), new SelectProductFinishListener(this)).create();
        Window alertWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = alertWindow.getAttributes();
        // An alpha of 0.8 draws the whole dialog window at 80% opacity.
        lp.alpha = 0.8f;
        alertWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * super is not called, so back alone never finishes the activity; it only opens the dialog.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.activity_place_an_order_bottom_confirm:
                // 确认提交订单
                List<ShopCartItem> list = ShopCartManager.getInstance(this).listItems();
                // An empty cart only shows a toast and stays on this screen.
                if(list.size() > 0) {
                    Intent intent = new Intent(DaibaodanSelectPorductActivity.this, ShopingCartListActivity.class);
                    // The cart screen receives the user, this class's simple name as
                    // EXTRA_KEY_TAG, and ACTION_KEY 2000.
                    intent.putExtra("EXTRA_KEY_USER", user);
                    intent.putExtra("EXTRA_KEY_TAG", "DaibaodanSelectPorductActivity");
                    intent.putExtra("ACTION_KEY", 2000);
                    startActivity(intent);
                }else{
                    ToastUtil.show(getApplicationContext(), "您还没选择商品");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daibaodan_select_product);
        // initViews runs first so that productFragment exists when initData calls setUser.
        initViews();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, matching the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage eventBusMessage) {
        switch (eventBusMessage.message) {
            case BaseEventBusMessage.SHOP_ADD: {
                // This activity is registered too, so it also receives this post. Adding an item
                // therefore ends with the REFRESH_SHOPCART_COUNT case recomputing the total.
                EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                break;
            }
            case BaseEventBusMessage.REFRESH_SHOPCART_COUNT: {
                updateTotal(ShopCartManager.getInstance(this).listItems());
                break;
            }
            case BaseEventBusMessage.ORDER_REFRESH:
            {
                // ORDER_REFRESH closes this screen.
                finish();
                break;
            }
            default:
                break;
        }
    }
    
}
