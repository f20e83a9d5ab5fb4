package com.pritera.yunweishang.model;

public class Client extends BaseModel {

    public String memberId;//会员ID
    public String memberNickName;//会员昵称
    public String memberHeadImage;//会员头像
    public String memberPhone;//会员手机号
    public long monthSumMoney;//本月购买汇总
    public int month;//月份
    /**
     * Null when the response omits gem; check before reading its counts.
     */
    public Gem gem;
}
