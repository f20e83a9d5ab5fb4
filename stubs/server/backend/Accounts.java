/*
 * Stand-in backend routes for accounts: login and logout, registration (self and by an agent), SMS
 * codes, profile, passwords and phone, invitation codes, real-name applications, addresses, bank cards
 * and the bank tables.
 */
package backend;

import static backend.Store.db;
import static backend.StubServer.fail;
import static backend.StubServer.need;
import static backend.StubServer.ok;
import static backend.StubServer.page;

import backend.StubServer.Req;
import backend.Store.Address;
import backend.Store.Bank;
import backend.Store.Branch;
import backend.Store.Card;
import backend.Store.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class Accounts {

    /** Phone numbers as the app lets them through (mainland mobiles and 00-prefixed ones). */
    static final String PHONE = "\\d{6,20}";

    static Object login(Req r) {
        Member m = db.byPhone(r.s("phone"));
        need(m != null && r.s("password").equals(m.password), "手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        db.tokens.put(token, m.memberId);
        r.setCookie = "__outh=" + token + "; Path=/";
        return ok("登录成功", m);
    }

    static Object logout(Req r) {
        if (r.token != null) db.tokens.remove(r.token);
        return ok("已退出登录", null);
    }

    /** Self-registration (no login needed) or an agent registering a member; the referrer owns invitationCode. */
    static Object register(Req r, boolean byAgent) {
        Member agent = byAgent ? r.me() : null;
        String phone = r.s("phone");
        need(phone.matches(PHONE), "请输入正确的手机号码");
        need(db.byPhone(phone) == null, "该手机号已注册");
        need(!r.s("password").isEmpty(), "请设置密码");
        need(!r.s("nickName").isEmpty(), "请输入昵称");
        need(r.s("identityCard").length() <= 18, "身份证号码有误");
        Member referrer = inviter(r);
        need(db.checkCode(phone, r.s("checkNumber"), true), "验证码错误或已过期");
        Member m = new Member();
        m.memberId = db.id();
        m.phone = phone;
        m.password = r.s("password");
        m.nickName = r.s("nickName");
        m.userName = r.s("userName");
        m.identityCard = r.s("identityCard");
        m.wechat = r.p.get("wechat");
        m.referrerId = referrer.memberId;
        m.creatorId = agent == null ? null : agent.memberId;
        m.createDate = Store.now();
        db.members.add(m);
        return ok(byAgent ? "会员注册成功" : "注册成功，请登录", m);
    }

    static Object userInfo(Req r) {
        return ok("获取成功", r.me());
    }

    static Object edit(Req r) {
        Member m = r.me();
        need(!r.s("nickName").isEmpty(), "请输入昵称");
        m.nickName = r.s("nickName");
        if (r.p.containsKey("wechat")) m.wechat = r.s("wechat");
        return ok("修改成功", m);
    }

    static Object uploadHead(Req r) {
        Member m = r.me();
        m.headImage = StubServer.upload(r);
        return ok("头像上传成功", m.headImage);
    }

    /** getCheckNumber (any phone: one being registered, or a card's phone) / getCheckNumberUser (registered phone). */
    static Object sendCode(Req r, boolean registered) {
        String phone = r.s("phone");
        need(phone.matches(PHONE), "请输入正确的手机号码");
        need(!registered || db.byPhone(phone) != null, "该手机号未注册");
        db.sendCode(phone);
        return ok("验证码已发送至" + phone, null);
    }

    static Object sendNewPhoneCode(Req r) {
        r.me();
        String phone = r.s("phone");
        need(phone.matches(PHONE), "请输入正确的手机号码");
        need(db.byPhone(phone) == null, "该手机号已被使用");
        db.sendCode(phone);
        return ok("验证码已发送至" + phone, null);
    }

    /** Registration step 1: the code is checked, not used up (registration sends it again). */
    static Object checkCode(Req r) {
        String phone = r.s("phone");
        need(db.byPhone(phone) == null, "该手机号已注册");
        need(db.checkCode(phone, r.s("checkNumber"), false), "验证码错误或已过期");
        return ok("验证成功", phone);
    }

    /** The owner of the request's invitationCode; refused when nobody owns it. */
    static Member inviter(Req r) {
        Member m = db.byInvitation(r.s("invitationCode"));
        need(m != null, "邀请码不存在");
        return m;
    }

    static Object referrer(Req r) {
        r.me();
        return ok("获取成功", inviter(r));
    }

    static Object byPhone(Req r) {
        r.me();
        Member m = db.byPhone(r.s("phone"));
        need(m != null, "该用户不存在");
        return ok("获取成功", m);
    }

    static Object checkPassword(Req r) {
        need(r.me().password.equals(r.s("password")), "密码错误");
        return ok("密码正确", null);
    }

    static Object changePassword(Req r) {
        Member m = r.me();
        need(m.password.equals(r.s("password")), "原密码错误");
        need(!r.s("newPass").isEmpty(), "请输入新密码");
        m.password = r.s("newPass");
        return ok("密码修改成功，请重新登录", null);
    }

    static Object bindPhone(Req r) {
        Member m = r.me();
        String phone = r.s("phone");
        need(m.password.equals(r.s("password")), "密码错误");
        need(db.byPhone(phone) == null, "该手机号已被使用");
        need(db.checkCode(phone, r.s("checkNumber"), true), "验证码错误或已过期");
        m.phone = phone;
        return ok("手机号绑定成功，请重新登录", phone);
    }

    static Object resetPassword(Req r) {
        Member m = db.byPhone(r.s("phone"));
        need(m != null, "该手机号未注册");
        need(!r.s("newPass").isEmpty(), "请输入新密码");
        need(db.checkCode(m.phone, r.s("checkNumber"), true), "验证码错误或已过期");
        m.password = r.s("newPass");
        return ok("密码重置成功，请登录", null);
    }

    /** Each member's one invitation code, made on first request; the app reads it from message. */
    static Object invitationCode(Req r) {
        String code = codeOf(r.me());
        return ok(code, code);
    }

    static String codeOf(Member m) {
        while (m.invitationCode == null) {
            StringBuilder code = new StringBuilder();
            while (code.length() < 6) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(Store.RANDOM.nextInt(32)));
            if (db.byInvitation(code.toString()) == null) m.invitationCode = code.toString();
        }
        return m.invitationCode;
    }

    // ---- addresses ----

    private static List<Address> addressesOf(Member m) {
        List<Address> list = new ArrayList<>();
        for (Address a : db.addresses) {
            if (a.memberId.equals(m.memberId)) list.add(a.isDefault == 1 ? 0 : list.size(), a);
        }
        return list;
    }

    /** The caller, or with proxy the member given by memberId whom the caller registered or refers. */
    private static Member owner(Req r, boolean proxy) {
        Member me = r.me();
        if (!proxy) return me;
        Member m = db.member(r.s("memberId"));
        need(db.manages(me, m), "无权操作该会员");
        return m;
    }

    static Object addresses(Req r) {
        return ok("获取成功", page(r, addressesOf(r.me()), null));
    }

    static Object saveAddress(Req r, boolean edit, boolean proxy) {
        Member m = owner(r, proxy);
        Address a = edit ? db.address(String.valueOf(r.arg)) : new Address();
        need(a != null && (!edit || a.memberId.equals(m.memberId)), "地址不存在");
        need(!r.s("contact").isEmpty() && !r.s("phone").isEmpty() && !r.s("province").isEmpty()
                && !r.s("city").isEmpty() && !r.s("detail").isEmpty(), "请填写完整的收货信息");
        a.contact = r.s("contact");
        a.phone = r.s("phone");
        a.province = r.s("province");
        a.city = r.s("city");
        a.district = r.s("district");
        a.detail = r.s("detail");
        boolean isDefault = "1".equals(r.s("isDefault"));
        if (isDefault) for (Address other : addressesOf(m)) other.isDefault = 0;
        a.isDefault = isDefault ? 1 : 0;
        if (!edit) {
            a.addressId = db.id();
            a.memberId = m.memberId;
            db.addresses.add(a);
        }
        return ok(edit ? "地址已修改" : "地址已添加", a);
    }

    static Object deleteAddress(Req r) {
        Address a = db.address(String.valueOf(r.arg));
        need(a != null && a.memberId.equals(r.me().memberId), "地址不存在");
        db.addresses.remove(a);
        return ok("地址已删除", null);
    }

    static Object defaultAddress(Req r, boolean proxy) {
        List<Address> list = addressesOf(owner(r, proxy));
        need(!list.isEmpty() && list.get(0).isDefault == 1, "没有默认地址");
        return ok("获取成功", list.get(0));
    }

    // ---- banks and cards ----

    static Object banks(Req r) {
        r.me();
        return ok("获取成功", db.banks);
    }

    static Object branch(Req r) {
        r.me();
        Bank b = db.bank((int) r.num("bankId", -1));
        need(b != null, "银行不存在");
        for (Branch br : b.branches) {
            if (br.province.equals(r.s("province")) && br.city.equals(r.s("city"))) {
                return ok("获取成功", StubServer.map("areaCode", br.areaCode, "addresses", br.addresses));
            }
        }
        throw fail("该地区暂无" + b.bankName + "网点");
    }

    /** The caller's cards, approved ones first, then newest. */
    static Object cards(Req r) {
        Member m = r.me();
        List<Card> list = new ArrayList<>();
        for (int i = db.cards.size() - 1; i >= 0; i--) {
            Card c = db.cards.get(i);
            if (c.memberId.equals(m.memberId)) list.add(c);
        }
        list.sort((a, b) -> (b.accountStatus == 1 ? 1 : 0) - (a.accountStatus == 1 ? 1 : 0));
        return ok("获取成功", page(r, list, null));
    }

    /** A real-name application (account/add without a bankId): the name and ID number go on the member. */
    static Object realName(Req r) {
        Member m = r.me();
        need(!r.s("userName").isEmpty(), "请输入姓名");
        need(!r.s("identityCard").isEmpty(), "请输入证件号码");
        need(!r.s("idcardFrontImg").isEmpty() && !r.s("idcardBackImg").isEmpty(), "请上传证件正反面图片");
        m.userName = r.s("userName");
        m.identityCard = r.s("identityCard");
        return ok("实名认证提交成功", null);
    }

    /** A new or edited card waits for the back office's review (status 0). */
    static Object saveCard(Req r, boolean edit) {
        Member m = r.me();
        Card c = edit ? db.card(String.valueOf(r.arg)) : new Card();
        need(c != null && (!edit || c.memberId.equals(m.memberId)), "银行卡不存在");
        Bank b = db.bank((int) r.num("bankId", -1));
        need(b != null, "请选择开户银行");
        need(r.s("bankAccount").length() >= 5, "请输入正确的银行卡号");
        need(!r.s("bankUser").isEmpty(), "请输入开户人姓名");
        need(!r.s("bankcardAddress").isEmpty(), "请选择开户支行");
        c.bankId = b.bankId;
        c.bankName = b.bankName;
        c.bankLogo = b.bankLogo;
        c.bankAccount = r.s("bankAccount");
        c.bankUser = r.s("bankUser");
        c.bankcardFrontImg = r.s("bankcardFrontImg");
        c.idcardFrontImg = r.s("idcardFrontImg");
        c.idcardBackImg = r.s("idcardBackImg");
        c.idcardHeadImg = r.s("idcardHeadImg");
        c.bankcardProvince = r.s("bankcardProvince");
        c.bankcardCity = r.s("bankcardCity");
        c.bankcardArea = r.s("bankcardArea");
        c.bankcardCode = r.s("bankcardCode");
        c.bankcardAddress = r.s("bankcardAddress");
        c.phone = m.phone;
        c.accountStatus = 0;
        c.remark = c.checkResult = c.checkDate = null;
        if (!edit) {
            c.accountId = db.id();
            c.memberId = m.memberId;
            db.cards.add(c);
        }
        return ok(edit ? "修改成功，请等待重新审核" : "提交成功，请等待审核", null);
    }
}
