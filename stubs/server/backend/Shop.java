/*
 * Stand-in backend routes for the shop: catalogue, hot products, freight, orders (own and placed by an
 * agent for a member), their states, balance payment and refunds.
 */
package backend;

import static backend.Store.db;
import static backend.StubServer.JSON;
import static backend.StubServer.need;
import static backend.StubServer.ok;
import static backend.StubServer.page;

import backend.StubServer.Req;
import backend.Store.Address;
import backend.Store.Hot;
import backend.Store.Item;
import backend.Store.Member;
import backend.Store.Order;
import backend.Store.Product;
import backend.Store.Refund;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Shop {

    static Object categories(Req r) {
        return ok("获取成功", db.categories);
    }

    static Object products(Req r) {
        List<Product> list = new ArrayList<>();
        for (Product p : db.products) if (p.categoryId.equals(r.arg)) list.add(p);
        return ok("获取成功", page(r, list, null));
    }

    static Object product(Req r) {
        Product p = db.product(String.valueOf(r.arg));
        need(p != null, "商品不存在");
        return ok("获取成功", p);
    }

    /** Active hot entries (within their dates) by sortIndex, each with its product's fields. */
    static Object hot(Req r) {
        String now = Store.now();
        List<Hot> active = new ArrayList<>();
        for (Hot h : db.hotProducts) {
            if (h.startDate.compareTo(now) <= 0 && h.endDate.compareTo(now) >= 0) active.add(h);
        }
        active.sort(Comparator.comparingInt(h -> h.sortIndex));
        List<JsonObject> rows = new ArrayList<>();
        for (Hot h : active) {
            JsonObject row = JSON.toJsonTree(db.product(h.productId)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : JSON.toJsonTree(h).getAsJsonObject().entrySet()) row.add(e.getKey(), e.getValue());
            rows.add(row);
        }
        return ok("获取成功", page(r, rows, null));
    }

    // ---- orders ----

    /** The buyer: the caller, or the member (memberId) the caller acts for. */
    private static Member buyer(Member me, String memberId) {
        if (memberId.isEmpty()) return me;
        Member m = db.member(memberId);
        need(db.manages(me, m), "无权为该会员下单");
        return m;
    }

    private static List<Item> items(Req r) {
        JsonElement products = r.json.get("products");
        return products == null || !products.isJsonArray() ? null : Arrays.asList(JSON.fromJson(products, Item[].class));
    }

    private static Address address(Req r, Member buyer) {
        Address a = db.address(r.s("addressId"));
        need(a != null && a.memberId.equals(buyer.memberId), "请选择收货地址");
        return a;
    }

    static Object freight(Req r) {
        Member buyer = buyer(r.me(), r.s("memberId"));
        Address a = address(r, buyer);
        return ok("运费计算成功", Store.freight(a, db.goods(items(r))));
    }

    /** order/add and orderProxy/addProxy: builds the order (which checks cart and stock), takes the stock, status 1. */
    static Object addOrder(Req r, boolean proxy) {
        Member me = r.me();
        Member buyer = proxy ? buyer(me, r.s("memberId")) : me;
        need(!proxy || buyer != me, "请选择会员");
        Address a = address(r, buyer);
        List<Item> items = items(r);
        Order o = new Order();
        db.build(o, buyer, proxy ? me : null, a, items);
        o.buyerRemark = r.s("remark");
        o.orderFrom = (int) r.num("orderFrom", 1);
        o.expressName = r.s("express");
        for (Item i : items) db.product(i.productId).stock -= i.amount;
        db.orders.add(o);
        return ok("下单成功，请尽快付款", o.orderId);
    }

    /** Orders the caller bought or placed for a member. */
    private static boolean visible(Order o, Member me) {
        return o != null && (me.memberId.equals(o.memberId) || me.memberId.equals(o.creatorId));
    }

    private static Order find(Req r, String id) {
        Order o = db.order(id);
        need(visible(o, r.me()), "订单不存在");
        return o;
    }

    static Object orders(Req r) {
        Member me = r.me();
        List<Order> list = new ArrayList<>();
        for (Order o : db.ordersNewestFirst()) if (visible(o, me)) list.add(o);
        return ok("获取成功", page(r, list, null));
    }

    static Object order(Req r, boolean proxy) {
        Order o = find(r, String.valueOf(r.arg));
        need(!proxy || (o.memberId.equals(r.s("memberId")) && r.me().memberId.equals(o.creatorId)), "订单不存在");
        return ok("获取成功", o);
    }

    static Object cancel(Req r) {
        Order o = find(r, String.valueOf(r.arg));
        need(o.orderStatus == 1, "只能取消待付款的订单");
        for (int k = 0; k < o.products.size(); k++) {
            Product p = db.product(o.products.get(k).productId);
            if (p != null) p.stock += o.productAmounts[k];
        }
        Store.setStatus(o, 0);
        return ok("订单已取消", null);
    }

    static Object received(Req r) {
        Order o = find(r, String.valueOf(r.arg));
        need(o.orderStatus == 3, "订单尚未发货");
        o.isReceived = 1;
        o.receivedDate = Store.now();
        Store.setStatus(o, 4);
        return ok("已确认收货", null);
    }

    /** Balance payment: the caller's password, balance and the SMS code sent to the caller's phone. */
    static Object pay(Req r, boolean proxy) {
        Member me = r.me();
        Order o = find(r, r.s("orderId"));
        need(!proxy || (o.memberId.equals(r.s("orderMemberId")) && me.memberId.equals(o.creatorId)), "订单不存在");
        need(o.orderStatus == 1, "该订单不是待付款状态");
        need(me.password.equals(r.s("password")), "支付密码错误");
        need(db.available(me) >= o.totalMoney, "余额不足");
        need(db.checkCode(me.phone, r.s("checkNumber"), true), "验证码错误或已过期");
        db.pay(o, 4, me, Store.now());
        return ok("支付成功", o.orderId);
    }

    // ---- refunds ----

    static Object refundMoney(Req r) {
        Order o = find(r, r.s("orderId"));
        need(o.orderStatus == 2, "只有待发货的订单可以申请退款");
        db.refund(o, o.payType == 4 ? 4 : 2, r.s("remark"), new Refund());
        Store.setStatus(o, 5);
        return ok("退款申请已提交", null);
    }

    /** A return with photos (image1..5) from a shipped or received order, or the return waybill for it. */
    static Object refundGoods(Req r) {
        Order o = find(r, r.s("orderId"));
        Refund f = db.refundOf(o.orderId);
        if (o.orderStatus != 6 || f == null) {
            need(o.orderStatus == 3 || o.orderStatus == 4, "当前订单不能申请退货");
            List<String> images = new ArrayList<>();
            for (int i = 1; i <= 5; i++) if (!r.s("image" + i).isEmpty()) images.add(r.s("image" + i));
            need(images.size() <= 4, "最多上传4张图片");
            f = db.refund(o, o.payType == 4 ? 3 : 1, r.s("remark"), new Refund());
            f.refundGoodsImages.addAll(images);
            Store.setStatus(o, 6);
        }
        if (!r.s("expressCode").isEmpty()) {
            f.refundGoodsExpressName = r.s("expressName");
            f.refundGoodsExpressCode = r.s("expressCode");
        }
        return ok("退货申请已提交", null);
    }

    static Object refund(Req r) {
        Refund f = db.refundOf(find(r, String.valueOf(r.arg)).orderId);
        need(f != null, "该订单没有退款记录");
        return ok("获取成功", f);
    }
}
