/*
 * Bank entry with its name, logo address and numeric bank id.
 */
package com.pritera.yunweishang.model;

public class Bank extends BaseModel {

    public String bankName;//银行名称
    public String bankLogo;//银行LOGO地址
    public int bankId;//银行ID
}
