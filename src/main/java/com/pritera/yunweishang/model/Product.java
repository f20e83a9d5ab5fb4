package com.pritera.yunweishang.model;

import android.text.TextUtils;

public class Product extends BaseModel {

    public static final String PRODUCTID = "productid";

    public String productId;// 实体ID
    public String name;// 商品名称
    public String shortName;// 简短名称
    /**
     * Prices are floats here; ActivityProduct stores retailPrice as a long.
     */
    public float marketPrice;// 市场价格
    public float profitPrice;// 利润价格
    public float retailPrice;// 零售价格
    public long stock;// 库存
    public String erpCode;// erp编号
    public String thumbUrl;// 缩略图
    public String categoryId;//分类ID
    public String desc;//简介
    public String details;//商品详情
    public String brand;//品牌
    public String remark;//备注


    /**
     * Checks productId rather than the inherited id, while equals and hashCode still use id.
     */
    @Override
    public boolean isValidate() {
        return !TextUtils.isEmpty(productId);
    }
}
