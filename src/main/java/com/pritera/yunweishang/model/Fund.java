package com.pritera.yunweishang.model;

public class Fund extends BaseModel {

    public static final int IN_TYPE = 1;
    public static final int OUT_TYPE = 2;

    public String title;//流水标题
    public String memo;//流水备注
    public int month;//月份 201512
    public String monthStr;//月份字符串 2015年12月
    public long money;//金额
    /**
     * Holds IN_TYPE or OUT_TYPE; month uses the numeric form like 201512.
     */
    public int type;//类型 1=流入 2=流出
}
