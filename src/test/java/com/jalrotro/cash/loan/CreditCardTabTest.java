/*
 * Tests the credit tab of MainActivity: each filter popup on CreditCardFragment makes the list
 * call findProductInfoList again, and the test checks both the rows and the fields of the last
 * such request. setUp selects the tab, idles the main looper, and then finds the
 * CreditCardFragment among the fragments the manager holds. rows idles the looper again and waits
 * for the given item count. Ticked product types are kept in SQLite through ChannelDbHelper, and
 * storedTypes counts them.
 */
package com.jalrotro.cash.loan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.CreditCardDetailActivity;
import com.jalrotro.cash.ui.adapter.ChannelDbHelper;
import com.jalrotro.cash.ui.fragment.CreditCardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The credit tab: its filters rebuild CreditCardListFragment, which asks the server with them. */
@RunWith(RobolectricTestRunner.class)
public class CreditCardTabTest {

    private static final String LIST = "productinfo/findProductInfoList";
    private MainActivity main;
    private CreditCardFragment tab;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(R.id.tab_credit);
        // Idling lets the pending work from selectTab run. Without it, the CreditCardFragment may
        // not be found and tab would stay null.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditCardFragment) {
                tab = (CreditCardFragment) f;
            }
        }
    }

    private RecyclerView rows(int count) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The list is looked up again on every call, inside the view under fl_loan_list, because a
        // filter change rebuilds what is shown there.
        RecyclerView list = tab.getView().findViewById(R.id.fl_loan_list).findViewById(R.id.swipe_target);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static int storedTypes() {
        Cursor c = ChannelDbHelper.getInstance(RuntimeEnvironment.getApplication()).queryChannels();
        int n = c.getCount();
        // The cursor is closed once its count is read, so repeated calls leave no cursor open.
        c.close();
        return n;
    }

    @Test
    public void filtersReachTheServerAndARowOpensTheDetail() throws Exception {
        rows(7);                                                     // every product, no filter

        GridView amounts = tab.amountPopup.getContentView().findViewById(R.id.gv_popup);
        amounts.performItemClick(null, 2, 2);                        // 2000-5000
        rows(4);
        assertEquals("2000-5000", TestServer.get().lastFields(LIST).get("checkMoney"));

        ListView banks = tab.bankPopup.getContentView().findViewById(R.id.lv_bank);
        // Picking a bank brings back all seven rows, and checkMoney is no longer sent.
        banks.performItemClick(null, 3, 3);
        rows(7);
        assertFalse(TestServer.get().lastFields(LIST).containsKey("checkMoney"));

        // product types come from the server; the one ticked is kept in SQLite and sent on 完成
        GridView types = tab.typePopup.getContentView().findViewById(R.id.gv_popup2);
        // The types come from the server, so the test waits until all four are in the grid.
        TestServer.waitFor(() -> types.getAdapter().getCount() == 4);
        types.performItemClick(null, 3, 3);                          // 公积金贷
        // A tick is stored at once, before 完成 is pressed. 完成 then sends the ticked type as
        // productType "4".
        assertEquals(1, storedTypes());
        tab.typePopup.getContentView().findViewById(R.id.tv_finish).performClick();
        RecyclerView list = rows(1);
        assertEquals("4", TestServer.get().lastFields(LIST).get("productType"));

        LoanTestSupport.tapRow(list, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CreditCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        CreditCardDetailActivity card = Robolectric.buildActivity(CreditCardDetailActivity.class, detail).setup().get();
        // The card detail shows one FragmentHostTabGroup and holds one fragment.
        assertEquals(1, TestServer.find(card.getWindow().getDecorView(), FragmentHostTabGroup.class).size());
        assertEquals(1, card.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void typeStoreAddsRemovesAndResets() throws Exception {
        GridView types = tab.typePopup.getContentView().findViewById(R.id.gv_popup2);
        TestServer.waitFor(() -> types.getAdapter().getCount() == 4);
        // Two ticks store two types. Tapping a ticked type again removes it, and reset clears the
        // table.
        types.performItemClick(null, 0, 0);
        types.performItemClick(null, 1, 1);
        assertEquals(2, storedTypes());
        types.performItemClick(null, 0, 0);                          // untick
        assertEquals(1, storedTypes());
        tab.typePopup.getContentView().findViewById(R.id.tv_reset).performClick();
        assertEquals(0, storedTypes());
    }
}
