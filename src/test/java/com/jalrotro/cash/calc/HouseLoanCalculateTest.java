/*
 * Checks the house calculator's business, provident-fund and combined tabs. Amounts are typed in
 * 万元, rates, discounts and terms are picked, and figures are read back as text. The schedule
 * screens are then opened from the intents they start. tab switches tabs and returns the fragment
 * view, so a test can keep views from several tabs and compare them. The 等额本金 figures sit in views
 * of their own, next to the 等额本息 ones.
 */
package com.jalrotro.cash.calc;

import static com.jalrotro.cash.TestServer.idle;
import static com.jalrotro.cash.TestServer.pick;
import static com.jalrotro.cash.calc.CalcScreens.cell;
import static com.jalrotro.cash.calc.CalcScreens.first;
import static com.jalrotro.cash.calc.CalcScreens.fragmentView;
import static com.jalrotro.cash.calc.CalcScreens.tap;
import static com.jalrotro.cash.calc.CalcScreens.tapRow;
import static com.jalrotro.cash.calc.CalcScreens.tapText;
import static com.jalrotro.cash.calc.CalcScreens.text;
import static com.jalrotro.cash.calc.CalcScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.activity.LoanCalculateGroupActivity;
import com.jalrotro.cash.ui.activity.LoanCalculateInfoActivity;
import com.jalrotro.cash.ui.activity.LoanHouseCalculateActivity;
import com.jalrotro.cash.ui.fragment.AccumulationLoanFragment;
import com.jalrotro.cash.ui.fragment.HouseBusinessLoanFragment;
import com.jalrotro.cash.ui.fragment.HouseGroupLoanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HouseLoanCalculateTest {

    private LoanHouseCalculateActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoanHouseCalculateActivity.class).setup().get();
    }

    /**
     * Index 0, 1 and 2 map to the business, fund and group fragments; idle lets the tab switch
     * finish before the fragment lookup.
     */
    private View tab(int index) {
        FragmentHostTabGroup tabs = first(activity.getWindow().getDecorView(), FragmentHostTabGroup.class);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        idle();
        return fragmentView(activity, index == 0 ? HouseBusinessLoanFragment.class
                : index == 1 ? AccumulationLoanFragment.class : HouseGroupLoanFragment.class);
    }

    /** 100万元, 30 % down, 30 years; rate 4.9 % × 1.1; 9.0折; then the same loan by area. */
    @Test
    public void businessTabGivesDownPaymentPaymentsAndDetails() {
        View business = tab(0);
        type(business, R.id.edit_house_money, "100");
        // 100万元 with 30 % down gives 30.0万元 down and 70万元 loaned.
        assertEquals("30.0", text(business, R.id.tv_first_totalmoney));
        assertEquals("3715.09", text(business, R.id.tv_month_repay));
        // The total covers only the 360 payments on the 700000 loan, about 360 × 3715.09, not the
        // down payment.
        assertEquals("1337431.34", text(business, R.id.tv_total_repay));

        tap(business, R.id.rl_rate_year);
        // pick takes one index per picker column; these pick the 1.1 multiplier, and 4.9 % × 1.1 =
        // 5.39 %.
        pick(0, 1);
        assertEquals("1.1", text(business, R.id.tv_year_discount));
        assertEquals("(5.39%)", text(business, R.id.tv_rate_total));
        tap(business, R.id.ll_discount);
        pick(11);
        assertEquals("9.0折", text(business, R.id.tv_discount));
        // The 折 applies to the price, so 100 × 0.9 × 30 % = 27.0 down, which leaves the 630000
        // loan passed on below.
        assertEquals("27.0", text(business, R.id.tv_first_totalmoney));
        assertEquals("3533.71", text(business, R.id.tv_month_repay));
        // Interest is total repay minus the loan: 1272136.46 − 630000 = 642136.46.
        assertEquals("642136.46", text(business, R.id.tv_total_interest));
        assertEquals("1272136.46", text(business, R.id.tv_total_repay));
        // 等额本金 first month: 630000 / 360 + 630000 × 0.0539 / 12 = 1750 + 2829.75 = 4579.75.
        assertEquals("4579.75", text(business, R.id.tv_first_month));
        // Each month's payment falls by the interest on one month's principal: 1750 × 0.0539 / 12
        // ≈ 7.86.
        assertEquals("7.86", text(business, R.id.tv_desc_money));
        // 630000 plus interest of 7.8604 × (360 + 359 + … + 1) = 7.8604 × 64980 ≈ 510769.88.
        assertEquals("1140769.88", text(business, R.id.tv_repay_total));

        tap(business, R.id.button_area);
        type(business, R.id.edit_house_area, "100");
        type(business, R.id.edit_house_area_money, "10000");
        // 100 m² × 10000 = 100万元, so area mode must give the same payment as the amount mode.
        assertEquals("3533.71", text(business, R.id.tv_month_repay));

        tap(business, R.id.tv_check_info);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanCalculateInfoActivity.class.getName(), details.getComponent().getClassName());
        // The intent carries the amount actually loaned, after down payment and discount, and the
        // adjusted rate as a fraction.
        assertEquals(630000, details.getDoubleExtra("loanMoney", 0), 0.01);
        assertEquals(0.0539, details.getDoubleExtra("yearRate", 0), 1e-9);
        View list = Robolectric.buildActivity(LoanCalculateInfoActivity.class, details).setup().get().getWindow().getDecorView();
        tap(list, R.id.rl_benjin);
        // 630000 / 360 + 630000 / 360 × 0.0539 / 12
        assertEquals("1757.86", cell(list, R.id.lv_repay, 359, R.id.tv_repay_monthMoney));
        // Row 359 is the 360th and last payment, where the 等额本金 balance is exactly 0.
        assertEquals("0", cell(list, R.id.lv_repay, 359, R.id.tv_remind_money));
    }

    /** By area with a 0年0月 term, neither the business nor the fund tab opens the details. */
    @Test
    public void areaWithNoTermOpensNoDetails() {
        for (int index = 0; index < 2; index++) {
            View loan = tab(index);
            tap(loan, R.id.button_area);
            type(loan, R.id.edit_house_area, "100");
            type(loan, R.id.edit_house_area_money, "10000");
            tap(loan, R.id.rl_time_pick);
            // Zero years and zero months leave no term to schedule.
            pick(0, 0);
            tap(loan, R.id.tv_check_info);
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals("无法查看详情", ShadowToast.getTextOfLatestToast());
        }
    }

    /** 100万元 at the fund rate 3.25 %; 9.5折 goes to the discount row, 1.2倍 to the rate row. */
    @Test
    public void fundTabGivesPaymentsWithDiscountAndRateInTheirRows() {
        View fund = tab(1);
        type(fund, R.id.edit_house_money, "100");
        assertEquals("3046.44", text(fund, R.id.tv_month_repay));
        assertEquals("1096719.92", text(fund, R.id.tv_total_repay));

        tap(fund, R.id.ll_discount);
        // Index 16 is 9.5折, and the rate pick (0, 0) is 1.2倍, so 3.25 % × 1.2 = 3.9 %.
        pick(16);
        tap(fund, R.id.rl_rate_year);
        pick(0, 0);
        assertEquals("9.5折", text(fund, R.id.tv_discount));
        assertEquals("1.2", text(fund, R.id.tv_year_discount));
        assertEquals("(3.9%)", text(fund, R.id.tv_rate_total));
        // Loan 100 × 0.95 × 70 % = 66.5万元 at 3.9 % over 360 months.
        assertEquals("3136.59", text(fund, R.id.tv_month_repay));
        assertEquals("1129173.68", text(fund, R.id.tv_total_repay));
        // 665000 / 360 + 665000 × 0.039 / 12 = 1847.22 + 2161.25 = 4008.47.
        assertEquals("4008.47", text(fund, R.id.tv_first_month));
        assertEquals("1055105.63", text(fund, R.id.tv_repay_total));
    }

    /** 1.44万元 business (4.9 %) + 1.44万元 fund (3.25 %) over 1 year; the details list. */
    @Test
    public void groupTabGivesCombinedFiguresAndScheduleEndingAtZero() {
        View group = tab(2);
        type(group, R.id.edit_business_house_money, "1.44");
        type(group, R.id.edit_accmulation_house_money, "1.44");
        tapRow(group, R.id.tv_rate_calculate);
        // One year and zero months: twelve periods.
        pick(1, 0);
        assertEquals("(12期)", text(group, R.id.tv_rate_calculate));
        assertEquals("2453.32", text(group, R.id.tv_month_repay));
        // 14785.06 + 14654.76 − 28800 ≈ 639.8; each side is rounded separately, so the interest
        // differs by a cent.
        assertEquals("639.81", text(group, R.id.tv_total_interest));
        assertEquals("14785.06", text(group, R.id.tv_business_repay));
        assertEquals("14654.76", text(group, R.id.tv_accmulation_repay));
        tapRow(group, R.id.tv_benjin);
        assertEquals(View.VISIBLE, group.findViewById(R.id.ll_benjin).getVisibility());
        // Both first months added: 1200 + 58.8 + 1200 + 39 = 2497.8, where 58.8 = 14400 × 0.049 /
        // 12 and 39 = 14400 × 0.0325 / 12.
        assertEquals("2497.8", text(group, R.id.tv_first_month));
        // 1200 × (0.049 + 0.0325) / 12 = 8.15 less each month.
        assertEquals("8.15", text(group, R.id.tv_desc_money));
        // Interest per loan is rate / 12 × 1200 × (12 + 11 + … + 1) = 7800 × rate: 382.2 + 253.5 =
        // 635.7, which makes the two totals below 14400 plus each share.
        assertEquals("635.7", text(group, R.id.tv_repay_money_benjin));
        assertEquals("14782.2", text(group, R.id.tv_repay_business_benjin));
        assertEquals("14653.5", text(group, R.id.tv_repay_accmulation_benjin));

        tapText(group, "查看详情");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanCalculateGroupActivity.class.getName(), details.getComponent().getClassName());
        LoanCalculateGroupActivity info = Robolectric.buildActivity(LoanCalculateGroupActivity.class, details).setup().get();
        View list = info.getWindow().getDecorView();
        assertEquals("2453.32", text(list, R.id.tv_month_repay));
        assertEquals("14782.2", text(list, R.id.tv_repay_business_benjin));
        // Rounded 等额本息 payments leave the last balance within cents of zero.
        assertEquals(0, Double.parseDouble(cell(list, R.id.lv_group_list, 11, R.id.tv_remind_money)), 0.06);
        // After the switch, balances count down from the 等额本金 total 28800 + 635.7 = 29435.7.
        tap(list, R.id.rl_benjin);
        // 29435.7 − 2497.8 − 2489.65
        assertEquals("24448.25", cell(list, R.id.lv_group_list, 1, R.id.tv_remind_money));
        assertEquals("0", cell(list, R.id.lv_group_list, 11, R.id.tv_remind_money));
    }

    /** 70万元 + 70万元 in the group tab = the 100万元 (30 % down) loans of the other two tabs. */
    @Test
    public void groupIsBusinessPlusFund() {
        View business = tab(0);
        type(business, R.id.edit_house_money, "100");
        View fund = tab(1);
        type(fund, R.id.edit_house_money, "100");
        View group = tab(2);
        type(group, R.id.edit_business_house_money, "70");
        type(group, R.id.edit_accmulation_house_money, "70");

        // Each side of the group must match its single tab exactly; the combined sums below allow
        // a cent because each side is rounded before adding.
        assertEquals(text(business, R.id.tv_total_repay), text(group, R.id.tv_business_repay));
        assertEquals(text(fund, R.id.tv_total_repay), text(group, R.id.tv_accmulation_repay));
        assertEquals(text(business, R.id.tv_repay_total), text(group, R.id.tv_repay_business_benjin));
        assertEquals(text(fund, R.id.tv_repay_total), text(group, R.id.tv_repay_accmulation_benjin));
        assertEquals(sum(business, fund, R.id.tv_month_repay), number(group, R.id.tv_month_repay), 0.011);
        assertEquals(sum(business, fund, R.id.tv_total_interest), number(group, R.id.tv_total_interest), 0.011);
        assertEquals(sum(business, fund, R.id.tv_first_month), number(group, R.id.tv_first_month), 0.011);
        assertEquals(sum(business, fund, R.id.tv_repay_money_benjin), number(group, R.id.tv_repay_money_benjin), 0.011);

        tapText(group, "查看详情");
        View list = Robolectric.buildActivity(LoanCalculateGroupActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        tap(list, R.id.rl_benjin);
        // The combined 等额本金 schedule also ends at exactly zero on its 360th row.
        assertEquals("0", cell(list, R.id.lv_group_list, 359, R.id.tv_remind_money));
    }

    /** A lone decimal point, which the decimal fields let through, leaves the last figures. */
    @Test
    public void aLoneDotInAnAmountFieldLeavesTheFigures() {
        // Business and fund tabs only; the group tab has two amount fields and is checked
        // afterwards.
        for (int index = 0; index < 2; index++) {
            View loan = tab(index);
            type(loan, R.id.edit_house_money, "100");
            String monthly = text(loan, R.id.tv_month_repay);
            // Neither a lone '.' amount nor area mode with a '.' area may change the last figure.
            type(loan, R.id.edit_house_money, ".");
            tap(loan, R.id.button_area);
            type(loan, R.id.edit_house_area, ".");
            type(loan, R.id.edit_house_area_money, "10000");
            assertEquals(monthly, text(loan, R.id.tv_month_repay));
        }
        View group = tab(2);
        type(group, R.id.edit_business_house_money, "70");
        type(group, R.id.edit_accmulation_house_money, ".");
        // With the fund amount unusable, the group shows 0 rather than the business part alone.
        assertEquals("0", text(group, R.id.tv_month_repay));
    }

    private static double number(View screen, int id) {
        // Fails on any displayed text that is not a plain number.
        return Double.parseDouble(text(screen, id));
    }

    private static double sum(View a, View b, int id) {
        return number(a, id) + number(b, id);
    }
}
