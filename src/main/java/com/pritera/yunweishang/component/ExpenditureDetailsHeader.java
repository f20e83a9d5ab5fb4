/*
 * Header view for a money-movement detail screen. It inflates one layout into itself and fills it
 * from one of four record types through the setDeal overloads. bindViews assigns every view field,
 * so it must run before any setDeal. Each overload writes only some views and toggles only some
 * layouts, so text and visibility left by the layout defaults or an earlier call carry through.
 * Outgoing amounts get a leading minus in price_green, and incoming ones are unsigned in
 * price_red.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Deal;
import com.pritera.yunweishang.model.DealDetail;
import com.pritera.yunweishang.model.TransferDetail;
import com.pritera.yunweishang.model.YuePayDetail;
import com.pritera.yunweishang.util.MoneyFormatter;

public class ExpenditureDetailsHeader extends BaseHeaderView {

    public ExpenditureDetailsHeader(Context context) {
        super(context);
    }

    @Override
    public void inflateLayout() {
        // Inflating with this view as root attaches the layout to it, and the child views are then
        // bound from the result.
        View v = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.activity_expenditure_details_header, this);
        bindViews(v);
    }

    TextView statusView;
    TextView timeView;
    TextView titleView;
    TextView reasonView;
    TextView moneyView;
    TextView yuliuMoneyView;
    TextView typeView;
    TextView bankNameView;
    TextView transStatusView;

    View reasonResultLayout;
    View reasonLayout;
    View yuliuMoneyLayout;
    View transToLayout;

    public void bindViews(View v) {
        statusView = (TextView) v.findViewById(R.id.dealStatus);
        moneyView = (TextView) v.findViewById(R.id.dealMoney);
        timeView = (TextView) v.findViewById(R.id.dealTime);
        typeView = (TextView) v.findViewById(R.id.dealType);
        bankNameView = (TextView) v.findViewById(R.id.bankName);
        titleView = (TextView) v.findViewById(R.id.dealDesTitle);
        reasonView = (TextView) v.findViewById(R.id.dealReason);
        yuliuMoneyView = (TextView) v.findViewById(R.id.yuliuMoney);
        transStatusView = (TextView) v.findViewById(R.id.dealDetailTransStatus);

        reasonLayout = v.findViewById(R.id.reasonLayout);
        reasonResultLayout = v.findViewById(R.id.reasonResultLayout);
        yuliuMoneyLayout = v.findViewById(R.id.yuliuMoneyLayout);
        transToLayout = v.findViewById(R.id.transToLayout);
    }


    /**
     * Every Deal is shown as outgoing. This shows the reason section titled 订单明细 and hides
     * reasonResultLayout, yuliuMoneyLayout and transToLayout, but it leaves reasonView's text as
     * it was.
     */
    public void setDeal(Deal deal) {
        statusView.setText(deal.statusStr);
        typeView.setText(deal.typeName);
        moneyView.setText("-" + MoneyFormatter.format(deal.money));
        moneyView.setTextColor(getResources().getColor(R.color.price_green));
        timeView.setText(deal.createDate);
        reasonLayout.setVisibility(View.VISIBLE);
        titleView.setText("订单明细");
        reasonResultLayout.setVisibility(View.GONE);
        yuliuMoneyLayout.setVisibility(View.GONE);
        transToLayout.setVisibility(View.GONE);
    }

    /**
     * Fills the header for a DealDetail, always typed as 提现. The switch only makes layouts visible
     * and never hides them. Statuses 3 and 5 show the reason section titled 失败原因 with giveInvoice
     * as its text, statuses 2, 4 and 8 show yuliuMoneyLayout, and any other status changes no
     * visibility.
     */
    public void setDeal(DealDetail dealDetail) {


        switch (dealDetail.dealStatus) {
            case 3: {
                titleView.setText("失败原因");
                reasonLayout.setVisibility(View.VISIBLE);
                reasonView.setText(dealDetail.giveInvoice);
                break;
            }
            case 8: {
                yuliuMoneyLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                titleView.setText("失败原因");
                reasonLayout.setVisibility(View.VISIBLE);
                reasonView.setText(dealDetail.giveInvoice);
                break;
            }
            case 4: {
                yuliuMoneyLayout.setVisibility(View.VISIBLE);
                break;
            }
            case 2:
                yuliuMoneyLayout.setVisibility(View.VISIBLE);
                break;
        }

        statusView.setText(dealDetail.dealStatusStr);
        moneyView.setText("-" + MoneyFormatter.format(dealDetail.applyMoney));
        moneyView.setTextColor(getResources().getColor(R.color.price_green));
        timeView.setText(dealDetail.applyDate);
        // account must be non-null here, or this line throws NullPointerException.
        bankNameView.setText(dealDetail.account.bankName);
        // proxyTaxMoney is formatted with a 元 suffix even when yuliuMoneyLayout stays hidden.
        yuliuMoneyView.setText(MoneyFormatter.format(dealDetail.proxyTaxMoney) + "元");
        typeView.setText("提现");
    }


    /**
     * Always shows both reason layouts with transferMemo under 备注 and hides yuliuMoneyLayout.
     * bankNameView is reused for the other party's nickname after the 对方账户： label.
     */
    public void setDeal(TransferDetail dealDetail) {
        statusView.setText(dealDetail.statusStr);
        typeView.setText("转账");
        timeView.setText(dealDetail.createTime);
        titleView.setText("备注");
        reasonView.setText(dealDetail.transferMemo);
        transStatusView.setText("对方账户：");
        reasonResultLayout.setVisibility(View.VISIBLE);
        reasonLayout.setVisibility(View.VISIBLE);
        yuliuMoneyLayout.setVisibility(View.GONE);
        // Type 4 shows the amount unsigned in red with outNickName, and type 5 shows it with a
        // minus in green with inNickName. Any other type leaves the money and name views
        // untouched.
        switch (dealDetail.transferType){
            //转入
            case 4:
                moneyView.setText( MoneyFormatter.format(dealDetail.transferMoney));
                moneyView.setTextColor(getResources().getColor(R.color.price_red));
                bankNameView.setText(dealDetail.outNickName);
                break;
            //转出
            case 5:
                moneyView.setText("-" + MoneyFormatter.format(dealDetail.transferMoney));
                moneyView.setTextColor(getResources().getColor(R.color.price_green));
                bankNameView.setText(dealDetail.inNickName);
                break;

        }

    }

    /**
     * Sets only the money view: type 2 as an outgoing amount in green, type 3 unsigned in red.
     * Status, time, type and all layouts keep whatever they held before.
     */
    public void setDeal(YuePayDetail dealDetail) {
        switch (dealDetail.type){
            case 2:
                moneyView.setText("-" + MoneyFormatter.format(dealDetail.payMoney));
                moneyView.setTextColor(getResources().getColor(R.color.price_green));
                break;
            case 3:
                moneyView.setText( MoneyFormatter.format(dealDetail.payMoney));
                moneyView.setTextColor(getResources().getColor(R.color.price_red));
                break;
        }

    }
}
