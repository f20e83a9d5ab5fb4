/*
 * Stand-in backend routes for money and team: the balance ledger, withdrawals, transfers, income
 * figures (stat, profit, funds), the team, shared videos and the prospects they bring.
 */
package backend;

import static backend.Store.db;
import static backend.StubServer.JSON;
import static backend.StubServer.fail;
import static backend.StubServer.map;
import static backend.StubServer.need;
import static backend.StubServer.ok;
import static backend.StubServer.page;

import backend.StubServer.Req;
import backend.Store.Card;
import backend.Store.Deal;
import backend.Store.Income;
import backend.Store.Intention;
import backend.Store.Member;
import backend.Store.Transfer;
import backend.Store.Video;
import backend.Store.Withdrawal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Money {

    private static int thisMonth() {
        return Store.month(Store.now());
    }

    /** The month yyyyMM a request names, or this month when it names none; refused when malformed. */
    private static int month(String text) {
        int month = text == null || text.isEmpty() ? thisMonth() : text.matches("\\d{6}") ? Integer.parseInt(text) : -1;
        need(month > 190001 && month % 100 >= 1 && month % 100 <= 12, "日期格式有误");
        return month;
    }

    // ---- ledger ----

    static Object deals(Req r) {
        Member me = r.me();
        List<Deal> list = new ArrayList<>();
        for (Deal d : db.deals) if (d.memberId.equals(me.memberId)) list.add(d);
        list.sort(Comparator.comparing((Deal d) -> d.createDate).thenComparing(d -> Long.parseLong(d.did)).reversed());
        return ok("获取成功", page(r, list, db.income(me, thisMonth())));
    }

    /** Withdrawal to an approved card of the caller; waits for the back office (status 1). */
    static Object withdraw(Req r) {
        Member me = r.me();
        Card c = db.card(r.s("applyAccountId"));
        need(c != null && c.memberId.equals(me.memberId) && c.accountStatus == 1, "请选择审核通过的银行卡");
        long money = r.num("applyMoney", 0);
        need(money >= 9900, "提现金额不能少于99元");
        need(money <= db.available(me), "提现金额超出可用余额");
        Withdrawal w = new Withdrawal();
        w.dealId = db.id();
        w.dealCode = db.code("TX");
        w.applyDate = Store.now();
        w.applyMonth = Store.month(w.applyDate);
        w.applyAccountId = c.accountId;
        w.applyMemberId = me.memberId;
        w.applyMoney = money;
        w.remainderMoney = money;
        w.dealStatus = 1;
        w.dealStatusStr = Store.DEAL_STATUS[1];
        w.typeName = Store.DEAL_TYPE[2];
        w.account = c;
        db.withdrawals.add(w);
        db.ledger(me, 2, money, w.dealStatusStr, w.dealId, w.applyDate);
        return ok("提现申请已提交，请等待审核", w.dealId);
    }

    private static Deal row(Req r, int... types) {
        Deal d = db.deal(r.me(), String.valueOf(r.arg));
        for (int t : types) if (d != null && d.typeId == t) return d;
        throw fail("记录不存在");
    }

    static Object withdrawal(Req r) {
        return ok("获取成功", db.withdrawal(row(r, 2).ref));
    }

    /** YuePayDetail of a payment (type 2) or refund (type 3) row. */
    static Object payInfo(Req r) {
        Deal d = row(r, 1, 3);
        Store.Order o = db.order(d.ref);
        return ok("获取成功", map("payId", d.did, "payCode", d.code, "type", d.typeId == 1 ? 2 : 3, "payMoney", d.money,
                "orderSumMoney", o.totalMoney, "orderId", o.orderId, "createTime", d.createDate, "order", o));
    }

    static Object transfer(Req r) {
        Member me = r.me();
        Member payee = db.byPhone(r.s("payeePhone"));
        need(payee != null, "收款人不存在");
        need(payee != me, "不能转账给自己");
        long money = r.num("transferMoney", 0);
        need(money > 0, "请输入正确的转账金额");
        need(money <= db.available(me), "余额不足");
        need(me.password.equals(r.s("password")), "密码错误");
        // TransferPasswordActivity, the password-only variant, sends no code.
        need(!r.p.containsKey("checkNumber") || db.checkCode(me.phone, r.s("checkNumber"), true), "验证码错误或已过期");
        Transfer t = new Transfer();
        t.transferId = db.id();
        t.transferCode = db.code("ZZ");
        t.outMemberId = me.memberId;
        t.outNickName = me.nickName;
        t.outPhone = me.phone;
        t.outUserName = me.userName;
        t.inMemberId = payee.memberId;
        t.inNickName = payee.nickName;
        t.inPhone = payee.phone;
        t.inUserName = payee.userName;
        t.createTime = t.updateTime = Store.now();
        t.transferMoney = money;
        t.transferMemo = r.s("trsMemo");
        t.transferFrom = "app";
        t.status = 1;
        t.statusStr = "转账成功";
        db.transfers.add(t);
        db.ledger(me, 5, money, t.statusStr, t.transferId, t.createTime);
        db.ledger(payee, 4, money, t.statusStr, t.transferId, t.createTime);
        return ok("转账成功", t.transferId);
    }

    /** The transfer of a ledger row, with transferType 4 (received) or 5 (sent) as the viewer sees it. */
    static Object transferDetail(Req r) {
        Deal d = row(r, 4, 5);
        for (Transfer t : db.transfers) {
            if (t.transferId.equals(d.ref)) {
                JsonObject j = JSON.toJsonTree(t).getAsJsonObject();
                j.addProperty("transferType", d.typeId);
                j.addProperty("transferTypeStr", d.typeName);
                return ok("获取成功", j);
            }
        }
        throw fail("记录不存在");
    }

    // ---- figures ----

    /** stat/get?queryDate=yyyyMM (default this month) and stat/get2: the caller's IncomeData. */
    static Object stat(Req r) {
        Member me = r.me();
        int month = month(r.s("queryDate"));
        need(month <= thisMonth(), "该月暂无数据");
        return ok("获取成功", db.income(me, month));
    }

    /** profit/list; with queryDate=yyyyMM only the rows of that month, whose sum is that month's monthSumMoney. */
    static Object profits(Req r) {
        Member me = r.me();
        int month = month(r.s("queryDate"));
        List<Map<String, Object>> rows = db.profits(me);
        if (r.p.containsKey("queryDate")) rows.removeIf(p -> Store.month((String) p.get("profitTime")) != month);
        return ok("获取成功", page(r, rows, db.income(me, month)));
    }

    static Object funds(Req r, boolean car) {
        Member me = r.me();
        List<Map<String, Object>> rows = db.funds(me, car);
        Income ex = db.income(me, thisMonth());
        ex.sumMoney = car ? ex.carFundSumMoney : ex.tripFundSumMoney;
        return ok("获取成功", page(r, rows, ex));
    }

    /** The team (direct referrals) with each member's purchases in the month; optional nickName filter. */
    static Object team(Req r, boolean byMonth) {
        Member me = r.me();
        int month = month(byMonth ? r.arg : null);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Member t : db.team(me)) {
            if (t.nickName != null && !t.nickName.contains(r.s("nickName"))) continue;
            rows.add(map("memberId", t.memberId, "memberNickName", t.nickName, "memberHeadImage", t.headImage,
                    "memberPhone", t.phone, "monthSumMoney", db.sales(t, month), "month", month, "gem", db.gem(t)));
        }
        rows.sort(Comparator.comparing((Map<String, Object> c) -> (Long) c.get("monthSumMoney")).reversed());
        return ok("获取成功", page(r, rows, db.income(me, month)));
    }

    // ---- videos and prospects ----

    private static JsonObject video(Video v, Member sharer) {
        JsonObject j = JSON.toJsonTree(v).getAsJsonObject();
        String code = Accounts.codeOf(sharer);
        Integer clicks = db.clicks.get(v.videoId + "/" + code);
        int count = 0;
        for (Intention i : db.intentions) if (i.ownerId.equals(sharer.memberId) && i.videoId == v.videoId) count++;
        j.addProperty("invitationCode", code);
        j.addProperty("clickRate", clicks == null ? 0 : clicks);
        j.addProperty("intentionCount", count);
        return j;
    }

    static Object videos(Req r) {
        Member me = r.me();
        List<Video> sorted = new ArrayList<>(db.videos);
        sorted.sort(Comparator.comparingInt(v -> v.sortIndex));
        List<JsonObject> rows = new ArrayList<>();
        for (Video v : sorted) rows.add(video(v, me));
        return ok("获取成功", page(r, rows, null));
    }

    /** VideoDetail: the video as shared by the owner of invitationCode, with the share page and its QR image. */
    static Object share(Req r) {
        r.me();
        Member sharer = Accounts.inviter(r);
        Video v = db.video((int) r.num("videoId", -1));
        need(v != null, "视频不存在");
        JsonObject j = video(v, sharer);
        String page = StubServer.SHARE + v.videoId + "?invitationCode=" + sharer.invitationCode;
        if (sharer.headImage != null) j.addProperty("headImage", sharer.headImage);
        j.addProperty("nickName", sharer.nickName);
        j.addProperty("userPhone", sharer.phone);
        j.addProperty("appShareVideoUrl", page + "&from=app");
        j.addProperty("shareUrl", page);
        j.addProperty("userEqCodeUrl", StubServer.IMAGES + "qr-" + sharer.invitationCode + "-" + v.videoId + ".png");
        return ok("获取成功", j);
    }

    static Object intentions(Req r) {
        Member me = r.me();
        List<Intention> list = new ArrayList<>();
        for (Intention i : db.intentions) if (i.ownerId.equals(me.memberId)) list.add(0, i);
        return ok("获取成功", page(r, list, null));
    }

    /** A prospect for the owner of the video's invitation code. */
    static Object addIntention(Req r) {
        r.me();
        Member owner = Accounts.inviter(r);
        need(db.video((int) r.num("videoId", -1)) != null, "视频不存在");
        need(r.s("userPhone").matches(Accounts.PHONE), "请输入正确的手机号码");
        need(!r.s("nickName").isEmpty(), "请输入姓名");
        Intention i = new Intention();
        i.intentionUserId = db.id();
        i.ownerId = owner.memberId;
        i.invitationCode = owner.invitationCode;
        i.videoId = (int) r.num("videoId", -1);
        i.userPhone = r.s("userPhone");
        i.nickName = r.s("nickName");
        db.intentions.add(i);
        return ok("提交成功", i.intentionUserId);
    }

    static Object deleteIntention(Req r) {
        Member me = r.me();
        for (Intention i : db.intentions) {
            if (i.intentionUserId.equals(r.s("intentionUserId")) && i.ownerId.equals(me.memberId)
                    && String.valueOf(i.videoId).equals(r.s("videoId"))) {
                db.intentions.remove(i);
                return ok("已删除", null);
            }
        }
        throw fail("意向用户不存在");
    }
}
