/*
 * Order-page header that inflates pay_header into itself and binds address, freight, balance,
 * remark input and four payment-method rows. Clicking a row posts a switch-pay-type event, then a
 * select method marks that row's check as the only selected one and stores the row's layout id.
 * getSelectId returns that id to the caller. setPayType always selects the xin row, and it shows
 * or hides the dao row and yueLine depending on the order total. bindViews must have run before
 * any setter or getter, because every field starts null.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.MoneyFormatter;

/**
 * 下单页面的HeaderView
 * 1 设置地址
 * 2 支付运费 与 支付方式选择
 */
public class PayTypeHeader extends BaseHeaderView implements View.OnClickListener {

    //支付运费部分, 设置姓名，电话，地址
    TextView consigneeNameView, consigneePhoneView, addressView, freightView, yueValueView, remarkView;
    /**
     * Clickable payment rows; their ids are the only values selectedPayLayoutId takes.
     */
    View xinLayout, baoLayout, daoLayout, yueLayout;
    /**
     * Check markers; each select method leaves exactly one of the four selected.
     */
    View daoGouCheck, baoGouCheck, xinGouCheck, yueGouCheck, yueLine;
    //交易备注输入
    EditText subscribeInput;
    View orderDetailLayout;
    View remarkLayout;
    View headerAddLayout;
    View payTypeLine;

    public PayTypeHeader(Context context) {
        super(context);
    }

    /**
     * Default matches daoGouCheck being selected at the end of bindViews.
     */
    int selectedPayLayoutId = R.id.daoPayLayout;

    /**
     * 余额支付
     */
    private void selectYuePay() {
        daoGouCheck.setSelected(false);
        baoGouCheck.setSelected(false);
        xinGouCheck.setSelected(false);
        yueGouCheck.setSelected(true);
        // Only selectDaoPay makes remarkView visible; the other three selections hide it.
        remarkView.setVisibility(View.GONE);
        selectedPayLayoutId = R.id.yuePayLayout;
    }

    private void selectXinPay() {
        daoGouCheck.setSelected(false);
        baoGouCheck.setSelected(false);
        yueGouCheck.setSelected(false);
        xinGouCheck.setSelected(true);
        remarkView.setVisibility(View.GONE);
        selectedPayLayoutId = R.id.xinPayLayout;
    }

    private void selectBaoPay() {
        daoGouCheck.setSelected(false);
        baoGouCheck.setSelected(true);
        xinGouCheck.setSelected(false);
        yueGouCheck.setSelected(false);
        remarkView.setVisibility(View.GONE);
        selectedPayLayoutId = R.id.baoPayLayout;

    }

    private void selectDaoPay() {
        daoGouCheck.setSelected(true);
        baoGouCheck.setSelected(false);
        xinGouCheck.setSelected(false);
        yueGouCheck.setSelected(false);
        remarkView.setVisibility(View.VISIBLE);
        selectedPayLayoutId = R.id.daoPayLayout;
    }

