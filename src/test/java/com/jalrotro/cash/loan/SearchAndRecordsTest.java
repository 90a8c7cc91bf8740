/*
 * Covers search, its history, the 白户 list and the apply records, each screen opened through its
 * deep link or its Intent extras against TestServer. Search and history work as a pair. history()
 * taps the search box and builds the SearchHistoryActivity Intent that was recorded. The test
 * types or picks a keyword, and returnTo passes history's result back to search, which then asks
 * the list again. That keyword appears in the productNameLike field. Paging uses LoanTestSupport's
 * second server and restores the shared URL in finally.
 */
package com.jalrotro.cash.loan;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.LoanBaiHuListActivity;
import com.jalrotro.cash.ui.activity.SearchHistoryActivity;
import com.jalrotro.cash.ui.activity.SearchProductActivity;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.widget.swipetoloadlayout.base.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search (reached by its link), its history, the 白户 list and the apply records. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndRecordsTest {

    private static final String LIST = "productinfo/findProductInfoList";

    @Before
    public void setUp() {
        TestServer.get();
    }

    /**
     * Asserts that the manifest resolves the link to the expected activity, so each screen is
     * started the way the link would start it.
     */
    private static Intent link(String path, Class<?> expected) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("jalrotro://cash" + path));
        assertEquals(expected.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    private static RecyclerView rows(android.app.Activity a, int id, int count) throws Exception {
        RecyclerView list = a.findViewById(id);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= count);
        return list;
    }

    /**
     * The history screen is built from the Intent the tap recorded, because Robolectric does not
     * launch it.
     */
    private SearchHistoryActivity history(SearchProductActivity search) throws Exception {
        TestServer.tap(search.findViewById(R.id.fl_search));
        Intent next = shadowOf(search).getNextStartedActivity();
        return Robolectric.buildActivity(SearchHistoryActivity.class, next).setup().get();
    }

    private void returnTo(SearchProductActivity search, SearchHistoryActivity history) {
        Intent asked = new Intent(search, SearchHistoryActivity.class);
        // receiveResult matches the Intent against the search screen's earlier request for a
        // result and passes history's result code and data to it.
        shadowOf(search).receiveResult(asked, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
    }

    @Test
    public void keywordTypedOrFromHistoryFiltersTheProducts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // home loads the hot list
        RecyclerView plates = main.findViewById(R.id.plate_list_1);
        // The home screen's data are loaded first and the test waits for them, before search is
        // opened.
        TestServer.waitFor(() -> plates.getAdapter().getItemCount() > 0);
        SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class,
                link("/search", SearchProductActivity.class)).setup().get();
        rows(search, R.id.swipe_target, 7);
        // The first search sends an empty keyword and lists all 7 products.
        assertEquals("", TestServer.get().lastFields(LIST).get("productNameLike"));

        SearchHistoryActivity history = history(search);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
        ((EditText) history.findViewById(R.id.et_search)).setText("白领");
        assertEquals("搜索", ((TextView) history.findViewById(R.id.tv_right)).getText().toString());
        TestServer.tap(history.findViewById(R.id.tv_right));
        returnTo(search, history);
        TestServer.waitFor(() -> "白领".equals(TestServer.get().lastFields(LIST).get("productNameLike")));
        // Only one product matches this keyword.
        TestServer.waitFor(() -> ((RecyclerView) search.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 1);

        // a second keyword goes first; picking an older one from the list searches it again
        history = history(search);
        ((EditText) history.findViewById(R.id.et_search)).setText("闪电");
        TestServer.tap(history.findViewById(R.id.tv_right));
        // Keywords are kept as one comma-separated string, newest first, each followed by a comma.
        assertEquals("闪电,白领,", PrefsUtil.getString("key_search"));
        history = history(search);
        ListView kept = history.findViewById(R.id.search_history);
        assertEquals("闪电", kept.getAdapter().getItem(0));
        assertEquals("白领", kept.getAdapter().getItem(1));
        TestServer.forgetLastTap();
        // Position 1 is the older keyword in the list.
        kept.performItemClick(null, 1, 1);
        returnTo(search, history);
        TestServer.waitFor(() -> "白领".equals(TestServer.get().lastFields(LIST).get("productNameLike")));

        LoanTestSupport.tapRow(rows(search, R.id.swipe_target, 1), 0);
        assertEquals("p1003", shadowOf(search).getNextStartedActivity().getStringExtra("productEId"));
    }

    @Test
    public void dragUpAtTheListsEndAppendsTheNextPage() throws Exception {
        ApiServer other = LoanTestSupport.pagingServer();
        TestServer.pointAt(other.url());
        try {
            SearchProductActivity search = Robolectric.buildActivity(SearchProductActivity.class,
                    link("/search", SearchProductActivity.class)).setup().get();
            RecyclerView list = rows(search, R.id.swipe_target, 15);
            SwipeToLoadLayout swipe = (SwipeToLoadLayout) list.getParent();
            // At the top an upward drag only scrolls the list; canScrollVertically(-1) being true
            // shows that the list has left the top.
            LoanTestSupport.drag(swipe, -100);                          // at the top: the list only scrolls
            assertFalse(swipe.isLoadingMore());
            assertTrue(list.canScrollVertically(-1));
            // Now at the last row of page 1, the same drag asks for the next page.
            list.scrollToPosition(14);
            TestServer.idle();
            LoanTestSupport.drag(swipe, -100);
            // Page 2 brings the 13 remaining products: 15 + 13 = 28.
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 28);
            assertEquals("2", other.lastFields(LIST).get("pageNum"));
            list.scrollToPosition(27);
            TestServer.idle();
            LoanTestSupport.drag(swipe, -100);
            // No third page exists, so the drag only shows the no-more-data toast.
            assertEquals("已无更多数据", ShadowToast.getTextOfLatestToast());

            // a word from the history searches again from page 1
            SearchHistoryActivity history = history(search);
            ((EditText) history.findViewById(R.id.et_search)).setText("白领");
            TestServer.tap(history.findViewById(R.id.tv_right));
            returnTo(search, history);
            TestServer.waitFor(() -> "白领".equals(other.lastFields(LIST).get("productNameLike")));
            // A new keyword restarts at page 1, and the 4 matching copies replace the 28 rows.
            assertEquals("1", other.lastFields(LIST).get("pageNum"));
            TestServer.waitFor(() -> list.getAdapter().getItemCount() == 4);
        } finally {
            other.stop();
            TestServer.pointAt(TestServer.get().url());
        }
    }

    @Test
    public void historyIsClearedOnlyAfterTheConfirm() throws Exception {
        // Seeds two keywords in the same comma format the search stores.
        PrefsUtil.putString("key_search", "闪电,白领,");
        SearchHistoryActivity history = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        ListView kept = history.findViewById(R.id.search_history);
        assertEquals(2, kept.getAdapter().getCount());
        TestServer.tap(history.findViewById(R.id.tv_clear_history));
        // The first tap only opens the confirm dialog; the stored history is unchanged until the
        // dialog's confirm view is tapped.
        assertEquals("闪电,白领,", PrefsUtil.getString("key_search"));
        TestServer.tap(TestServer.alertView(history, R.id.tv_confirm));
        assertEquals("", PrefsUtil.getString("key_search"));
        // The list on screen empties too, not only the stored string.
        assertEquals(0, kept.getAdapter().getCount());
    }

    @Test
    public void baiHuListShowsProductsNeedingNoCreditCard() throws Exception {
        LoanBaiHuListActivity baiHu = Robolectric.buildActivity(LoanBaiHuListActivity.class,
                link("/baihu", LoanBaiHuListActivity.class)).setup().get();
        RecyclerView grid = rows(baiHu, R.id.swipe_target, 6);
        // This list asks for products with creditCard "0".
        assertEquals("0", TestServer.get().lastFields(LIST).get("creditCard"));
        assertEquals(6, grid.getAdapter().getItemCount());
        LoanTestSupport.tapRow(grid, 0);
        Intent detail = shadowOf(baiHu).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void recordsListTheUsersApplicationsAndRecommendations() throws Exception {
        // The apply record below is sent within this logged-in session.
        TestServer.logIn();
        Map<String, String> apply = new HashMap<>();
        apply.put("productEId", "p1002");
        apply.put("borrowMoney", "2000");
        apply.put("borrowTimeLimit", "3");
        // Blocks until the server has stored the record, so that the records screen finds it.
        ApiClient.getApi().recordBorrow(apply).toBlocking().first();

        // CommonActivity shows the fragment named by tag, with the given title.
        Intent intent = new Intent().putExtra("title", "申请记录").putExtra("tag", "LoanRecordFragment");
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView records = rows(common, R.id.swipe_target, 1);
        RecyclerView recommends = rows(common, R.id.rv_recommend, 3);
        // The records screen asks for records with borrowStatus "1".
        assertEquals("1", TestServer.get().lastFields("borrowRecord/list").get("borrowStatus"));
        records.measure(0, 0);
        records.layout(0, 0, 1000, 3000);
        // The record row is laid out and searched for the product name it shows.
        assertTrue(TestServer.find(records.getChildAt(0), TextView.class).stream()
                .anyMatch(t -> "月光周转".contentEquals(t.getText())));
        LoanTestSupport.tapRow(recommends, 0);
        assertEquals("p1004", shadowOf(common).getNextStartedActivity().getStringExtra("productEId"));
    }
}
