/*
 * Branch lookup result: an area code and its list of branch address strings.
 */
package com.pritera.yunweishang.model;

import java.util.List;

public class BankBranch extends BaseModel {
    public String areaCode;
    public List<String> addresses;
}
