/*
 * Lets the user pick one of three pay options, each layout toggling its own check view, and pays
 * an order through the helper matching the choice. The order comes from the "order" extra or, if
 * missing, is requested by the "orderid" extra. selectedPayId carries the choice from the option
 * clicks to the confirm click, and a PAY_SUCCESS event on the bus closes the screen with a toast.
 */
package com.pritera.yunweishang.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.pritera.yunweishang.R;
import com.pritera.yunweishang.activity.base.BaseActivity;
import com.pritera.yunweishang.api.ApiManager;
import com.pritera.yunweishang.pay.BaoPayHelper;
import com.pritera.yunweishang.model.Order;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.MoneyFormatter;
import com.pritera.yunweishang.util.ToastUtil;
import com.pritera.yunweishang.wxapi.WechatPayHelper;

import de.greenrobot.event.EventBus;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    View baoPayLayout;

    View xinPayLayout;

    View daoPayLayout;

    View baoCheck;

    View daoCheck;

    View xinCheck;

    View confirmButton;

    TextView sumText;

    Order order;

    BaoPayHelper baoPayHelper;

    WechatPayHelper wechatPayHelper;

    // 默认使用微信支付
    int selectedPayId = R.id.xinPayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_layout);
        // initViews must come first, because initData writes into sumText.
        initViews();
        initData();
        // 注册event bus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEventMainThread(BaseEventBusMessage msg) {
        switch(msg.message) {
            case BaseEventBusMessage.PAY_SUCCESS:
                ToastUtil.show(this, "付款成功");
                finish();
                break;
        }
    }

    private void initViews() {
        xinPayLayout = findViewById(R.id.xinPayLayout);
        baoPayLayout = findViewById(R.id.baoPayLayout);
        daoPayLayout = findViewById(R.id.daoPayLayout);

        xinPayLayout.setOnClickListener(this);
        baoPayLayout.setOnClickListener(this);
        daoPayLayout.setOnClickListener(this);

        daoCheck = findViewById(R.id.daoGou);
        baoCheck = findViewById(R.id.baoGou);
        xinCheck = findViewById(R.id.xinGou);
        // Preselected to match the starting selectedPayId.
        xinCheck.setSelected(true);

        confirmButton = findViewById(R.id.activity_place_an_order_bottom_confirm);
        confirmButton.setOnClickListener(this);
        sumText = (TextView) findViewById(R.id.activity_place_an_order_bottom_sum_value);
    }

    private void initData() {
        setTitleText("结算付款");
        order = (Order) getIntent().getSerializableExtra("order");
        // Without an order in the intent, the total text is left untouched; it is only set here
        // from order.totalMoney.
        if(order == null){
            fetchOrder(getIntent().getStringExtra("orderid"));

        } else {
            sumText.setText(MoneyFormatter.format(order.totalMoney));
        }
        baoPayHelper = new BaoPayHelper(this);
        wechatPayHelper = new WechatPayHelper(this);
    }

    private void fetchOrder(String orderId) {
        ApiManager.getInstance(this).request(
                new PayOrderTypeToken(this).getType(),
                String.format("https://api.shop.example/api/order/get/%s?", orderId),
                Request.Method.GET,
                null,
                new PayErrorListener(this),
                new PayOrderResultListener(this)
        );
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            // Each option click clears the other two checks and selects its own, so exactly one
            // check is selected at a time and selectedPayId names it.
            case R.id.xinPayLayout:
                daoCheck.setSelected(false);
                baoCheck.setSelected(false);
                xinCheck.setSelected(true);
                selectedPayId = R.id.xinPayLayout;
                break;

            case R.id.baoPayLayout:
                daoCheck.setSelected(false);
                baoCheck.setSelected(true);
                xinCheck.setSelected(false);
                selectedPayId = R.id.baoPayLayout;
                break;

            case R.id.daoPayLayout:
                daoCheck.setSelected(true);
                baoCheck.setSelected(false);
                xinCheck.setSelected(false);
                selectedPayId = R.id.daoPayLayout;
                break;

            case R.id.activity_place_an_order_bottom_confirm:
                // Does nothing until order is set, either from the intent or the fetch. It needs at
                // least one product, because get(0) supplies the name and description.
                if (order == null) {
                    break;
                }
                // The xin helper receives String.valueOf(totalMoney) while the bao helper receives
                // MoneyFormatter.format(totalMoney), so the two get the amount in different text
                // forms; both also get the first product's name and desc and the orderCode.
                switch(selectedPayId) {
                    case R.id.xinPayLayout:
                        wechatPayHelper.pay(order.products.get(0).name,order.products.get(0).desc,String.valueOf(order.totalMoney),order.orderCode);
                        break;

                    case R.id.baoPayLayout:
                        baoPayHelper.pay(order.products.get(0).name, order.products.get(0).desc,MoneyFormatter.format(order.totalMoney),order.orderCode);
                        break;

                    // With daoPayLayout chosen, confirm starts no payment here.
                    case R.id.daoPayLayout:
                        break;
                }
                break;
        }
    }

}
