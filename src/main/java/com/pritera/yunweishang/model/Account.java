package com.pritera.yunweishang.model;

/**
 * Equality and hashing come from the inherited id, not accountId, so two accounts match only by
 * id.
 */
public class Account extends BaseModel {
    public String accountId;
    public int accountType;//账号类型
    public String wechatAccount;//微信账号
    public String wechatUser;//微信用户名
    public String alipayAccount;//支付宝账号
    public String alipayUser;//支付宝用户名
    public String bankName;//银行名称
    public String bankLogo;//银行LOGO地址
    public int bankId;//银行ID
    public String bankAccount;//银行账号
    public String bankUser;//银行用户名
    public String phone;//手机号
}
