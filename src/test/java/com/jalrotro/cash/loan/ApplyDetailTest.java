/*
 * Checks ApplyDetailActivity against products from the test server: the name, the amount and term
 * range, the repayment estimate as the amount or term changes, and the apply flow. open builds the
 * activity with a productEId and waits until the estimate text is filled, which shows that the
 * product has been loaded. The no-terms test serves a changed products.json from a second server
 * and points the client at it. A finally block points the client back at TestServer so later tests
 * are not affected.
 */
package com.jalrotro.cash.loan;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.binding.ActivityApplyDetailBinding;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ApplyDetailActivity: the product from the server, the repayment estimate, and apply. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDetailTest {

    private ApplyDetailActivity activity;
    private ActivityApplyDetailBinding binding;

    @Before
    public void setUp() {
        TestServer.get();
    }

    private void open(String eid) throws Exception {
        activity = Robolectric.buildActivity(ApplyDetailActivity.class,
                new Intent().putExtra("productEId", eid)).setup().get();
        binding = LoanTestSupport.binding(activity);
        TestServer.waitFor(() -> binding.repaymentMoneyText.getText().length() > 0);
    }

    @Test
    public void dailyEstimateIsPrincipalPlusDaysTimesRate() throws Exception {
        open("p1001");                        // 500-2000 元, 7/14/30 日, 0.05% a day
        assertEquals("闪电小贷", binding.productName.getText().toString());
        assertEquals("500元-2000元", binding.limitText.getText().toString());
        assertEquals("7日-30日", binding.timeLimitText.getText().toString());
        assertEquals("501.75", binding.repaymentMoneyText.getText().toString());   // 500 + 7 × 0.0005 × 500
        // Changing the amount alone updates the estimate, still at the first term of 7 days: 1000
        // + 7 × 0.0005 × 1000 = 1003.50.
        binding.borrowMoney.setText("1000");
        assertEquals("1003.50", binding.repaymentMoneyText.getText().toString());
    }

    @Test
    public void monthlyEstimateFollowsThePickedTerm() throws Exception {
        open("p1002");                        // 1000-5000 元, 1/3/6 个月, 1.2% a month
        assertEquals("1012.00", binding.repaymentMoneyText.getText().toString());  // 1 × (1000 + 2000 × 0.012 / 2)
        // Tapping the apply layout opens the term picker, and pick(2) chooses the third term, 6
        // months.
        TestServer.tap(binding.applyLayout);
        TestServer.pick(2);
        assertEquals("6", binding.borrowTimeText.getText().toString());
        assertEquals("1042.00", binding.repaymentMoneyText.getText().toString()); // 6 × (1000/6 + (1000/6 + 1000) × 0.006)
    }

    /** With every term 0, a daily and a monthly product show no term, and their rate below it. */
    @Test
    public void productsWithNoTermsShowTheirRate() throws Exception {
        // Every product in the served JSON gets repaymentPeriod and repaymentUnit set to "0".
        ApiServer noTerms = TestServer.other("products.json", json -> {
            for (JsonElement p : json.getAsJsonArray("products")) {
                p.getAsJsonObject().addProperty("repaymentPeriod", "0");
                p.getAsJsonObject().addProperty("repaymentUnit", "0");
            }
        });
        TestServer.pointAt(noTerms.url());
        try {
            for (String eid : new String[]{"p1001", "p1002"}) {
                activity = Robolectric.buildActivity(ApplyDetailActivity.class,
                        new Intent().putExtra("productEId", eid)).setup().get();
                binding = LoanTestSupport.binding(activity);
                // This waits on the product name rather than on the estimate that open waits for.
                TestServer.waitFor(() -> binding.productName.getText().length() > 0);
                assertEquals("", binding.timeLimitText.getText().toString());
                // p1001 is the daily product and p1002 the monthly one, so each shows its own
                // rate: 0.05% and 1.2%.
                assertEquals(eid.equals("p1001") ? "0.05%" : "1.2%", binding.rateText.getText().toString());
            }
        } finally {
            // Stopped and switched back even when an assert fails.
            noTerms.stop();
            TestServer.pointAt(TestServer.get().url());
        }
    }

    @Test
    public void applyAsksForLoginThenChecksTheRangeThenOpensTheLink() throws Exception {
        open("p1001");
        TestServer.tap(binding.applyButton);
        // Without a session, apply only shows the login toast and starts LoginActivity.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestServer.logIn();
        int before = TestServer.get().requests().size();
        // One amount below the 500 minimum and one above the 2000 maximum both give the range
        // toast.
        for (String outside : new String[]{"499", "2001"}) {
            binding.borrowMoney.setText(outside);
            TestServer.tap(binding.applyButton);
            assertEquals("借款金额需在500～2000元之内", ShadowToast.getTextOfLatestToast());
        }
        // None of the requests made since logging in may be the apply call, which shows that the
        // range check runs before anything is sent.
        assertFalse(TestServer.get().requests().subList(before, TestServer.get().requests().size())
                .contains("productinfo/applyForProductInfo"));

        binding.borrowMoney.setText("2000");  // the bounds are inside
        TestServer.tap(binding.applyButton);
        // The wait is for the started activity, which comes only after the server answers the
        // apply call.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Map<String, String> sent = TestServer.get().lastFields("productinfo/applyForProductInfo");
        assertEquals("p1001", sent.get("productEId"));
        assertEquals("2000", sent.get("borrowMoney"));
        // No term was picked, so the first one, 7, is sent.
        assertEquals("7", sent.get("borrowTimeLimit"));
        assertEquals("0", sent.get("calInterestType"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/productinfo/applyPage?productEId=p1001"));

        // Posting GoLoanListEvent on the default EventBus finishes the open activity.
        EventBus.getDefault().post(new GoLoanListEvent());
        assertTrue(activity.isFinishing());
    }
}
