/*
 * Refund-request payload with an order id and a remark.
 */
package com.pritera.yunweishang.model;

public class RefundMoney {
    public String orderId;
    public String remark;
}
