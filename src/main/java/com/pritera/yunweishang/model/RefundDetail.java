/*
 * Refund record for an order. It holds status and type codes, return-shipment data and photos for
 * refunded goods, receipt of returned goods, and refund-money details.
 */
package com.pritera.yunweishang.model;

import java.util.List;

public class RefundDetail extends BaseModel {

    /**
     * refundStatus values are not in declaration order: Success is 3 and Fail is 4.
     */
    public static final int RefundStatus_Wait = 1;
    public static final int RefundStatus_Middle = 2;
    public static final int RefundStatus_Fail = 4;
    public static final int RefundStatus_Success = 3;


    /**
     * refundType values run from 1 to 4, and 3 and 4 are the account-balance variants.
     */
    public static final int RefundType_Goods = 1;
    public static final int RefundType_Money = 2;
    public static final int RefundType_GOODS_YUE = 3;// 账户余额支付货到付款
    public static final int RefundType_Money_YUE = 4; // 账户余额支付的退款

    public String refundId;
    public String orderId;
    public String memberId;
    public String orderCode;
    public String refundCode;
    public String refundStatusStr;
    public String refundResult;
    public int refundStatus;
    public int refundType;
    public long totalMoney;
    public int freight;
    /**
     * The yes/no fields come in two types: isRefundGoods and isAllowRefundGoods are Strings, while
     * isReceivedRefundGoods and isRefundMoney are ints.
     */
    public String isRefundGoods;
    public String refundGoodsReason;
    public String refundGoodsDate;
    public String refundGoodsExpressName;
    public String refundGoodsExpressCode;
    public String refundGoodsExpressCode2;
    /**
     * Holds the return photos as a list, unlike RefundGoods, which has five separate image fields.
     */
    public List<String> refundGoodsImages;
    public int refundGoodsExpressId;
    public String isAllowRefundGoods;

    public int isReceivedRefundGoods;
    public String isReceivedRefundGoodsDate;
    public String isReceivedRefundGoodsRemark;

    public int isRefundMoney;
    public String refundMoneyReason;//退款原因
    public String refundMoneyRemark;//退款备注
    public String refundMoneyDate;//退款时间
    /**
     * refundMoney is an int, while totalMoney is a long.
     */
    public int refundMoney;//退款金额
}
