/*
 * Drives the income, team income, team member and fund screens against the seeded server data, and
 * checks that each header total equals the sum of the rows its list shows. Each test logs in
 * through AppTest, opens a screen, waits with waitFor for the asynchronous load, and reads views
 * back by id. Amounts are compared as whole fen through fen. The shared helpers are sum, step,
 * loadsTheSecondPageAgain and pullUp. step waits for a month label to change, and pullUp scrolls
 * to the end before pulling so that the next page is asked for. The paging checks rely on pages of
 * fifteen rows.
 */
package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.MonthIncomeActivity;
import com.pritera.yunweishang.activity.me.MyClientActivity;
import com.pritera.yunweishang.activity.me.TeamIncomeActivity;
import com.pritera.yunweishang.activity.me.TotalIncomeActivity;
import com.pritera.yunweishang.activity.me.fund.CarFundActivity;
import com.pritera.yunweishang.activity.me.fund.TripFundActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Income, team and funds screens (issue 11). */
public class IncomeTest extends AppTest {

    /** Sum of the amounts a column of the list shows, in fen. */
    private static long sum(ListView list, int id) {
        // The total is a long, so an empty list gives 0. Callers only sum after waiting for at
        // least one row.
        long sum = 0;
        // Every row index the adapter reports is visited, and the given column of that row is
        // parsed to fen and added. For example, rows showing ¥1.50 and ¥2.00 add up to 350.
        for (int i = 0; i < rows(list).getCount(); i++) sum += fen(rowText(list, i, id));
        return sum;
    }

    @Test
    public void showsTotalAndMonthIncome() throws Exception {
        // The me tab is reached first because its month income text is compared later, and main
        // stays open under the screens opened after it.
        MainActivity main = MeTest.meTab(PHONE, PASSWORD, "云小商");
        // The bill list fills asynchronously, so nothing is summed until the wait below sees rows.
        final TotalIncomeActivity total = open(TotalIncomeActivity.class, null);
        final ListView list = list(total, R.id.billList);
        waitFor(() -> rows(list).getCount() > 0);
        // The team's orders 9005 (received today: released) and 9006 (paid 40 days ago: frozen) give profit.
        assertEquals(sum(list, R.id.freezeProfitMoney), fen(text(total, R.id.addressHeaderTotal)));
        // The frozen part must be positive, which holds only because the seed has an order still
        // inside its freeze period.
        assertTrue(fen(text(total, R.id.addressHeaderFreeze)) > 0);

        // This month's income on the me tab is the sum of the rows the month income screen lists.
        waitFor(() -> fen(text(main, R.id.mouthIncomeText)) > 0);
        // Clicking the month row starts the month income screen, and started(main) hands back that
        // intent so it can be opened here.
        click(main, R.id.monthIncomeLayout);
        final MonthIncomeActivity month = open(started(main));
        final ListView rows = list(month, R.id.billList);
        waitFor(() -> rows(rows).getCount() > 0);
        // The comparison runs only after the month list has rows, so both sides describe the same
        // loaded month.
        assertEquals(fen(text(main, R.id.mouthIncomeText)), sum(rows, R.id.freezeProfitMoney));
        // Three months back the team paid and received nothing.
        for (int i = 0; i < 3; i++) step(main, R.id.monthDelete, R.id.incomeMonthText);
        // Each step waits for the month label to change, so after three steps the text belongs to
        // the month three back, which must read zero.
        assertEquals("¥0.00", text(main, R.id.mouthIncomeText));

        // A member without a team has no rows.
        AppTest.login("13800000005", PASSWORD);
        // Logging in again replaces the session, so this screen loads as the member without a
        // team.
        final MonthIncomeActivity none = open(MonthIncomeActivity.class, null);
        // loaded() waits for the reply, so a zero count here is the server's answer rather than an
        // early read.
        loaded();
        assertEquals(0, rows(list(none, R.id.billList)).getCount());
    }

