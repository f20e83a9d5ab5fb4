/*
 * Header of an order detail screen that inflates order_detail_header into itself and shows the
 * order status and the consignee's name, phone and address. bindViews must run before setData,
 * which only sets text.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Order;

public class OrderDetailHeader extends BaseHeaderView {

    public OrderDetailHeader(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        View v = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.order_detail_header, this);
        bindViews(v);
    }

    View imageView;
    TextView statusView;
    TextView nameView;
    TextView phoneView;
    TextView addressView;

    public void bindViews(View v) {
        imageView = v.findViewById(R.id.activity_place_an_order_image);
        // Hidden once at bind time, and nothing in this class shows it again.
        imageView.setVisibility(View.GONE);
        statusView = (TextView) v.findViewById(R.id.detailFooterStatus);
        nameView = (TextView) v.findViewById(R.id.activity_place_an_order_consignee_name);
        phoneView = (TextView) v.findViewById(R.id.activity_place_an_order_consignee_phone);
        addressView = (TextView) v.findViewById(R.id.activity_place_an_order_consignee_delivery_addr);
    }

    public void setData(Order order) {
        statusView.setText(order.orderStatusStr);
        nameView.setText(order.contact);
        phoneView.setText(order.phone);
        addressView.setText(order.address);
    }

}
