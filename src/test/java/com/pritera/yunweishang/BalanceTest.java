/*
 * Drives the balance screens end to end through Robolectric. Each test logs a seeded member in,
 * opens the balance screen, then walks the withdrawal, card-picking or transfer screens by reading
 * the Intent each activity starts and opening it by hand. When a child activity finishes, its
 * result is handed back with receiveResult, because nothing else delivers it in these tests.
 * Server state carries over between tests, so amounts are checked against values read at the
 * start. The tests treat those values as hundredths: a withdrawal of 100 is expected to move them
 * by 10000.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.pritera.yunweishang.activity.me.BalanceActivity;
import com.pritera.yunweishang.activity.me.balance.ExpenditureDetailActivity;
import com.pritera.yunweishang.activity.me.balance.WithdrawalsActivity;
import com.pritera.yunweishang.activity.me.bank.BankListActivity;
import com.pritera.yunweishang.activity.me.transfer.TransferActivity;
import com.pritera.yunweishang.activity.me.transfer.TransferCheckActivity;
import com.pritera.yunweishang.activity.me.transfer.TransferPasswordActivity;
import com.pritera.yunweishang.activity.me.transfer.TransferToPhoneActivity;
import com.pritera.yunweishang.component.UserInfoCard;
import com.pritera.yunweishang.util.MoneyFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Balance and its records, withdrawals and transfers (issue 11). */
public class BalanceTest extends AppTest {

    /**
     * A second seeded member: it receives transfers and is the account with no bank card.
     */
    private static final String PAYEE = "13800000002";

    /** Opens the balance screen of the member logged in and waits for its header. */
    private static BalanceActivity balance() {
        final BalanceActivity balance = open(BalanceActivity.class, null);
        // The header fills in only after the balance request returns; waiting for non-empty text
        // keeps callers from parsing an empty string.
        waitFor(() -> text(balance, R.id.balanceHeaderAvailable).length() > 0);
        return balance;
    }

    private static long available(BalanceActivity balance) {
        // Parses the available-balance header with fen; the tests expect a 1.5 transfer to lower
        // the result by 150.
        return fen(text(balance, R.id.balanceHeaderAvailable));
    }

    /** Taps a record and waits for its detail. */
    private static ExpenditureDetailActivity detail(BalanceActivity balance, int row, final int shownId) throws Exception {
        // Tapping a row makes the balance screen start the detail activity; started fetches that
        // Intent and open launches it, since the test must launch it itself.
        clickRow(list(balance, R.id.billList), row);
        final ExpenditureDetailActivity detail = open(started(balance));
        // shownId names a field that fills only from the detail reply, so each kind of record can
        // wait on a field it actually uses.
        waitFor(() -> text(detail, shownId).length() > 0);
        return detail;
    }

    @Test
    public void showsTheBalanceAndThePaymentOfARecord() throws Exception {
        AppTest.login(PHONE, PASSWORD);
        BalanceActivity balance = balance();
        ListView list = list(balance, R.id.billList);
        // The first load holds between 1 and 15 records, which checks that the first page is
        // capped at 15.
        assertTrue(rows(list).getCount() > 0 && rows(list).getCount() <= 15);
        // Scans forward for the first balance-payment row; the loop has no bound, so the seed data
        // must put such a record on the first page.
        int row = 0;
        while (!"余额支付".equals(rowText(list, row, R.id.dealType))) row++;
        // Captured from the row so the detail can be checked against exactly what the list showed.
        String money = rowText(list, row, R.id.dealMoney);
        ExpenditureDetailActivity detail = detail(balance, row, R.id.dealMoney);
        assertEquals(money, text(detail, R.id.dealMoney));
        assertEquals("余额支付", text(detail, R.id.dealType));
        // The order's products are listed under the header.
        assertTrue(rows((ListView) detail.findViewById(R.id.expenditureList)).getCount() > 0);
    }

