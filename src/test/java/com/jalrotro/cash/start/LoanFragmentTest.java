/*
 * Opens MainActivity on the loan tab through the "behavior" extra "loanList" and waits until the
 * product list has rows. It then drives the DropDownMenu by its child-view layout, and checks the
 * form fields the test server last received on the product-list path. Each filter choice sends a
 * new list request. The tab headers then show the chosen labels, and the recommend button opens
 * RecommendLoanActivity.
 */
package com.jalrotro.cash.start;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import static com.jalrotro.cash.start.LaunchActivityTest.assertOpened;
import static com.jalrotro.cash.start.LaunchActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loan tab, ui.fragment.LoanFragment: filters over the product list, and 我要贷款. */
@RunWith(RobolectricTestRunner.class)
public class LoanFragmentTest {

    /**
     * The request path whose last form fields record the filters that were sent.
     */
    private static final String LIST = "productinfo/findProductInfoList";

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        LaunchActivityTest.freshGlide();
    }

    @Test
    public void filtersReloadTheListAndRecommendOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("behavior", "loanList")).setup().get();
        TestServer.waitFor(() -> rows(main) > 0);

        choose(main, 1, 2); // 期限: 1-3个月
        // The option's index becomes the field's value: option 2 sends borrowLimit "2".
        TestServer.waitFor(() -> "2".equals(fields().get("borrowLimit")));
        choose(main, 0, 2); // 金额: 2000-5000, the term kept
        TestServer.waitFor(() -> "2".equals(fields().get("checkMoney")));
        // Choosing an amount sends the term picked earlier again, rather than resetting it.
        assertEquals("2", fields().get("borrowLimit"));
        TestServer.waitFor(() -> rows(main) > 0);
        assertEquals("2000-5000", tabText(main, 0));
        assertEquals("1-3个月", tabText(main, 1));

        main.findViewById(R.id.tv_recommend).performClick();
        assertOpened(main, RecommendLoanActivity.class);
    }

    private static Map<String, String> fields() {
        return TestServer.get().lastFields(LIST);
    }

    /** Opens filter tab {@code tab} of the DropDownMenu and picks option {@code option}. */
    private static void choose(MainActivity main, int tab, int option) {
        ViewGroup menu = main.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab * 2).performClick();
        idle(Duration.ofMillis(100));
        // The pop-up lists are children of the menu's second child's child 2, one RecyclerView per
        // tab, in tab order.
        ViewGroup popups = (ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2);
        RecyclerView options = (RecyclerView) popups.getChildAt(tab);
        // findViewHolderForAdapterPosition needs the list to be laid out, which is why the 100 ms
        // idle comes first. Before layout it returns null and this line throws.
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
        idle(Duration.ofMillis(100));
        assertTrue(popups.getVisibility() != ViewGroup.VISIBLE); // the menu closed
    }

    private static String tabText(MainActivity main, int tab) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.dropDownMenu)).getChildAt(0);
        return ((TextView) ((ViewGroup) tabs.getChildAt(tab * 2)).getChildAt(0)).getText().toString();
    }

    /** Product rows in the list under the filters. */
    private static int rows(MainActivity main) {
        idle(Duration.ofMillis(10));
        RecyclerView list = main.findViewById(R.id.fl_loan_list).findViewById(R.id.swipe_target);
        // Returns 0 until the list and its adapter exist, so waitFor keeps polling instead of
        // failing.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
