/*
 * Stand-in for the shop backend's database and business rules (the real backend is not available).
 * Everything lives in memory, loaded from seed.json at start. Public fields are the JSON names the
 * app's model classes read; package-private fields are server-side only and never sent.
 * Money is fen (long/int), prices are yuan (float), dates "yyyy-MM-dd HH:mm:ss", months yyyyMM.
 */
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Store {

    static class Member {
        public String memberId, headImage, identityCard, nickName, userName, phone, wechat;
        String password, invitationCode, referrerId, creatorId, createDate;
        long balance; // opening balance in fen, put there by the back office
    }

    static class Address {
        public String addressId, contact, phone, province, city, district, detail;
        public int isDefault;
        String memberId;
    }

    static class Category {
        public String categoryId, name, imageUrl;
    }

    static class Product {
        public String productId, name, shortName, thumbUrl, categoryId, desc, brand;
        public float marketPrice, profitPrice, retailPrice;
        public long stock;
    }

    static class Hot {
        public String hotId, productId, imageUrl, title, startDate, endDate;
        public int sortIndex;
    }

    static class Bank {
        public int bankId;
        public String bankName, bankLogo;
        List<Branch> branches = new ArrayList<>();
    }

    static class Branch {
        String province, city, areaCode;
        List<String> addresses;
    }

    static class Card {
        public String accountId, bankName, bankLogo, bankAccount, bankUser, phone, checkResult, remark,
                idcardFrontImg, idcardHeadImg, idcardBackImg, bankcardFrontImg, bankcardProvince, bankcardCity,
                bankcardArea, bankcardCode, bankcardAddress, checkDate;
        public int accountStatus, bankId;
        String memberId;
    }

    static class Item {
        public String productId;
        public int amount;
    }

    static class Order {
        public String orderId, orderCode, createDate, orderStatusStr, payTypeStr, refundTypeStr, contact, phone,
                address, receivedDate, buyerRemark, expressName, payDate, expressCode;
        public int orderStatus, refundType, freight, isPay, payType, isReceived, orderFrom;
        public long totalMoney;
        public List<Product> products = new ArrayList<>();
        public int[] productAmounts;
        String memberId, creatorId, payerId;
        // seed only: what the order was built from, its age, and a refund the back office already closed
        String addressId;
        List<Item> items;
        int daysAgo;
        Refund refund;
    }

    static class Refund {
        public String refundId, orderId, memberId, orderCode, refundCode, refundStatusStr, refundResult,
                refundGoodsReason, refundGoodsDate, refundGoodsExpressName, refundGoodsExpressCode,
                refundMoneyReason, refundMoneyDate;
        public int refundStatus, refundType, freight, refundMoney, isRefundMoney;
        public long totalMoney;
        public List<String> refundGoodsImages = new ArrayList<>();
    }

    /** One balance movement, a row of deal/list. ref = order, withdrawal or transfer id. */
    static class Deal {
        public String did, code, statusStr, typeName, createDate;
        public int status, typeId;
        public long money;
        String memberId, ref;
    }

    static class Withdrawal {
        public String dealId, dealCode, applyDate, applyAccountId, applyMemberId, dealStatusStr, typeName;
        public long applyMoney, remainderMoney;
        public int applyMonth, dealStatus;
        public Card account;
    }

    static class Transfer {
        public String transferId, transferCode, outMemberId, outNickName, outPhone, outUserName, inMemberId,
                inNickName, inPhone, inUserName, createTime, updateTime, statusStr, transferMemo, transferFrom;
        public long transferMoney;
        public int status;
    }

    static class Video {
        public int videoId, sortIndex;
        public String title, intro, headImage;
    }

    static class Intention {
        public String intentionUserId, userPhone, nickName, invitationCode;
        public int videoId;
        String ownerId;
    }

    static class Gem {
        public int gem1, gem2, gem3;
        public String memberActiveDate, imageUrl;
        public boolean teamMemberIsActive;
    }

    /** IncomeData: the figures of one member for one month. */
    static class Income {
        public int month, memberLevel;
        public Gem gem;
        public long groupUserCurrentMonthAchivement, groupUserCount, sumMoney, monthMeMoney, monthSumMoney,
                carFundSumMoney, tripFundSumMoney, profitSumMoney, freezeSumMoney, dealSumMoney, paySumMoney,
                trsinSumMoney, trsoutSumMoney, availableMoney;
        public String memberCurrentLevel, memberNextLevel;
        public float memberNextLevelValue;
    }

    static final String[] ORDER_STATUS = {"已关闭", "待付款", "待发货", "已发货", "已收货", "退款中", "退货退款中"};
    static final String[] PAY_TYPE = {"未支付", "微信支付", "支付宝支付", "线下支付", "余额支付"};
    static final String[] REFUND_STATUS = {"", "等待处理", "处理中", "退款成功", "退款失败"};
    static final String[] REFUND_TYPE = {"", "退货退款", "仅退款", "退货退款（余额）", "仅退款（余额）"};
    static final String[] DEAL_TYPE = {"", "余额支付", "提现", "退款", "转入", "转出"};
    static final String[] DEAL_STATUS = {"", "待审核", "审核通过", "审核不通过", "已打款", "打款失败"};
    static final String[] LEVEL = {"普通会员", "银卡会员", "金卡会员", "皇冠会员"};
    static final long[] LEVEL_FROM = {0, 100000, 500000, 2000000}; // cumulative own + team sales, fen
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();
    static final long CODE_TTL = 10 * 60 * 1000;

    static Store db;

    // seed.json
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Hot> hotProducts = new ArrayList<>();
    List<Bank> banks = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    // made at run time
    List<Refund> refunds = new ArrayList<>();
    List<Deal> deals = new ArrayList<>();
    List<Withdrawal> withdrawals = new ArrayList<>();
    List<Transfer> transfers = new ArrayList<>();
    List<Intention> intentions = new ArrayList<>();
    Map<String, Integer> clicks = new HashMap<>();       // videoId + "/" + invitationCode -> share page views
    Map<String, String> tokens = new HashMap<>();        // __outh token -> memberId
    Map<String, String[]> codes = new HashMap<>();       // phone -> {code, expiry ms}
    long seq = 100000;

    static void load() throws Exception {
        try (InputStreamReader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(r, Store.class);
        }
        for (Card c : db.cards) {
            c.bankName = db.bank(c.bankId).bankName;
            c.bankLogo = db.bank(c.bankId).bankLogo;
        }
        for (Order o : db.orders) db.seedOrder(o);
    }

    /** A seeded order is built by the same rule as order/add, then moved to the state it was seeded in. */
    private void seedOrder(Order o) {
        int status = o.orderStatus;
        build(o, member(o.memberId), o.creatorId == null ? null : member(o.creatorId), address(o.addressId), o.items);
        o.createDate = LocalDateTime.now().minusDays(o.daysAgo).format(DATE);
        if (o.payType > 0) {
            pay(o, o.payType, o.payType == 4 ? member(o.creatorId == null ? o.memberId : o.creatorId) : null, o.createDate);
        }
        if (status == 4) o.receivedDate = o.createDate;
        o.isReceived = status == 4 ? 1 : 0;
        if (o.refund != null) {
            refund(o, o.refund.refundType, o.refund.refundMoneyReason, o.refund);
            o.refund.refundStatus = 3;
            o.refund.refundStatusStr = REFUND_STATUS[3];
            o.refund.isRefundMoney = 1;
            o.refund.refundMoneyDate = o.createDate;
            if (o.payerId != null) ledger(member(o.payerId), 3, o.totalMoney, "退款成功", o.orderId, o.createDate);
        }
        setStatus(o, status);
        o.items = null;
        o.refund = null;
    }

    // ---- small helpers ----

    static String now() {
        return LocalDateTime.now().format(DATE);
    }

    static int month(String date) {
        return Integer.parseInt(date.substring(0, 4) + date.substring(5, 7));
    }

    String id() {
        return String.valueOf(++seq);
    }

    /** A unique business number: prefix, date, sequence. */
    String code(String prefix) {
        return prefix + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id();
    }

    Member member(String id) {
        for (Member m : members) if (m.memberId.equals(id)) return m;
        return null;
    }

    Member byPhone(String phone) {
        for (Member m : members) if (m.phone.equals(phone)) return m;
        return null;
    }

    Member byInvitation(String code) {
        for (Member m : members) if (m.invitationCode != null && m.invitationCode.equalsIgnoreCase(code)) return m;
        return null;
    }

    Address address(String id) {
        for (Address a : addresses) if (a.addressId.equals(id)) return a;
        return null;
    }

    Product product(String id) {
        for (Product p : products) if (p.productId.equals(id)) return p;
        return null;
    }

    Order order(String id) {
        for (Order o : orders) if (o.orderId.equals(id)) return o;
        return null;
    }

    Refund refundOf(String orderId) {
        for (Refund r : refunds) if (r.orderId.equals(orderId)) return r;
        return null;
    }

    Card card(String id) {
        for (Card c : cards) if (c.accountId.equals(id)) return c;
        return null;
    }

    Bank bank(int id) {
        for (Bank b : banks) if (b.bankId == id) return b;
        return null;
    }

    Video video(int id) {
        for (Video v : videos) if (v.videoId == id) return v;
        return null;
    }

    Deal deal(Member m, String did) {
        for (Deal d : deals) if (d.did.equals(did) && d.memberId.equals(m.memberId)) return d;
        return null;
    }

    /** Direct referrals of m: the team. */
    List<Member> team(Member m) {
        List<Member> team = new ArrayList<>();
        for (Member t : members) if (m.memberId.equals(t.referrerId)) team.add(t);
        return team;
    }

    /** A member the agent may act for: one it registered or refers. */
    boolean manages(Member agent, Member m) {
        return m != null && (agent.memberId.equals(m.creatorId) || agent.memberId.equals(m.referrerId));
    }

    // ---- SMS codes ----

    void sendCode(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        StubServer.log("SMS " + phone + " " + code);
    }

    boolean checkCode(String phone, String code, boolean consume) {
        String[] c = codes.get(phone);
        boolean ok = c != null && c[0].equals(code) && Long.parseLong(c[1]) > System.currentTimeMillis();
        if (ok && consume) codes.remove(phone);
        return ok;
    }

    // ---- orders ----

    /** Freight in whole yuan, the one rule for expressPrice/calc and order creation: free from 99 yuan. */
    static int freight(Address a, long goodsFen) {
        if (goodsFen >= 9900) return 0;
        return a.province != null && (a.province.startsWith("新疆") || a.province.startsWith("西藏")) ? 20 : 10;
    }

    /** Goods total in fen; refused for no items, an unknown product, a bad amount or short stock. */
    long goods(List<Item> items) {
        StubServer.need(items != null && !items.isEmpty(), "请选择商品");
        long sum = 0;
        for (Item i : items) {
            Product p = i.productId == null ? null : product(i.productId);
            StubServer.need(p != null, "商品不存在");
            StubServer.need(i.amount > 0, "商品数量有误");
            StubServer.need(p.stock >= i.amount, p.name + " 库存不足");
            sum += Math.round(p.retailPrice * 100) * i.amount;
        }
        return sum;
    }

    /** Fills an order from its cart, once goods() accepts it: snapshots of products and address, totals, status 1. */
    void build(Order o, Member buyer, Member creator, Address a, List<Item> items) {
        long goods = goods(items);
        o.productAmounts = new int[items.size()];
        for (int k = 0; k < items.size(); k++) {
            Product p = product(items.get(k).productId);
            o.products.add(StubServer.JSON.fromJson(StubServer.JSON.toJson(p), Product.class));
            o.productAmounts[k] = items.get(k).amount;
        }
        if (o.orderId == null) o.orderId = id();
        o.orderCode = code("YW");
        o.createDate = now();
        o.memberId = buyer.memberId;
        o.creatorId = creator == null ? null : creator.memberId;
        o.freight = freight(a, goods) * 100;
        o.totalMoney = goods + o.freight;
        o.contact = a.contact;
        o.phone = a.phone;
        o.address = a.province + a.city + (a.district == null ? "" : a.district) + a.detail;
        o.payTypeStr = PAY_TYPE[0];
        o.orderFrom = 1;
        setStatus(o, 1);
    }

    static void setStatus(Order o, int status) {
        o.orderStatus = status;
        o.orderStatusStr = ORDER_STATUS[status];
    }

    /** Marks an order paid; a balance payment (payer given) also writes the payer's ledger row. */
    void pay(Order o, int payType, Member payer, String date) {
        o.isPay = 1;
        o.payType = payType;
        o.payTypeStr = PAY_TYPE[payType];
        o.payDate = date;
        if (payer != null) {
            o.payerId = payer.memberId;
            ledger(payer, 1, o.totalMoney, "支付成功", o.orderId, date);
        }
        setStatus(o, 2);
    }

    Refund refund(Order o, int type, String reason, Refund r) {
        r.refundId = id();
        r.refundCode = code("TK");
        r.orderId = o.orderId;
        r.orderCode = o.orderCode;
        r.memberId = o.memberId;
        r.refundType = type;
        r.refundStatus = 1;
        r.refundStatusStr = REFUND_STATUS[1];
        r.totalMoney = o.totalMoney;
        r.refundMoney = (int) o.totalMoney;
        r.freight = o.freight;
        if (type % 2 == 1) {
            r.refundGoodsReason = reason;
            r.refundGoodsDate = now();
        } else {
            r.refundMoneyReason = reason;
        }
        o.refundType = type;
        o.refundTypeStr = REFUND_TYPE[type];
        refunds.add(r);
        return r;
    }

    static boolean paid(Order o) {
        return o.orderStatus >= 2 && o.orderStatus <= 4;
    }

    List<Order> ordersNewestFirst() {
        List<Order> list = new ArrayList<>(orders);
        list.sort(Comparator.comparing((Order o) -> o.createDate).thenComparing(o -> Long.parseLong(o.orderId)).reversed());
        return list;
    }

    // ---- balance ledger ----

    void ledger(Member m, int typeId, long money, String statusStr, String ref, String date) {
        Deal d = new Deal();
        d.did = id();
        d.code = code("LS");
        d.memberId = m.memberId;
        d.typeId = typeId;
        d.typeName = DEAL_TYPE[typeId];
        d.money = money;
        d.status = 1;
        d.statusStr = statusStr;
        d.ref = ref;
        d.createDate = date;
        deals.add(d);
    }

    Withdrawal withdrawal(String id) {
        for (Withdrawal w : withdrawals) if (w.dealId.equals(id)) return w;
        return null;
    }

    /** Signed effect of a ledger row on the balance: refunds and transfers in add, the rest takes. */
    static long signed(Deal d) {
        return d.typeId == 3 || d.typeId == 4 ? d.money : -d.money;
    }

    long available(Member m) {
        long sum = m.balance;
        for (Deal d : deals) if (d.memberId.equals(m.memberId)) sum += signed(d);
        for (Map<String, Object> p : profits(m)) if ((Integer) p.get("status") == 2) sum += (Long) p.get("freezeProfitMoney");
        return sum;
    }

    // ---- team, profit, funds, level ----

    /** Profit of m: the profit price of each paid order of its team; frozen (1) until received, then released (2). */
    List<Map<String, Object>> profits(Member m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : ordersNewestFirst()) {
            Member buyer = member(o.memberId);
            if (!paid(o) || !m.memberId.equals(buyer.referrerId)) continue;
            long profit = 0;
            for (int k = 0; k < o.products.size(); k++) profit += Math.round(o.products.get(k).profitPrice * 100) * o.productAmounts[k];
            int status = o.orderStatus == 4 ? 2 : 1;
            rows.add(StubServer.map("freezeId", "PF" + o.orderId, "orderId", o.orderId, "status", status,
                    "freezeProfitMoney", profit, "orderMoney", o.totalMoney,
                    "profitTime", status == 2 ? o.receivedDate : o.payDate));
        }
        return rows;
    }

    /** Team sales (paid orders of the team) per month, newest month first. */
    TreeMap<Integer, Long> teamSales(Member m) {
        TreeMap<Integer, Long> months = new TreeMap<>(Comparator.reverseOrder());
        for (Member t : team(m)) {
            for (Order o : orders) if (paid(o) && o.memberId.equals(t.memberId)) months.merge(month(o.payDate), o.totalMoney, Long::sum);
        }
        return months;
    }

    /** Paid purchases of m in a month (0 = all time). */
    long sales(Member m, int month) {
        long sum = 0;
        for (Order o : orders) if (paid(o) && o.memberId.equals(m.memberId) && (month == 0 || month(o.payDate) == month)) sum += o.totalMoney;
        return sum;
    }

    long levelBase(Member m) {
        long sum = sales(m, 0);
        for (long v : teamSales(m).values()) sum += v;
        return sum;
    }

    static int level(long base) {
        int l = 0;
        while (l + 1 < LEVEL_FROM.length && base >= LEVEL_FROM[l + 1]) l++;
        return l;
    }

    Gem gem(Member m) {
        Gem g = new Gem();
        for (Member t : team(m)) {
            int l = level(levelBase(t));
            if (l == 1) g.gem1++;
            if (l == 2) g.gem2++;
            if (l == 3) g.gem3++;
        }
        for (Order o : orders) {
            if (paid(o) && o.memberId.equals(m.memberId) && (g.memberActiveDate == null || o.payDate.compareTo(g.memberActiveDate) < 0)) {
                g.memberActiveDate = o.payDate;
            }
        }
        g.teamMemberIsActive = g.memberActiveDate != null;
        g.imageUrl = StubServer.IMAGES + "gem" + level(levelBase(m)) + ".png";
        return g;
    }

    Income income(Member m, int month) {
        Income in = new Income();
        in.month = month;
        in.gem = gem(m);
        in.sumMoney = sales(m, 0);
        in.monthMeMoney = sales(m, month);
        Long team = teamSales(m).get(month);
        in.groupUserCurrentMonthAchivement = team == null ? 0 : team;
        in.groupUserCount = team(m).size();
        long base = levelBase(m);
        in.memberLevel = level(base);
        in.memberCurrentLevel = LEVEL[in.memberLevel];
        boolean top = in.memberLevel == LEVEL.length - 1;
        in.memberNextLevel = top ? LEVEL[in.memberLevel] : LEVEL[in.memberLevel + 1];
        in.memberNextLevelValue = top ? 1f : (float) (base - LEVEL_FROM[in.memberLevel]) / (LEVEL_FROM[in.memberLevel + 1] - LEVEL_FROM[in.memberLevel]);
        for (Map<String, Object> f : funds(m, true)) in.carFundSumMoney += (Long) f.get("money");
        for (Map<String, Object> f : funds(m, false)) in.tripFundSumMoney += (Long) f.get("money");
        for (Map<String, Object> p : profits(m)) {
            in.profitSumMoney += (Long) p.get("freezeProfitMoney");
            if ((Integer) p.get("status") == 1) in.freezeSumMoney += (Long) p.get("freezeProfitMoney");
            if (month((String) p.get("profitTime")) == month) in.monthSumMoney += (Long) p.get("freezeProfitMoney");
        }
        for (Deal d : deals) {
            if (!d.memberId.equals(m.memberId)) continue;
            if (d.typeId == 1) in.paySumMoney += d.money;
            if (d.typeId == 2) in.dealSumMoney += d.money;
            if (d.typeId == 4) in.trsinSumMoney += d.money;
            if (d.typeId == 5) in.trsoutSumMoney += d.money;
        }
        in.availableMoney = available(m);
        return in;
    }

    /** Monthly funds from team sales: the car fund is 1% of them, the trip fund 0.5%. */
    List<Map<String, Object>> funds(Member m, boolean car) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : teamSales(m).entrySet()) {
            int mo = e.getKey();
            rows.add(StubServer.map("title", car ? "月度超车基金" : "海岛之旅基金",
                    "memo", "团队业绩的" + (car ? "1%" : "0.5%"), "month", mo,
                    "monthStr", mo / 100 + "年" + mo % 100 + "月", "money", e.getValue() / (car ? 100 : 200), "type", 1));
        }
        return rows;
    }
}