    @Test
    public void withdrawsToTheApprovedCard() throws Exception {
        AppTest.login(PHONE, PASSWORD);
        final BalanceActivity balance = balance();
        // Both header totals are read before acting; every later check is relative to them.
        final long before = available(balance), withdrawn = fen(text(balance, R.id.balanceHeaderDeal));
        click(balance, R.id.depositBtn);
        // Kept so the withdrawal's result can be routed back to the balance screen once it
        // finishes.
        Intent request = started(balance);
        final WithdrawalsActivity withdraw = open(request);
        waitFor(() -> text(withdraw, R.id.bankAccount).length() > 0);
        assertEquals("尾号4567储蓄卡", text(withdraw, R.id.bankAccount));
        // The refusals check validation in order: empty, unparsable, below the minimum of 99, then
        // above the balance. 98.99 is the largest two-decimal amount under that minimum.
        refused(withdraw, R.id.ensureWithdrawals, "请输入提现金额");
        type(withdraw, R.id.dealMoneyEt, ".");
        refused(withdraw, R.id.ensureWithdrawals, "请输入正确的提现金额");
        type(withdraw, R.id.dealMoneyEt, "98.99");
        refused(withdraw, R.id.ensureWithdrawals, "提现金额小于99,不能提现");
        // before + 1 is one hundredth above the balance, formatted back to text: the smallest
        // amount that must be refused.
        type(withdraw, R.id.dealMoneyEt, MoneyFormatter.format(before + 1));
        refused(withdraw, R.id.ensureWithdrawals, "提现金额超出额度");

        // The card may also be picked from the list.
        click(withdraw, R.id.selectBankCardLayout);
        Intent pick = started(withdraw);
        final BankListActivity cards = open(pick);
        assertEquals("选择银行卡", cards.getTitle().toString());
        final ListView cardList = list(cards, R.id.bankList);
        waitFor(() -> rows(cardList).getCount() > 0);
        assertEquals("审核成功", text(cards, R.id.checkResultText));
        clickRow(cardList, 0);
        assertTrue(cards.isFinishing());
        // The picker finishes itself with a result; handing that result to the withdrawal screen
        // is what makes it show the chosen bank.
        shadowOf(withdraw).receiveResult(pick, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals("中国工商银行", text(withdraw, R.id.bankName));

        requestCode(withdraw, R.id.activity_register_step1_get_verifycode, PHONE);
        type(withdraw, R.id.dealMoneyEt, "100");
        click(withdraw, R.id.ensureWithdrawals);
        waitFor(withdraw::isFinishing);
        // Returning the result makes the balance screen reload; the wait expects 100 to leave as
        // 10000 from available and to add the same to the withdrawn total.
        shadowOf(balance).receiveResult(request, shadowOf(withdraw).getResultCode(), shadowOf(withdraw).getResultIntent());
        waitFor(() -> available(balance) == before - 10000);
        assertEquals(withdrawn + 10000, fen(text(balance, R.id.balanceHeaderDeal)));
        // The newest record is listed first, so the withdrawal is row 0.
        assertEquals("提现", rowText(list(balance, R.id.billList), 0, R.id.dealType));
        ExpenditureDetailActivity detail = detail(balance, 0, R.id.bankName);
        assertEquals("中国工商银行", text(detail, R.id.bankName));
        assertEquals("待审核", text(detail, R.id.dealStatus));
        assertEquals("-100.00", text(detail, R.id.dealMoney));
    }

    @Test
    public void refusesAWithdrawalWithoutACard() throws Exception {
        // This member has no card, so the withdrawal screen shows the add-card tip instead of an
        // account.
        AppTest.login(PAYEE, PASSWORD);
        BalanceActivity balance = balance();
        click(balance, R.id.depositBtn);
        final WithdrawalsActivity withdraw = open(started(balance));
        waitFor(() -> shown(withdraw, R.id.addBankCardTip));
        type(withdraw, R.id.dealMoneyEt, "100");
        refused(withdraw, R.id.ensureWithdrawals, "请选择提现银行卡");
    }

    @Test
    public void transfersToAMember() throws Exception {
        AppTest.login(PAYEE, PASSWORD);
        // The payee's balance is read under its own login first; the next login replaces that
        // session.
        final long payeeBefore = available(balance());
        AppTest.login(PHONE, PASSWORD);
        final BalanceActivity balance = balance();
        final long before = available(balance);
        click(balance, R.id.transferBtn);
        final TransferToPhoneActivity phone = open(started(balance));
        click(phone, R.id.transferNext);
        // Empty and malformed numbers are flagged on the field itself. An unknown payee is
        // reported only after a server reply, hence the wait on the toast.
        assertEquals("请输入手机号码", error(phone, R.id.transferToPhone));
        type(phone, R.id.transferToPhone, "12345");
        click(phone, R.id.transferNext);
        assertEquals("请输入正确的手机号码", error(phone, R.id.transferToPhone));
        type(phone, R.id.transferToPhone, PHONE);
        refused(phone, R.id.transferNext, "不能给本人转账");
        type(phone, R.id.transferToPhone, "13800009999");
        click(phone, R.id.transferNext);
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(phone, R.id.transferToPhone, PAYEE);
        click(phone, R.id.transferNext);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserInfoCard);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("李四", ((android.widget.TextView) card.findViewById(R.id.userCardNickName)).getText().toString());
        // Confirming the payee card is what makes the phone screen start the transfer form.
        card.findViewById(R.id.userCardEnsure).performClick();

        TransferActivity form = open(started(phone));
        assertEquals(PAYEE, text(form, R.id.transferPhone));
        refused(form, R.id.transfer, "请输入转账金额");
        type(form, R.id.transferMoney, ".");
        refused(form, R.id.transfer, "请输入正确的转账金额");
        // One hundredth above the balance, as for withdrawals.
        type(form, R.id.transferMoney, MoneyFormatter.format(before + 1));
        refused(form, R.id.transfer, "转账金额超出余额");
        // 1.5 becomes 150 in the balance checks below; the remark travels to the payee's record.
        type(form, R.id.transferMoney, "1.5");
        type(form, R.id.transferRemark, "午饭");
        click(form, R.id.transfer);

        final TransferCheckActivity check = open(started(form));
        // The check screen asks for the login password first, then the SMS code.
        refused(check, R.id.transferNext, "请输入登录密码");
        type(check, R.id.bankPassword, PASSWORD);
        refused(check, R.id.transferNext, "请输入手机收到的验证码");
        type(check, R.id.activity_register_step1_input_verifycode, requestCode(check, R.id.activity_register_step1_get_verifycode, PHONE));
        click(check, R.id.transferNext);
        // Success finishes both the check screen and the form.
        waitFor(() -> check.isFinishing() && form.isFinishing());
        // A wait rather than an assert, because the balance reloads asynchronously.
        waitFor(() -> available(balance) == before - 150);
        ExpenditureDetailActivity detail = detail(balance, 0, R.id.bankName);
        assertEquals("李四", text(detail, R.id.bankName));
        assertEquals("-1.50", text(detail, R.id.dealMoney));

        // Back as the payee: the credit, the sender's name and the remark must all appear.
        AppTest.login(PAYEE, PASSWORD);
        BalanceActivity payee = balance();
        assertEquals(payeeBefore + 150, available(payee));
        detail = detail(payee, 0, R.id.bankName);
        assertEquals("云小商", text(detail, R.id.bankName));
        assertEquals("午饭", text(detail, R.id.dealReason));
    }

    @Test
    public void transfersWithThePasswordOnly() throws Exception {
        AppTest.login(PHONE, PASSWORD);
        final long before = available(balance());
        // Opens the password screen directly with the extras it reads, skipping the form. The long
        // 100 is expected to lower the balance by exactly 100, so the extra uses the header's
        // units.
        Intent intent = new Intent().putExtra("payeePhone", PAYEE).putExtra("transferMoney", 100L);
        final TransferPasswordActivity password = open(TransferPasswordActivity.class, intent);
        enterPassword(password, R.id.bankPassword, R.id.bandCardPassWordCommit);
        waitFor(password::isFinishing);
        // A fresh balance screen is opened so the value is read after the transfer.
        assertEquals(before - 100, available(balance()));
    }
}
