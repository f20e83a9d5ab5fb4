/*
 * Exercises the bank card screens: the list with its review banner, the password gate every card
 * change passes through, and the add/edit form with its field-by-field validation, photo uploads
 * and SMS code. passwordGate and photo are shared steps. Each test uses its own member (one with
 * no card, one with a rejected card, or a freshly registered one), so card counts are predictable.
 * The paging test seeds its cards by calling the server directly, authenticated with the session
 * token.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.me.bank.AddBankActivity;
import com.pritera.yunweishang.activity.me.bank.BankCardPasswordActivity;
import com.pritera.yunweishang.activity.me.bank.BankListActivity;
import com.pritera.yunweishang.api.JsonHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;

/** Bank cards: the list with the review state, the password gate and the card form (issue 11). */
public class BankCardTest extends AppTest {

    /** Passes the password gate the intent opens and returns the card form. */
    private static AddBankActivity passwordGate(Intent intent) throws Exception {
        // The gate is opened from the intent the list started; committing the password makes it
        // start the form.
        BankCardPasswordActivity password = open(intent);
        enterPassword(password, R.id.bankPassword, R.id.bandCardPassWordCommit);
        AddBankActivity form = open(started(password));
        loaded();
        return form;
    }

    /** Picks a photo from the gallery for an upload button and waits for the upload. */
    private static void photo(AddBankActivity form, int button) throws Exception {
        // Counting toasts before the pick lets the wait tell a new toast from an earlier one with
        // the same text.
        final int toasts = ShadowToast.shownToastCount();
        pickImage(form, button);
        // An upload counts as done once a new toast has appeared and the latest dialog is no
        // longer showing.
        waitFor(() -> ShadowToast.shownToastCount() > toasts && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsACardThatWaitsForReview() throws Exception {
        AppTest.login("13800000003", PASSWORD);
        final BankListActivity cards = open(BankListActivity.class, null);
        // This member starts with no card, so the empty layout shows.
        waitFor(() -> shown(cards, R.id.noCardLayout));
        click(cards, R.id.bandCard);
        final AddBankActivity form = passwordGate(started(cards));

        refused(form, R.id.bankSave, "请选择银行");
        pick(form, R.id.bankId, 0);
        assertEquals("中国工商银行", text(form, R.id.bankId));
        // The holder is emptied explicitly so its refusal is reached whatever the form put there.
        type(form, R.id.bankUser, "");
        refused(form, R.id.bankSave, "请输入持卡人");
        type(form, R.id.bankUser, "王红");
        refused(form, R.id.bankSave, "请输入银行卡号");
        type(form, R.id.bankAccount, "6222");
        refused(form, R.id.bankSave, "请输入正确的银行卡号");
        type(form, R.id.bankAccount, "6222020200003333");
        type(form, R.id.ensureBankAccount, "6222020200003338");
        // The two numbers differ only in the last digit, which must still be caught.
        refused(form, R.id.bankSave, "两次输入的银行卡号不一致，请校对");
        type(form, R.id.ensureBankAccount, "6222020200003333");
        refused(form, R.id.bankSave, "请选择地区");
        // 广东, 深圳市, 南山区: the branches of the bank there load.
        pick(form, R.id.bankAddress, 1, 1, 1);
        assertEquals("广东, 深圳市, 南山区", text(form, R.id.bankAddress));
        refused(form, R.id.bankSave, "请输入支行地址");
        click(form, R.id.inputSwichBtn);
        pick(form, R.id.bankZhiHang, 1);
        assertEquals("工商银行深圳福田支行", text(form, R.id.bankZhiHang));
        int[] uploads = {R.id.zhengUpload, R.id.fanUpload, R.id.personImageUpload, R.id.cardUpload};
        String[] missing = {"请上传正面图片", "请上传反面图片", "请上传手持身份证图片", "请上传银卡图片"};
        // Each pass expects the refusal for the next missing photo, then uploads it, so the four
        // refusals must come in this order.
        for (int i = 0; i < 4; i++) {
            refused(form, R.id.bankSave, missing[i]);
            photo(form, uploads[i]);
        }

        // Requesting a code with no phone entered gives a field error on the phone.
        click(form, R.id.activity_register_step1_get_verifycode);
        assertEquals("请输入正确的手机号码", error(form, R.id.phone));
        type(form, R.id.phone, "13800000003");
        type(form, R.id.checkCode, requestCode(form, R.id.activity_register_step1_get_verifycode, "13800000003"));
        click(form, R.id.bankSave);
        waitFor(form::isFinishing);

        // 210: the list reloads with the new card, waiting for review.
        final ListView list = list(cards, R.id.bankList);
        // A count of exactly one shows the new card arrived; the account is displayed by its last
        // four digits.
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("尾号3333储蓄卡", rowText(list, 0, R.id.bankAccount));
        assertEquals("中国工商银行", rowText(list, 0, R.id.bankName));
        assertEquals("审核中，审核周期1-3个工作日", text(cards, R.id.checkResultText));
    }

    @Test
    public void editsARejectedCardAndSendsItBackToReview() throws Exception {
        AppTest.login("13800000006", PASSWORD);
        final BankListActivity cards = open(BankListActivity.class, null);
        final ListView list = list(cards, R.id.bankList);
        waitFor(() -> rows(list).getCount() == 1);
        // The seeded card was rejected, so the banner and the reason both show.
        assertEquals("抱歉,您的申请未通过审核", text(cards, R.id.checkResultText));
        assertEquals("审核失败原因：身份证照片不清晰", text(cards, R.id.cardFailReason));

        clickRow(list, 0);
        AddBankActivity form = passwordGate(started(cards));
        // The form switches its title when editing an existing card.
        assertEquals("修改银行卡", form.getTitle().toString());
        assertEquals("建设银行深圳科技园支行", text(form, R.id.bankZhiHangInput));
        type(form, R.id.bankAccount, "6227000000006666");
        type(form, R.id.ensureBankAccount, "6227000000006666");
        click(form, R.id.bankSave);
        // Saving an edited card asks for confirmation; the positive button sends it.
        confirmDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(form::isFinishing);
        // After review restarts, the banner resets and the failure reason is hidden.
        waitFor(() -> "尾号6666储蓄卡".equals(rowText(list, 0, R.id.bankAccount)));
        assertEquals("审核中，审核周期1-3个工作日", text(cards, R.id.checkResultText));
        assertEquals(View.GONE, cards.findViewById(R.id.cardFailReason).getVisibility());
    }

    @Test
    public void pullingUpPastTheLastPageEndsTheSpinner() throws Exception {
        // A newly registered member keeps the card count at exactly the 16 added here.
        AppTest.login(register("卡多会员", "abc123"), "abc123");
        // 16 cards straight through the server (the form takes four photos a card): two pages.
        for (int i = 10; i < 26; i++) {
            // Suffixes 10 through 25 give 16 distinct card numbers of equal length.
            URLConnection add = new URL("https://api.merchant.example/api/account/add?bankId=1&bankUser=W"
                    + "&bankcardAddress=B&bankAccount=62220202000000" + i).openConnection();
            add.setRequestProperty("Cookie", "__outh=" + JsonHelper.getToken());
            // Reading and closing the stream sends the request; the reply body is ignored.
            add.getInputStream().close();
        }
        final BankListActivity cards = open(BankListActivity.class, null);
        final PullToRefreshListView view = (PullToRefreshListView) cards.findViewById(R.id.bankList);
        final ListView list = view.getRefreshableView();
        // The first page holds 15 of the 16 cards.
        waitFor(() -> rows(list).getCount() == 15);
        // The first pull loads page 2; the second finds no page left.
        for (int pull = 0; pull < 2; pull++) {
            // Selecting the last row and running the main looper for 100 ms puts the list at its
            // end before the pull.
            list.setSelection(rows(list).getCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pull(view, false);
            // Both pulls must end at 16 rows with the spinner stopped, including the second, which
            // finds no page left.
            waitFor(() -> rows(list).getCount() == 16 && !view.isRefreshing());
        }
    }
}
