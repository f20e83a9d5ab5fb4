/*
 * One order line: the product id and the quantity to buy.
 */
package com.pritera.yunweishang.model;

public class ProductCommit {
    public String productId;
    public int amount;
}