    @Override
    public void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.pay_header, this);
        bindViews(rootView);
    }

    /**
     * The first four lookups go through rootView and the rest through this; both work because
     * inflate attached the layout to this view. Each of the four row and check views must exist in
     * the layout, or the setOnClickListener and setSelected calls fail.
     */
    public void bindViews(View rootView) {
        rootView.findViewById(R.id.activity_place_an_order_image).setVisibility(View.GONE);
        consigneeNameView = (TextView) rootView.findViewById(R.id.activity_place_an_order_consignee_name);
        consigneePhoneView = (TextView) rootView.findViewById(R.id.activity_place_an_order_consignee_phone);
        addressView = (TextView) rootView.findViewById(R.id.activity_place_an_order_consignee_delivery_addr);
        subscribeInput = (EditText) rootView.findViewById(R.id.footerSubscribe);
        freightView = (TextView) findViewById(R.id.payFeightValue);
        yueValueView = (TextView) findViewById(R.id.payEnsureYue);
        remarkView = (TextView) findViewById(R.id.xianXiaRemark);
        xinLayout = findViewById(R.id.xinPayLayout);
        baoLayout = findViewById(R.id.baoPayLayout);
        daoLayout = findViewById(R.id.daoPayLayout);
        yueLayout = findViewById(R.id.yuePayLayout);
        orderDetailLayout = findViewById(R.id.orderDetailTextLayout);
        remarkLayout = findViewById(R.id.remarkLayout);
        headerAddLayout = findViewById(R.id.headerAdd);
        payTypeLine = findViewById(R.id.payTypeLine);
        yueLine = findViewById(R.id.yueLine);
        xinLayout.setOnClickListener(this);
        baoLayout.setOnClickListener(this);
        daoLayout.setOnClickListener(this);
        yueLayout.setOnClickListener(this);
        daoGouCheck = findViewById(R.id.daoGou);
        baoGouCheck = findViewById(R.id.baoGou);
        xinGouCheck = findViewById(R.id.xinGou);
        yueGouCheck = findViewById(R.id.yueGou);
        daoGouCheck.setSelected(true);
    }

    /**
     * 隐藏订单详情、备注与头部视图，显示支付方式分割线
     */
    public void hideOrderDetailViews() {
        orderDetailLayout.setVisibility(View.GONE);
        remarkLayout.setVisibility(View.GONE);
        headerAddLayout.setVisibility(View.GONE);
        payTypeLine.setVisibility(View.VISIBLE);
    }

    /**
     * 获取选择的支付类型
     */
    public int getSelectId() {
        return selectedPayLayoutId;
    }


    /**
     * 获取交易备注
     */
    public String getSubscribe() {
        return subscribeInput.getText().toString();
    }

    @Override
    public void onClick(View view) {
        // Posted for every click on the four rows, before the selection changes.
        de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.SWICH_PAY_TYPE));
        switch (view.getId()) {
            case R.id.xinPayLayout:
                selectXinPay();
                break;
            case R.id.baoPayLayout:
                selectBaoPay();
                break;
            case R.id.daoPayLayout:
                selectDaoPay();
                break;
            case R.id.yuePayLayout:
                selectYuePay();
                break;
        }
    }

    public void setAddress(Address address) {
        consigneeNameView.setText(address.contact);
        consigneePhoneView.setText(address.phone);
        // Province is followed by the 省 character, and the remaining parts are joined with no
        // separators.
        addressView.setText(address.province + "省" + address.city + address.district + address.detail);
    }

    public void setPayFeightValue(int freight) {
        // freight is appended as a raw integer with no money formatting.
        freightView.setText("运费：" + getResources().getString(R.string.total_money_y) + freight);
    }

    /**
     * Compares the total against 9900, so 9900.0 shows the dao row and 9899.99 hides it.
     */
    public void setPayType(double totalPrice) {
        if (totalPrice >= 9900) {
            selectXinPay();
            daoLayout.setVisibility(View.VISIBLE);
            yueLine.setVisibility(View.VISIBLE);
        } else {
            selectXinPay();
            daoLayout.setVisibility(View.GONE);
            yueLine.setVisibility(View.GONE);
        }
    }

    public void setPayType(long totalPrice) {
        // Threshold is 9900 * 100 = 990000, a hundred times the double overload's; 990000L shows
        // the dao row and 989999L hides it.
        if (totalPrice >= 9900 * 100) {
            selectXinPay();
            daoLayout.setVisibility(View.VISIBLE);
            yueLine.setVisibility(View.VISIBLE);
        } else {
            selectXinPay();
            yueLine.setVisibility(View.GONE);
            daoLayout.setVisibility(View.GONE);
        }
    }

    public void setYueValue(long yue) {
        // The balance passes through MoneyFormatter, unlike the freight text.
        yueValueView.setText("余额支付 (可用余额:" + getResources().getString(R.string.total_money_y)
                + MoneyFormatter.format(yue) + ")");
    }


}
