/*
 * Drives the loan list screens under Robolectric against the shared stub server. It checks what
 * each screen sends to the product list endpoint and which rows, footer and next screen it then
 * shows. Each test builds its activity and waits for the list adapter to reach a row count, then
 * reads the fields of the last request recorded for that endpoint. Tests that need other data
 * point the app at a second server, and in a finally block stop it and point the app back at the
 * shared one, so later tests see the default data again. The recommend form test passes from form
 * to result screen by replaying the intent the form started.
 */
package com.jalrotro.cash.loan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LoanListActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanListActivity;
import com.jalrotro.cash.ui.adapter.LoanFilterListAdapter;
import com.jalrotro.cash.ui.adapter.LoanListAdapter;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** LoanListFragment as the amount shortcuts, the recommend form and the loan tab's filters use it. */
@RunWith(RobolectricTestRunner.class)
public class LoanListTest {

    /**
     * Endpoint path under which the stub server records requests; lastFields and the waits below
     * look up the latest form fields sent to it.
     */
    private static final String LIST = "productinfo/findProductInfoList";

    @Before
    public void setUp() {
        // Calls the shared stub server accessor before any activity is built; the tests read its
        // recorded requests through the same accessor.
        TestServer.get();
    }

    /**
     * Blocks until the adapter holds at least the given count of items, footer included, then
     * returns the list; the count is only a lower bound, so callers assert the exact size
     * afterwards where it matters.
     */
    private static RecyclerView waitForRows(android.app.Activity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= rows);
        return list;
    }

    /** LoanListActivity as Home's 2千-5千 shortcut opens it. */
    private static LoanListActivity amountList() {
        // The extras go inside one Bundle under the key parameter; the empty productType is
        // expected not to reach the request, as the first test asserts.
        Bundle parameter = new Bundle();
        parameter.putString("title", "2千-5千");
        parameter.putString("productType", "");
        parameter.putString("indexMoneyType", "two");
        return Robolectric.buildActivity(LoanListActivity.class,
                new Intent().putExtra("parameter", parameter)).setup().get();
    }

    @Test
    public void amountShortcutListsTheBandAndEndsWithItsFooter() throws Exception {
        LoanListActivity activity = amountList();

        // Four rows come back for the band; the request carries the band key, page 1 with 15 per
        // page and app type 1, and omits the empty productType.
        RecyclerView list = waitForRows(activity, 4);
        Map<String, String> sent = TestServer.get().lastFields(LIST);
        assertEquals("two", sent.get("indexMoneyType"));
        assertEquals("1", sent.get("pageNum"));
        assertEquals("15", sent.get("numPerPage"));
        assertEquals("1", sent.get("appType"));
        assertFalse(sent.containsKey("productType"));
        assertEquals("为您找到4款产品", ((TextView) activity.findViewById(R.id.tv_recommend)).getText().toString());

        // one page only: scrolling to the end asks no more and leaves the end footer under the 4 rows
        shadowOf(Looper.getMainLooper()).idle();
        // Counts requests first, so the equality below proves that asking for more sent nothing
        // new.
        int asked = TestServer.get().requests().size();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
        // Puts the swipe layout into its loading-more state, as reaching the end does; with 4 rows
        // against a page size of 15 no second page is asked for.
        swipe.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, TestServer.get().requests().size());
        // Five items: the 4 rows plus the end footer.
        assertEquals(5, list.getAdapter().getItemCount());

        // Tapping the first row opens the apply detail page, keyed by that row's product id.
        LoanTestSupport.tapRow(list, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1001", detail.getStringExtra("productEId"));
    }

    /** A label key that the color map lacks leaves the rows in the list and on Home's plates. */
    @Test
    public void aLabelWithNoColorStillShowsItsRow() throws Exception {
        // A second server serves the product data with the color entry for label key 1 removed,
        // and the app is pointed at it for this test only.
        ApiServer other = TestServer.other("products.json", json -> json.getAsJsonObject("labelColMap").remove("1"));
        TestServer.pointAt(other.url());
        try {
            assertEquals("p1001", ((LoanListAdapter) waitForRows(amountList(), 4).getAdapter()).getData().get(0).getEid());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView plate = main.findViewById(R.id.plate_list_1);
            // Once the plate has items and the looper has idled, one laid-out child per adapter
            // item shows that no row was dropped for lacking a color.
            TestServer.waitFor(() -> plate.getAdapter().getItemCount() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(plate.getAdapter().getItemCount(), plate.getChildCount());
        } finally {
            // Stopping the other server and pointing back at the shared one keeps later tests on
            // the default data, even when an assertion above fails.
            other.stop();
            TestServer.pointAt(TestServer.get().url());
        }
    }

    @Test
    public void amountListPagesOnScrollThenEndsWithItsFooter() throws Exception {
        // A server whose data spans two pages: the first request returns 15 rows, the second only
        // 1.
        ApiServer other = LoanTestSupport.pagingServer();
        TestServer.pointAt(other.url());
        try {
            RecyclerView list = waitForRows(amountList(), 15);
            assertEquals(15, list.getAdapter().getItemCount());
            // the user scrolls to the end: page 2 is appended, then the end footer
            list.smoothScrollToPosition(14);
            // 17 items means 16 rows plus the end footer.
            TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 17);
            assertEquals("2", other.lastFields(LIST).get("pageNum"));
            List<LoanList.ListBean> rows = ((LoanListAdapter) list.getAdapter()).getData();
            // getData holds only the rows: 15 from page 1 plus 1 from page 2, with p1001 first and
            // p4006 last.
            assertEquals(16, rows.size());
            assertEquals("p1001", rows.get(0).getEid());
            assertEquals("p4006", rows.get(15).getEid());
            // After the short second page, a scroll onto the footer must send no request; idling
            // one second lets any delayed load fire before the count is compared.
            int asked = other.requests().size();
            list.smoothScrollToPosition(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(asked, other.requests().size());
            assertEquals(17, list.getAdapter().getItemCount());
        } finally {
            other.stop();
            TestServer.pointAt(TestServer.get().url());
        }
    }

    /**
     * Returns the first Button in the window that is not a CompoundButton, which skips the form's
     * radio buttons; throws when there is none.
     */
    private static android.view.View commit(android.app.Activity form) {
        for (android.widget.Button b : TestServer.find(form.getWindow().getDecorView(), android.widget.Button.class)) {
            if (!(b instanceof android.widget.CompoundButton)) {
                return b;
            }
        }
        throw new AssertionError("no commit button");
    }

    @Test
    public void recommendFormSendsItsAnswersToTheList() throws Exception {
        RecommendLoanActivity form = Robolectric.buildActivity(RecommendLoanActivity.class).setup().get();
        // Submitting the empty form shows the fill-in toast and starts nothing.
        commit(form).performClick();
        assertEquals("请补充完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        form.findViewById(R.id.ll_occupation).performClick();          // 学生
        android.app.AlertDialog occupationDialog = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the dialog's default choice, which the request later carries as professional
        // 1.
        occupationDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.ll_address).performClick();             // 浙江 杭州市 from the server
        // The address options come from the server, so this waits for a dialog that is new and
        // holds number pickers before picking.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != occupationDialog
                && !TestServer.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class).isEmpty());
        TestServer.pick(1);
        ((EditText) form.findViewById(R.id.edt_money)).setText("1000");
        // The third radio in each of the three groups is checked; each answer is expected to be
        // sent as 0.
        for (int id : new int[]{R.id.rg_accumulation_fund, R.id.rg_Taobao_account, R.id.rg_credit_card}) {
            RadioGroup group = form.findViewById(id);
            group.check(group.getChildAt(2).getId());                  // 无
        }
        commit(form).performClick();

        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(RecommendLoanListActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the very intent the form started, so the answers reach
        // it only through that intent's extras.
        RecommendLoanListActivity result = Robolectric.buildActivity(RecommendLoanListActivity.class, next).setup().get();
        waitForRows(result, 1);
        // The form's answers arrive in the list request under these fields, together with source
        // 1.
        Map<String, String> sent = TestServer.get().lastFields(LIST);
        assertEquals("1000", sent.get("borrowMonery"));
        assertEquals("1", sent.get("professional"));
        assertEquals("310000", sent.get("address"));
        assertEquals("0", sent.get("accumulation"));
        assertEquals("0", sent.get("shoppingAccount"));
        assertEquals("0", sent.get("creditCard"));
        assertEquals("1", sent.get("source"));
    }

    @Test
    public void loanTabFiltersReachTheServer() throws Exception {
        // Selecting the loan tab and idling lets its fragment send its first list request; the
        // wait then confirms that a list request has been recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_loan);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.waitFor(() -> TestServer.get().lastFields(LIST) != null);
        // The drop-down menu holds several RecyclerViews; only the three backed by the filter
        // adapter are the filter menus, in amount, term and sort order.
        List<RecyclerView> lists = TestServer.find(main.findViewById(R.id.dropDownMenu), RecyclerView.class);
        List<RecyclerView> filters = new java.util.ArrayList<>();
        for (RecyclerView r : lists) {
            if (r.getAdapter() instanceof LoanFilterListAdapter) {
                filters.add(r);
            }
        }
        assertEquals(3, filters.size());

        // Each tap is followed by a wait on its own field, so each filter is seen to send a
        // request; the amount check after the term tap shows that earlier choices are kept.
        LoanTestSupport.tapRow(filters.get(0), 2);                      // 2000-5000
        TestServer.waitFor(() -> "2".equals(TestServer.get().lastFields(LIST).get("checkMoney")));
        LoanTestSupport.tapRow(filters.get(1), 2);                      // 1-3个月
        TestServer.waitFor(() -> "2".equals(TestServer.get().lastFields(LIST).get("borrowLimit")));
        assertEquals("2", TestServer.get().lastFields(LIST).get("checkMoney"));
        LoanTestSupport.tapRow(filters.get(2), 1);                      // 利率最低
        TestServer.waitFor(() -> "1".equals(TestServer.get().lastFields(LIST).get("sort")));
        // The product list is the swipe target inside the loan fragment's container.
        RecyclerView list = main.findViewById(R.id.fl_loan_list).findViewById(R.id.swipe_target);
        // 2000-5000 with a 1-3 month term: 月光周转, 卡友代偿 and 电商白条, the lowest rate first
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // With the lowest rate first, the top row is p1005.
        LoanTestSupport.tapRow(list, 0);
        assertEquals("p1005", shadowOf(main).getNextStartedActivity().getStringExtra("productEId"));
    }
}
