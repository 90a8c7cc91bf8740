/*
 * Checks the home fragment inside a real MainActivity run by Robolectric against the shared
 * TestServer. setUp builds the activity, reads the home fragment's binding through
 * LoanTestSupport, and blocks until the first plate list has rows, so every test starts after the
 * home data have arrived. The tests then count what those data filled in, drag to ask for the data
 * again, or tap views and read the Intent the activity started. next() takes the recorded Intents
 * one by one, so the taps within one test are checked in order.
 */
package com.jalrotro.cash.loan;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.binding.HomeFragmentBinding;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LoanListActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.fragment.HomeFragment;
import com.jalrotro.cash.ui.fragment.LoanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home: one home request fills banners, notices and both plates; its taps open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity main;
    private HomeFragmentBinding binding;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so whatever TestServer.get() prepares is in place
        // when the home request goes out.
        TestServer.get();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen is taken as the first fragment in the manager, and the first test
        // asserts that it is a HomeFragment.
        final Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        binding = LoanTestSupport.binding(home);
        // The home data arrive asynchronously; asserting before plateList1's adapter fills would
        // see zero rows.
        TestServer.waitFor(() -> binding.plateList1.getAdapter().getItemCount() > 0);
    }

    /**
     * Each call removes the next recorded started Intent, so calls must follow the taps in the
     * same order.
     */
    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeDataFillsBannersNoticesAndPlates() throws Exception {
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // Three banner pages, with one indicator child for each page.
        assertEquals(3, binding.viewPager.getAdapter().getCount());
        assertEquals(3, binding.indicatorLayout.getChildCount());
        assertEquals(2, binding.rollView.getContent().size());
        assertEquals(3, binding.plateList1.getAdapter().getItemCount());
        assertEquals(3, binding.plateList2.getAdapter().getItemCount());
    }

    @Test
    public void dragDownAsksTheHomeDataAgain() throws Exception {
        // The baseline includes the gotoIndex request sent by setUp, so the check below needs a
        // strict increase.
        int asked = Collections.frequency(TestServer.get().requests(), "gotoIndex");
        // A positive dy drags downward, which the swipe layout takes as pull-to-refresh.
        LoanTestSupport.drag(binding.swipeToLoadLayout, 100);
        assertTrue(binding.swipeToLoadLayout.isRefreshing());
        // Refreshing stops only when the reload has been answered, so the request list is read
        // after that.
        TestServer.waitFor(() -> !binding.swipeToLoadLayout.isRefreshing());
        assertTrue(Collections.frequency(TestServer.get().requests(), "gotoIndex") > asked);
    }

    @Test
    public void tapsOpenTheirScreens() throws Exception {
        // Without a login the message icon opens login; the last test covers the logged-in case.
        TestServer.tap(binding.imageBack);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        TestServer.tap(binding.layoutBanner);
        Intent detail = next();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1001", detail.getStringExtra("productEId"));

        // Measure and layout give the list a 1000x3000 area so that it creates its row views;
        // getChildAt(1) is then the second row, product p1004.
        binding.plateList2.measure(0, 0);
        binding.plateList2.layout(0, 0, 1000, 3000);
        TestServer.tap(binding.plateList2.getChildAt(1));
        detail = next();
        assertEquals("p1004", detail.getStringExtra("productEId"));

        TestServer.tap(binding.frameLayout1);
        Intent quota = next();
        // The quota page is checked against ui.WebViewActivity, a different class from the
        // imported ui.activity.WebViewActivity that the banner's web link opens.
        assertEquals(com.jalrotro.cash.ui.WebViewActivity.class.getName(), quota.getComponent().getClassName());
        assertTrue(quota.getStringExtra("url").endsWith("/productinfo/measuringAmount?thebrowser=ANDRIOD"));

        // This tab switch starts no activity, so the check is for a visible LoanFragment instead
        // of an Intent.
        TestServer.tap(binding.textViewFifth);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoanFragment && f.isVisible()));
    }

    @Test
    public void bannerOpensByItsLinkType() throws Exception {
        // a web link opens the web page, a product link the product
        clickBanner(0);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/loanStrategy"));
        assertEquals("HTML", web.getStringExtra("type"));
        clickBanner(1);
        Intent product = next();
        assertEquals(ApplyDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1004", product.getStringExtra("productEId"));
    }

    /**
     * Lays out the pager so that its page views exist, then taps the page at index.
     */
    private void clickBanner(int index) {
        binding.viewPager.measure(0, 0);
        binding.viewPager.layout(0, 0, 1000, 400);
        TestServer.tap(binding.viewPager.getChildAt(index));
    }

    @Test
    public void amountShortcutOpensTheMatchingList() throws Exception {
        // This shortcut sends indexMoneyType "two", the same band that LoanListTest opens
        // directly.
        TestServer.tap(main.findViewById(R.id.tv_2k_5k));
        Intent list = next();
        assertEquals(LoanListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("two", list.getBundleExtra("parameter").getString("indexMoneyType"));
    }

    @Test
    public void messageIconOpensTheMessageCentreWhenLoggedIn() throws Exception {
        // Logged in first, so the same icon that opened login above now opens the message centre.
        TestServer.logIn();
        TestServer.tap(binding.imageBack);
        assertEquals(MessageCenterActivity.class.getName(), next().getComponent().getClassName());
    }
}
