/*
 * Transfer record between two members, with the sender's and receiver's ids, names and phones, the
 * amount and status, and a direction code with its text.
 */
package com.pritera.yunweishang.model;

public class TransferDetail extends BaseModel {

    public static final int TRANSTYPE_IN = 1;
    public static final int TRANSTYPE_OUT = 2;

    public String transferId;
    public String transferCode;
    public String outMemberId;
    public String outNickName;
    public String outPhone;
    public String inMemberId;
    public String inNickName;
    public String inPhone;
    public String createTime;
    public long transferMoney;
    public int status;
    public String statusStr;
    public int deleteFlag;
    public String outUserName;
    public String inUserName;
    public String transferFrom;
    public String updateTime;
    public String transferMemo;
    /**
     * Compare against TRANSTYPE_IN (1) and TRANSTYPE_OUT (2); transferTypeStr holds the matching
     * text.
     */
    public int transferType;
    public String transferTypeStr;
}
