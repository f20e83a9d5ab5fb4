package com.pritera.yunweishang.model;

public class IncomeData extends BaseModel {

    public int month;//月份
    public Gem gem;
    public long groupUserCurrentMonthAchivement;//个人业绩
    public long groupUserCount;
    public int memberLevel;//会员等级
    public String memberCurrentLevel;
    public String memberNextLevel;
    /**
     * A float, unlike the long money fields, so it can hold a fractional value.
     */
    public float memberNextLevelValue;
    public long sumMoney;//累计自购金额
    public long monthMeMoney;//本月自购
    public long monthSumMoney;//本月金额

    /**
     * The fund totals below are separate longs; none is computed from another here.
     */
    public long carFundSumMoney;//月度超车基金
    public long tripFundSumMoney;//海岛之旅基金
    public long profitSumMoney;//总利润
    public long freezeSumMoney;//未解冻
    public long dealSumMoney;//总提现
    public long paySumMoney;//总打款
    public long trsinSumMoney;//总转入
    public long trsoutSumMoney;//总转出
    public long availableMoney;//可用金额余额
}
