package com.pritera.yunweishang.model;

public class BankCard extends BaseModel {
    /**
     * Values for accountStatus: 0 waiting for review, 1 passed, 2 failed.
     */
    public static final int WAIT_CHECK = 0;
    public static final int CHECK_SUCESS = 1;
    public static final int CHECK_FAIL = 2;

    public String accountId;//账号
    public int accountStatus;//账号状态 0待审核 1审核通过 2审核不通过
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
    public String checkResult;//审批结果
    public String bankUrl;//银行指定图片
    public String idcardFrontImg;//身份证正面
    public String idcardHeadImg;//手持身份证
    public String remark;//备注
    public String idcardBackImg;//身份证反面
    public String bankcardFrontImg;//银行卡正面
    /**
     * Province, city and area are String IDs, unlike the int bankId.
     */
    public String bankcardProvince;//银行卡所在省ID
    public String bankcardCity;//银行卡所在市ID
    public String bankcardArea;//银行卡所在区ID
    public String bankcardCode;//银行卡号
    public String bankcardAddress;//所在支行
    public String checkDate;//审核时间
}