    @Test
    public void stepsTeamIncomeThroughMonths() {
        AppTest.login(PHONE, PASSWORD);
        Calendar now = Calendar.getInstance();
        // EX_MONTH carries the current month as the four-digit year followed by the two-digit
        // month.
        Intent intent = new Intent().putExtra("EX_MONTH", new SimpleDateFormat("yyyyMM").format(now.getTime()));
        // A screen opened and closed before no longer steps with the header buttons of the next.
        ActivityController<TeamIncomeActivity> gone = Robolectric.buildActivity(TeamIncomeActivity.class, intent).setup();
        // The first screen is taken through pause, stop and destroy, so that the later check can
        // show that the new screen's buttons don't touch its header.
        gone.pause().stop().destroy();
        final TeamIncomeActivity team = open(TeamIncomeActivity.class, intent);
        final ListView list = list(team, R.id.billList);
        // The label starts empty and is filled by the reply, and waiting for text avoids comparing
        // against the layout's default.
        waitFor(() -> text(team, R.id.teamIncomeHeaderLabel).length() > 0);
        // Calendar months count from zero, hence the +1: MONTH 0 gives the label 1月.
        String thisMonth = (now.get(Calendar.MONTH) + 1) + "月销售额";
        assertEquals(thisMonth, text(team, R.id.teamIncomeHeaderLabel));
        // The team size in the header must match the number of member rows.
        assertEquals("团队人数：" + rows(list).getCount(), text(team, R.id.teamIncomeHeaderCount));
        assertEquals(sum(list, R.id.incomeMoney), fen(text(team, R.id.teamIncomeHeaderValue)));
        // On the current month the next button is hidden, so the header can't step past now.
        assertEquals(View.INVISIBLE, team.findViewById(R.id.teamIncomeHeaderNext).getVisibility());

        // Order 9006 of team member 13800000004 was paid 40 days ago.
        now.add(Calendar.DAY_OF_MONTH, -40);
        // Going back 40 days can cross one or two month boundaries, so the target label is
        // computed instead of assumed to be last month.
        final String label = (now.get(Calendar.MONTH) + 1) + "月销售额";
        int back = 0;
        // back counts the prev steps it took to reach the target label, so the loop below can
        // return by the same number.
        for (; !label.equals(text(team, R.id.teamIncomeHeaderLabel)); back++) step(team, R.id.teamIncomeHeaderPrev, R.id.teamIncomeHeaderLabel);
        assertEquals(View.VISIBLE, team.findViewById(R.id.teamIncomeHeaderNext).getVisibility());
        // The destroyed screen's next button is still invisible, so stepping the live screen left
        // the old one alone.
        assertEquals(View.INVISIBLE, gone.get().findViewById(R.id.teamIncomeHeaderNext).getVisibility());
        assertTrue(fen(text(team, R.id.teamIncomeHeaderValue)) > 0);
        assertEquals(sum(list, R.id.incomeMoney), fen(text(team, R.id.teamIncomeHeaderValue)));
        // Stepping forward as many times as back returns to the current month, where next hides
        // again.
        for (; back > 0; back--) step(team, R.id.teamIncomeHeaderNext, R.id.teamIncomeHeaderLabel);
        assertEquals(thisMonth, text(team, R.id.teamIncomeHeaderLabel));
        assertEquals(View.INVISIBLE, team.findViewById(R.id.teamIncomeHeaderNext).getVisibility());
    }

    /** Clicks a month button and waits until the label shows the other month. */
    private static void step(final Activity screen, int button, final int label) {
        // The label is read before the click, so the wait compares against the old month and not
        // text that may already have changed.
        final String shown = text(screen, label);
        click(screen, button);
        waitFor(() -> !shown.equals(text(screen, label)));
    }

