/*
 * Money-flow record that holds status and type codes, an amount, a creation date and the receiving
 * account.
 */
package com.pritera.yunweishang.model;

public class Deal extends BaseModel {

    /**
     * Values for status and checkStatus run from 1 to 5. ALL_PUSH is 8, outside that run, and is
     * commented as meaning all.
     */
    public static final int WAITING_CHECK = 1;
    public static final int CHECK_SUCCESS = 2;
    public static final int CHECK_FAIL = 3;
    public static final int DEAL_SUCCESS = 4; //已打款
    public static final int DEAL_FAIL = 5;
    public static final int ALL_PUSH = 8; // 全部

    /**
     * Values for typeId reuse the numbers 1 to 5, so a number only has meaning next to the field
     * it came from.
     */
    public static final int TYPE_PAY = 1;
    public static final int TYPE_DEAL = 2;
    public static final int TYPE_TUIKUAN = 3;
    public static final int TYPE_TRANSFER_IN = 4;  //转给我的
    public static final int TYPE_TRANSFER_OUT = 5;  //我转出去的

    public String did;//提现实体ID
    public String code;//提现编号
    public int status;//状态
    public String statusStr;//状态名
    public int checkStatus;//审批状态
    public int typeId;//类型ID
    public long money;//金额
    public String typeName;//流水类型
    public Account account;//收款账号
    public String createDate;//提现时间
}
