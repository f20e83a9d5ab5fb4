/*
 * Return-shipment payload with the order id, express name and code, a remark and up to five image
 * fields.
 */
package com.pritera.yunweishang.model;

public class RefundGoods {

    public String orderId;
    public String expressName;
    public String expressCode;
    public String remark;
    public String image1;
    public String image2;
    public String image3;
    public String image4;
    public String image5;
}
