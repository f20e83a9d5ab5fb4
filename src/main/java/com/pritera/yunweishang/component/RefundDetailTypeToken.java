/*
 * Gson TypeToken subclass that captures the generic RequestResult<RefundDetail> type, which the
 * refund detail request needs for parsing.
 */
package com.pritera.yunweishang.component;

import com.google.gson.reflect.TypeToken;
import com.pritera.yunweishang.api.RequestResult;
import com.pritera.yunweishang.model.RefundDetail;

class RefundDetailTypeToken extends TypeToken<RequestResult<RefundDetail>> {
    final OrderDetailFooter owner;

    RefundDetailTypeToken(OrderDetailFooter footer) {
        owner = footer;
    }
}
