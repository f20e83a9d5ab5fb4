/*
 * Query for bank branches by bank id, province and city.
 */
package com.pritera.yunweishang.model;

public class GetBankBranch {
    public int bankId;
    public String city;
    public String province;
}
