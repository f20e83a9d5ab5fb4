/*
 * Order model holding the status, payment-method and refund constants, buyer contact and shipping
 * details, and payment and express data. It also has a list of products and an int array
 * productAmounts, plus a toString for logging.
 */
package com.pritera.yunweishang.model;

import java.util.Arrays;
import java.util.List;

public class Order extends BaseModel {

    public static final String ORDER_KEY = "order";
    public static final String ORDERID_KEY = "orderid";

    /**
     * orderStatus values run from 0 to 6, and 5 and 6 are the two refund kinds.
     */
    public static final int CLOSED = 0;       // 已关闭
    public static final int WaitPay = 1;     //待支付
    public static final int WaitShip = 2;   // 待发货
    public static final int HasShip = 3;   // 已发货
    public static final int HasReceived = 4; // 已收货
    public static final int REFUND_MONEY = 5; // 退款
    public static final int REFUND_GOODS = 6; // 退款退货

    /**
     * These are payType values. XIAN_XIA_PAY shares the number 3 with HasShip, so compare each
     * constant only against its own field.
     */
    public static final int XIAN_XIA_PAY = 3;//线下支付
    public static final int Wechatpay = 1;    //微信
    public static final int Alipay = 2;  //支付宝
    public static final int SystemPay = 4;  //系统打款

    public static final int MAX_TOTALMONEY = 990000;


    public String orderId;//订单ID
    public String orderCode;//订单号吗
    public String createDate;//订单时间
    public int orderStatus; //订单状态
    public long totalMoney;//总金额
    public int refundType;// 退款类型
    public String refundTypeStr;// 退款类型
    public int freight;//运费
    public String orderStatusStr;
    public String payTypeStr;
    // 是否支付
    public int isPay;
    // 支付方式
    public int payType;
    // 商品是否收到
    public int isReceived;
    // 下单途径
    public int orderFrom;
    // 快递方式
    public int expressId;
    // 购买者信息
    public String contact;
    /**
     * Buyer contact and address are stored as flat strings here, unlike the separate Address
     * model.
     */
    public String phone;
    public String address;
    public String zipcode;

    // 付款备注
    public String payMoney;
    /**
     * payMoney above is a String, unlike the long totalMoney, so it must be parsed before it can
     * be used in arithmetic.
     */
    public String payRemark;
    public String receivedDate;

    // 买家备注
    public String buyerRemark;
    // 卖家备注
    public String sellerRemark;
    public String expressName;
    // 付款日期
    public String payDate;
    // 快递号码
    public String expressCode;
    /**
     * A second express code, printed in toString next to expressCode.
     */
    public String expressCode2;
    public List<Product> products;
    /**
     * This is a raw int array. toString prints it with Arrays.toString because an array's own
     * toString shows only its type and hash.
     */
    public int[] productAmounts;

    @Override
    public String toString() {
        // Leaves out refundType, refundTypeStr, orderStatusStr, payTypeStr and sellerRemark. The
        // products list prints through List.toString, and neither Product nor BaseModel overrides
        // toString, so each product appears as class name and hash.
        return "Order{" +
                "orderId='" + orderId + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", orderStatus=" + orderStatus +
                ", totalMoney=" + totalMoney +
                ", freight=" + freight +
                ", isPay=" + isPay +
                ", payType=" + payType +
                ", isReceived=" + isReceived +
                ", orderFrom=" + orderFrom +
                ", expressId=" + expressId +
                ", contact='" + contact + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", zipcode='" + zipcode + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", payRemark='" + payRemark + '\'' +
                ", receivedDate='" + receivedDate + '\'' +
                ", buyerRemark='" + buyerRemark + '\'' +
                ", expressName='" + expressName + '\'' +
                ", payDate='" + payDate + '\'' +
                ", expressCode='" + expressCode + '\'' +
                ", createDate='" + createDate + '\'' +
                ", expressCode2='" + expressCode2 + '\'' +
                ", products=" + products +
                ", productAmounts=" + Arrays.toString(productAmounts) +
                '}';
    }
}
