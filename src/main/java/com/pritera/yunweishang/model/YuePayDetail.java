/*
 * Data model for one balance-payment record: the linked order, the amounts, the creation time and
 * a type code.
 */
package com.pritera.yunweishang.model;

public class YuePayDetail extends BaseModel {

    /**
     * Values for the type field below, as recorded in the comments.
     */
    public static final int TYPE_PAY = 2;//流水支出

    public static final int TYPE_TUIKUAN = 3;//退款

    public Order   order;

    public String payCode;

    public long payMoney;

    public long orderSumMoney;

    public String createTime;

    public int type;

    public String orderId;

    public String payId;

}
