/*
 * Profit record for one order, with frozen and available amounts, running sums, a freeze id and a
 * time.
 */
package com.pritera.yunweishang.model;

public class Profit {
    public String orderId;
    public int status;
    public long freezeProfitMoney;
    public long orderMoney;
    public long availableMoney;
    public long freezeSumMoney;
    public String freezeId;
    public long profitSumMoney;
    public String profitTime;
}
