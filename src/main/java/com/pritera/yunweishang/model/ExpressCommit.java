/*
 * Payload with the products and an address id; memberId starts as an empty string, not null.
 */
package com.pritera.yunweishang.model;

import java.util.List;

public class ExpressCommit {
    public String memberId = "";
    public String addressId;
    public List<ProductCommit> products;
}