    @Test
    public void listsTheTeamPageByPageAndSearchesIt() throws Exception {
        // This member's team fills more than one page: fifteen rows at first and one more after a
        // pull-up.
        AppTest.login("13800000006", PASSWORD);
        final MyClientActivity team = open(MyClientActivity.class, null);
        final PullToRefreshListView view = (PullToRefreshListView) team.findViewById(R.id.activity_vip_user_list);
        // Fifteen rows is one full page.
        waitFor(() -> rows(view.getRefreshableView()).getCount() == 15);
        // Scrolled to the end, the user pulls up for the next page.
        view.getRefreshableView().setSelection(14);
        // Idling the main looper runs the scroll callbacks of the selection before the pull.
        shadowOf(Looper.getMainLooper()).idle();
        // A pull-up that fails leaves the next one the same page to ask for.
        offline(() -> {
            // The request made inside offline fails and ends in the network toast, so the page to
            // ask for must stay the same.
            pull(view, false);
            waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        });
        // Once back online, the same pull must bring exactly the second page, which is one row.
        pull(view, false);
        waitFor(() -> rows(view.getRefreshableView()).getCount() == 16);

        // An empty search is refused with a toast before any request.
        click(team, R.id.fragment_product_searchTxt);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        type(team, R.id.fragment_product_input, "队员1");
        click(team, R.id.fragment_product_searchTxt);
        // 队员1 and 队员10 to 队员16.
        waitFor(() -> rows(view.getRefreshableView()).getCount() == 8);
        // Only the first three characters are compared, so anything after the name in that text
        // doesn't matter.
        assertEquals("队员1", rowText(view.getRefreshableView(), 0, R.id.clientName).substring(0, 3));
    }

    @Test
    public void loadsAPageAgainThatFailedToLoad() throws Exception {
        // Member 6's team paid 16 orders, each in its own month: 16 income rows and 16 car fund months, 15 a page.
        AppTest.login("13800000006", PASSWORD);
        // The same retry check runs on two paged lists, each found by its own list id.
        loadsTheSecondPageAgain((PullToRefreshListView) open(TotalIncomeActivity.class, null).findViewById(R.id.billList));
        loadsTheSecondPageAgain((PullToRefreshListView) open(CarFundActivity.class, null).findViewById(R.id.fundList));
    }

    /** Pulls up for the second page while the network is down, then once it is back. */
    private static void loadsTheSecondPageAgain(final PullToRefreshListView view) throws Exception {
        // The pull-to-refresh view wraps a ListView, and its rows are what get counted.
        final ListView list = view.getRefreshableView();
        waitFor(() -> rows(list).getCount() == 15);
        // While offline, the pull-up ends without new rows, and waiting until refreshing stops
        // makes sure the failure was handled before the network returns.
        offline(() -> {
            pullUp(view);
            waitFor(() -> !view.isRefreshing());
        });
        // The toast is read after offline returns, because the failure was already handled inside
        // it.
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        pullUp(view);
        // Sixteen rows show that the retry asked for page two again and not for a later page.
        waitFor(() -> rows(list).getCount() == 16);
    }

    /** Scrolls to the last row (the one before the list's own footer) and pulls up. */
    private static void pullUp(PullToRefreshListView view) {
        // Count minus two selects the position just before the last one. For example, a ListView
        // counting 17 positions selects position 15.
        view.getRefreshableView().setSelection(view.getRefreshableView().getCount() - 2);
        // Idling applies the scroll position before the pull starts.
        shadowOf(Looper.getMainLooper()).idle();
        pull(view, false);
    }

    @Test
    public void showsTripAndCarFundsWithTheirTotals() {
        AppTest.login(PHONE, PASSWORD);
        final TripFundActivity trip = open(TripFundActivity.class, null);
        // Each fund screen loads on its own, so each is waited on separately.
        waitFor(() -> rows(list(trip, R.id.fundList)).getCount() > 0);
        // The trip fund header total must equal the sum of its rows.
        assertEquals(sum(list(trip, R.id.fundList), R.id.fundValue), fen(text(trip, R.id.fundTotalValue)));
        final CarFundActivity car = open(CarFundActivity.class, null);
        waitFor(() -> rows(list(car, R.id.fundList)).getCount() > 0);
        assertEquals(sum(list(car, R.id.fundList), R.id.fundValue), fen(text(car, R.id.fundTotalValue)));
        // The car fund is 1% of the team's sales, the trip fund 0.5%.
        assertEquals(fen(text(car, R.id.fundTotalValue)), 2 * fen(text(trip, R.id.fundTotalValue)), 1);
    }
}
