/*
 * Order-creation payload with the delivery address, buyer message, product and amount lines, and
 * express choice; orderFrom is 1 unless the caller changes it.
 */
package com.pritera.yunweishang.model;

import java.util.List;

public class AddOrder {
    public String addressId;//收货地址ID
    public String remark;//买家留言
    public List<ProductCommit> products;
    public int orderFrom = 1;
    public String express;

    public AddOrder() {
    }

}
