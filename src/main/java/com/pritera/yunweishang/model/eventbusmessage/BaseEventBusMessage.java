/*
 * Base event-bus message: an integer code that says what happened, plus an optional payload.
 * Senders build one with a code from the constants below, and subscribers read message to decide
 * how to treat data.
 */
package com.pritera.yunweishang.model.eventbusmessage;

public class BaseEventBusMessage {
    
    /**
     * The codes are not contiguous. They run 100 to 105, jump to 113, then run 200 to 217. A new
     * code must be checked against every existing value so it stays unique.
     */
    public static final int SHOP_ADD                 = 100;
    public static final int REFRESH_SHOPCART_COUNT   = 101;
    public static final int REFRESH_SHOPCART         = 102;
    public static final int START_ADDLIST_ACTIVITY   = 103;
    public static final int PAY_SUCCESS              = 104;
    public static final int USER_REFRESH             = 105;
    public static final int DELETE_PRODUCT              = 113;
    public static final int SHOW_PRODUCT_TAB        = 200;
    public static final int TeamPerformanceAdd        = 201;// 加入集团
    public static final int TeamPerformanceDelete     = 202;// 离开集团
    public static final int INCOME_REFRESH     = 203;// 刷新我的好友
    public static final int ORDER_REFRESH      = 204;// 刷新订单列表
    public static final int SHOW_ORDERLIST_TAB = 205;// 显示订单列表
    public static final int SELECT_IMAGE_SUCCESS = 206;// 更换头像成功
    public static final int PAY_FAIL = 207;// 支付失败
    public static final int REFERER_INFO_ENSURE = 208;// 推荐人信息确认
    public static final int REFERER_INFO_CANCEL = 209;//推荐人信息取消
    public static final int BANK_REFRESH = 210;// 银行卡刷新消息
    public static final int TRANSFER_INFO_ENSURE = 211;// 转账信息确认
    public static final int TRANSFER_FINISH = 212;//转账结束
    public static final int SHOW_ME_TAB = 213;//显示个人信息
    public static final int YUEPAY_FINISH = 214;// 余额支付完成
    public static final int SWICH_PAY_TYPE = 215;// 切换支付方式
    public static final int DELETE_INTENT_USER = 216;//从意向列表中删除用户
    public static final int START_PRODUCT_DETAIL = 217;// 跳转到商品详情界面

    /**
     * Payload whose type depends on the code. It stays null when the one-argument constructor is
     * used.
     */
    public Object           data;

    /**
     * Holds one of the codes above, such as PAY_SUCCESS (104).
     */
    public int              message;

    /**
     * Use this form for signals that carry no payload; data is left null.
     */
    public BaseEventBusMessage(int message) {
        this.message = message;
    }

    public BaseEventBusMessage(int messageId, Object data) {
        this.message = messageId;
        this.data = data;
    }
    

    

}
