package com.pritera.yunweishang.model;

/**
 * All amounts are longs; dealId and dealCode are separate from the inherited id used by equals.
 */
public class DealDetail extends BaseModel {

    public String dealId;
    public String dealCode;
    public String applyDate;//申请时间
    public String applyAccountId;//申请账号
    public long applyMoney;//申请金额
    public int applyMonth;//申请月份
    public String applyMemberId;//申请会员ID
    /**
     * Fee and tax are stored separately; nothing here derives remainderMoney from them.
     */
    public long serviceChargeMoney;//服务费
    public long proxyTaxMoney;//个税
    public long remainderMoney;//用户实收
    public int dealStatus;//状态
    public String dealStatusStr;//状态名
    public int checkStatus;//审批状态
    public String checkDate; //审批时间
    public String checkResult; //备注
    public String typeName; //类型名称
    public long giveMoney; //打款金额
    public String giveInvoice; //打款单号
    public String giveResult; //打款备注
    public Account account; //账户
    public long backMoney; //退款金额

}
