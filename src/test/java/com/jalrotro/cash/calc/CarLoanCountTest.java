/*
 * Checks the car calculator's two tabs, loan and full payment, by typing a price in 万元 and reading
 * back the fees, insurance, down payment and payments as text. open gives each test a fresh
 * activity. The tab group is the first FragmentHostTabGroup in the window, and a tab is chosen by
 * clicking a child of its first child. Picker dialogs are answered with TestServer.pick by option
 * index.
 */
package com.jalrotro.cash.calc;

import static com.jalrotro.cash.TestServer.idle;
import static com.jalrotro.cash.TestServer.pick;
import static com.jalrotro.cash.calc.CalcScreens.first;
import static com.jalrotro.cash.calc.CalcScreens.fragmentView;
import static com.jalrotro.cash.calc.CalcScreens.tap;
import static com.jalrotro.cash.calc.CalcScreens.text;
import static com.jalrotro.cash.calc.CalcScreens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.activity.CarLoanCountActivity;
import com.jalrotro.cash.ui.fragment.AllBuyCarFragment;
import com.jalrotro.cash.ui.fragment.LoanBuyCarFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A 10万元 car: 购置税 8547 + 上牌 500 + 车船税 300 + 交强险 950 = 10297 必要花费; the nine insurance rows
 * 516 + 103 + 1547 + 552 + 413 + 250 + 150 + 50 + 400 = 3981 商业保险.
 */
@RunWith(RobolectricTestRunner.class)
public class CarLoanCountTest {

    private CarLoanCountActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(CarLoanCountActivity.class).setup().get();
    }

    @Test
    public void loanTabGivesDownPaymentMonthlyPaymentAndExtraCost() {
        View loan = fragmentView(activity, LoanBuyCarFragment.class);
        // 10 means 10万元, the car of the class comment.
        type(loan, R.id.et_price, "10");
        assertEquals("8547", text(loan, R.id.purchase));
        assertEquals("必要花费\n10297.00", text(loan, R.id.rb_mast));
        assertEquals("商业保险\n3981.00", text(loan, R.id.rb_safe));
        // 30 % down, 1 year at 4.85 % on the other 70000
        assertEquals("30000", text(loan, R.id.et_limit_socre));
        // Down payment plus both fee sums: 30000 + 10297 + 3981 = 44278.
        assertEquals("44278.00", text(loan, R.id.tv_firstprice));
        assertEquals("5987.71", text(loan, R.id.tv_monthprice));
        // Down payment plus twelve payments of about 5987.71 (≈ 71852.5), with the last cents
        // coming from rounding.
        assertEquals("116130.56", text(loan, R.id.tv_totalprice));
        // Extra cost over paying in full: 116130.56 − 114278 (the full-payment total checked
        // below) = 1852.56.
        assertEquals("比全款购车多花费:1852.56", text(loan, R.id.tv_expenditure));
    }

    /** The down payment follows the ratio picked, the fees follow the choices; 3 years at 5.25 %. */
    @Test
    public void downPaymentAndFeesFollowThePicks() {
        View loan = fragmentView(activity, LoanBuyCarFragment.class);
        type(loan, R.id.et_price, "10");
        tap(loan, R.id.ll_limit_score);
        // In the ratio picker index 2 is 50 %, and in the term picker it is the 3 years of the
        // method comment.
        pick(2);
        tap(loan, R.id.ll_returntime);
        pick(2);
        assertEquals("50%", text(loan, R.id.te_limit_score));
        assertEquals("50000", text(loan, R.id.et_limit_socre));
        // 50000 + 10297 + 3981 = 64278.
        assertEquals("64278.00", text(loan, R.id.tv_firstprice));
        assertEquals("1504.16", text(loan, R.id.tv_monthprice));
        assertEquals("比全款购车多花费:4149.89", text(loan, R.id.tv_expenditure));

        tap(loan, R.id.car_used);
        pick(3);
        assertEquals("900", text(loan, R.id.tv_carused));
        // Picking 900 replaces the 300 default: 10297 − 300 + 900 = 10897, and the down payment
        // rises by the same 600 to 64878.
        assertEquals("必要花费\n10897.00", text(loan, R.id.rb_mast));
        assertEquals("64878.00", text(loan, R.id.tv_firstprice));
        tap(loan, R.id.car_body);
        pick(3);
        assertEquals("1140", text(loan, R.id.tv_carbody));
        // 4721 − 3981 = 740 more, so 1140 replaced a 400 row, and the down payment rises to 64878
        // + 740 = 65618.
        assertEquals("商业保险\n4721.00", text(loan, R.id.rb_safe));
        assertEquals("65618.00", text(loan, R.id.tv_firstprice));
    }

    /**
     * The surcharge is 20 % of the 1547 and third-party premiums: picking 746 makes it 459, so the
     * commercial sum is 3981 − 516 − 413 + 746 + 459. A lone decimal point in the price leaves it.
     */
    @Test
    public void thirdPartyPickRecomputesTheSurchargeOnBothTabs() {
        FragmentHostTabGroup tabs = first(activity.getWindow().getDecorView(), FragmentHostTabGroup.class);
        for (int index = 0; index < 2; index++) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
            idle();
            View car = fragmentView(activity, index == 0 ? LoanBuyCarFragment.class : AllBuyCarFragment.class);
            // The lone '.' must be taken without a crash, and the real price typed next must still
            // compute.
            type(car, R.id.et_price, ".");
            type(car, R.id.et_price, "10");
            tap(car, R.id.outof_safe);
            pick(1);
            // 3981 − 516 − 413 + 746 + 459 = 4257, where 459 is 20 % of 1547 + 746 = 458.6,
            // rounded.
            assertEquals("商业保险\n4257.00", text(car, R.id.rb_safe));
        }
    }

    /** Recreated, as on a rotation, the tab group takes its restored fragment back. */
    @Test
    public void recreatedScreenReusesItsTabFragment() {
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation
        // would.
        CarLoanCountActivity again = Robolectric.buildActivity(CarLoanCountActivity.class).setup().recreate().get();
        idle();
        // A count above one would mean a new fragment was added beside the restored one.
        assertEquals(1, again.getSupportFragmentManager().getFragments().size());
        assertEquals(View.VISIBLE, fragmentView(again, LoanBuyCarFragment.class).getVisibility());
    }

    @Test
    public void fullPaymentTabGivesPricePlusFees() {
        FragmentHostTabGroup tabs = first(activity.getWindow().getDecorView(), FragmentHostTabGroup.class);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        View all = fragmentView(activity, AllBuyCarFragment.class);
        type(all, R.id.et_price, "10");
        assertEquals("必要花费\n10297.00", text(all, R.id.rb_mast));
        assertEquals("商业保险\n3981.00", text(all, R.id.rb_safe));
        // Full payment: 100000 + 10297 + 3981 = 114278.
        assertEquals("114278.00", text(all, R.id.tv_totalprice));
    }
}
