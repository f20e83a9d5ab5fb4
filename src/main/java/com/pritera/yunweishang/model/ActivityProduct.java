package com.pritera.yunweishang.model;

public class ActivityProduct extends BaseModel {

    public String activityProductId;//活动商品ID
    public String shortName;//商品缩写名
    /**
     * retailPrice is a long here, while Product.retailPrice is a float.
     */
    public long retailPrice;//价格
    public String desc;//简介
    public String name;//商品名
    public String remark;//备注
    public String productId;//商品id
    public int quantity;//数量
    public String activityItemId;//活动项
    public String thumbUrl;//缩略图
}
