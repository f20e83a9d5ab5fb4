/*
 * Shopping-cart list footer that inflates shopcart_list_fooder_layout into itself and returns the
 * current text of its freight and remark fields. bindViews must run, through initHeaderView,
 * before either getter, or the TextView fields are still null.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;

/**
 * 购物车页面的FooterView
 * 获取运费与交易备注
 */
public class ShopCartFooterView extends BaseHeaderView {

    public ShopCartFooterView(Context context) {
        super(context);
    }

    @Override
    public void initHeaderView() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.shopcart_list_fooder_layout, this);
        bindViews(rootView);

    }

    TextView transFeeView, subscribeView;


    public void bindViews(View rootView) {
        transFeeView = (TextView) rootView.findViewById(R.id.footerTransFee);
        subscribeView = (TextView) rootView.findViewById(R.id.footerSubscribe);
    }

    /**
     * 获得交易备注
     */
    public String getSubscribe() {
        // Returns the field's text as typed, which can be empty.
        return subscribeView.getText().toString();
    }


    /**
     * 获取运费信息
     */
    public String getTransFee() {
        // Returns the displayed text unparsed, so callers get a string, not a number.
        return transFeeView.getText().toString();
    }
}
