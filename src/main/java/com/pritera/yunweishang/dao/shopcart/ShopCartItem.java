/*
 * Holds one cart row: every field comes from the full constructor, and only id and amount have
 * setters, so the other values are fixed once an item is built.
 */
package com.pritera.yunweishang.dao.shopcart;

import java.util.Date;

public class ShopCartItem {

    /**
     * Null until the row is inserted, when ShopCartItemDao.updateKeyAfterInsert stores the new row
     * id; ShopCartManager.save uses null to choose insert over update.
     */
    private Long id;
    /** Not-null value. */
    private String productId;
    /** Not-null value. */
    private String productName;
    private String unit;
    private String productImage;
    /**
     * Kept as a boxed Float so a missing price stays null, not 0; stored in a REAL column.
     */
    private Float price;
    private Integer amount;
    /**
     * Persisted as epoch milliseconds in the ADD_TIME column and rebuilt from them on read.
     */
    private Date addTime;
    private Long stock;

    public ShopCartItem() {
    }

    public ShopCartItem(Long id, String productId, String productName, String unit, String productImage, Float price, Integer amount, Date addTime, Long stock) {
        this.id = id;
        this.productId = productId;
        this.productName = productName;
        this.unit = unit;
        this.productImage = productImage;
        this.price = price;
        this.amount = amount;
        this.addTime = addTime;
        this.stock = stock;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getProductId() {
        return productId;
    }

    /** Not-null value. */
    public String getProductName() {
        return productName;
    }

    public String getUnit() {
        return unit;
    }

    public String getProductImage() {
        return productImage;
    }

    public Float getPrice() {
        return price;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Date getAddTime() {
        return addTime;
    }

    public Long getStock() {
        return stock;
    }

}
