/*
 * Shopping-cart list header that shows the delivery address. It inflates
 * shopcart_list_header_layout into itself. Tapping the filled address block or the no-address
 * placeholder posts a START_ADDLIST_ACTIVITY event. setAddress with a non-null address hides the
 * placeholder, shows the filled block and writes the contact, phone and joined address text. A
 * null address changes nothing, so the layout's initial visibility decides what appears when no
 * address is set.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Address;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

/**
 * 购物车页面的HeaderView
 * 1 设置地址
 * 2 地址为空时的视图显示
 */
public class ShopCartHeaderView extends BaseHeaderView implements View.OnClickListener {

    public ShopCartHeaderView(Context context) {
        super(context);
    }

    @Override
    public void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.shopcart_list_header_layout, this);
        bindViews(rootView);
    }

    View topLayout;


    View noAddressLayout;

    TextView consigneeNameView, consigneePhoneView, addressView;


    /**
     * All lookups go through this rather than rootView, which works because the layout was
     * inflated into this view.
     */
    public void bindViews(View rootView) {
        topLayout = findViewById(R.id.activity_place_an_order_top);
        topLayout.setOnClickListener(this);
        noAddressLayout = findViewById(R.id.addHeaderNoAddress);
        noAddressLayout.setOnClickListener(this);
        // The weight row in the shared layout is always hidden in this header.
        findViewById(R.id.weightView).setVisibility(View.GONE);
        consigneeNameView = (TextView) findViewById(R.id.activity_place_an_order_consignee_name);
        consigneePhoneView = (TextView) findViewById(R.id.activity_place_an_order_consignee_phone);
        addressView = (TextView) findViewById(R.id.activity_place_an_order_consignee_delivery_addr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_place_an_order_top:
            // Both views fall through to the same event, so either one opens the address list.
            case R.id.addHeaderNoAddress:
                de.greenrobot.event.EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.START_ADDLIST_ACTIVITY));
                break;
        }

    }

    public void setAddress(Address address) {
        // A null address returns without touching any view, leaving the earlier state visible.
        if(address!=null){
            noAddressLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            consigneeNameView.setText(address.contact);
            consigneePhoneView.setText(address.phone);
            // The address text is built the same way as in PayTypeHeader, with 省 after the
            // province and no separators.
            addressView.setText(address.province + "省" + address.city + address.district + address.detail);
        }
    }
}
