/*
 * Checks the general loan calculator for both repayment methods and its schedule screen. Small
 * round inputs let each figure be worked by hand. Each test builds LoanCalculateActivity, types an
 * amount in 万元 and a yearly rate in %, picks a term and reads the summary. It then builds
 * LoanCalculateInfoActivity from the intent tv_check_info started and reads schedule rows through
 * the list adapter.
 */
package com.jalrotro.cash.calc;

import static com.jalrotro.cash.TestServer.pick;
import static com.jalrotro.cash.calc.CalcScreens.cell;
import static com.jalrotro.cash.calc.CalcScreens.rows;
import static com.jalrotro.cash.calc.CalcScreens.tap;
import static com.jalrotro.cash.calc.CalcScreens.text;
import static com.jalrotro.cash.calc.CalcScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.ui.activity.LoanCalculateActivity;
import com.jalrotro.cash.ui.activity.LoanCalculateInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculateTest {

    /** 1.2万元 at 12 % over 1 year: monthly rate 1 %, principal share 1000 a month. */
    @Test
    public void loanCalculatorGivesBothMethodsAndItsScheduleEndsAtZero() {
        LoanCalculateActivity calc = Robolectric.buildActivity(LoanCalculateActivity.class).setup().get();
        View screen = calc.getWindow().getDecorView();
        // 1.2 means 12000.
        type(screen, R.id.edit_loan_money, "1.2");
        type(screen, R.id.edit_loan_rate, "12");
        tap(screen, R.id.rl_time_pick);
        // One year and zero months, shown below as 12 periods.
        pick(1, 0);
        assertEquals("1年", text(screen, R.id.tv_rate));
        assertEquals("(12期)", text(screen, R.id.tv_rate_calculate));
        // 等额本息
        assertEquals("1066.19", text(screen, R.id.tv_month_repay));
        assertEquals("794.23", text(screen, R.id.tv_total_interest));
        assertEquals("12794.23", text(screen, R.id.tv_total_repay));
        // 等额本金: 120 + 1000 first, 10 less each month
        tap(screen, R.id.rl_benjin);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_benjin).getVisibility());
        assertEquals("1120", text(screen, R.id.tv_first_month));
        assertEquals("10", text(screen, R.id.tv_desc_money));
        // Interest is 120 + 110 + … + 10 = 780, so the total is 12780.
        assertEquals("780", text(screen, R.id.tv_repay_money_benjin));
        assertEquals("12780", text(screen, R.id.tv_repay_total));

        tap(screen, R.id.tv_check_info);
        Intent details = shadowOf(calc).getNextStartedActivity();
        assertEquals(LoanCalculateInfoActivity.class.getName(), details.getComponent().getClassName());
        LoanCalculateInfoActivity info = Robolectric.buildActivity(LoanCalculateInfoActivity.class, details).setup().get();
        View list = info.getWindow().getDecorView();
        assertEquals("1066.19", text(list, R.id.tv_month_repay));
        assertEquals(12, rows(list, R.id.lv_repay));
        // The first row's interest is 1 % of the full 12000.
        assertEquals("120", cell(list, R.id.lv_repay, 0, R.id.tv_rate_money));
        // rounded payments: the last balance is within cents of 0
        assertEquals(0, Double.parseDouble(cell(list, R.id.lv_repay, 11, R.id.tv_remind_money)), 0.06);

        tap(list, R.id.rl_benjin);
        // The schedule shows the second payment, 1000 + 110, with one decimal, unlike the summary.
        assertEquals("1110.0", cell(list, R.id.lv_repay, 1, R.id.tv_repay_monthMoney));
        assertEquals("1000", cell(list, R.id.lv_repay, 1, R.id.tv_benjin_money));
        // 12780 − 1120 − 1110: what is left after two payments, not after the second alone
        assertEquals("10550", cell(list, R.id.lv_repay, 1, R.id.tv_remind_money));
        // The 12th row closes the 等额本金 schedule at exactly 0.
        assertEquals("0", cell(list, R.id.lv_repay, 11, R.id.tv_remind_money));
    }

    /** A lone decimal point waits for digits; a 0 % rate repays 1.2万元 in twelve parts of 1000. */
    @Test
    public void loneDotWaitsAndZeroRateRepaysInEqualParts() {
        LoanCalculateActivity calc = Robolectric.buildActivity(LoanCalculateActivity.class).setup().get();
        View screen = calc.getWindow().getDecorView();
        // The zero rate and the lone '.' are both in place before the term is picked, so that pick
        // must cope with an amount that has no digits yet.
        type(screen, R.id.edit_loan_rate, "0");
        type(screen, R.id.edit_loan_money, ".");
        tap(screen, R.id.rl_time_pick);
        pick(1, 0);
        type(screen, R.id.edit_loan_money, "1.2");
        // With no interest each payment is 12000 / 12 = 1000.
        assertEquals("1000", text(screen, R.id.tv_month_repay));
        assertEquals("0", text(screen, R.id.tv_total_interest));

        tap(screen, R.id.tv_check_info);
        View list = Robolectric.buildActivity(LoanCalculateInfoActivity.class,
                shadowOf(calc).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        assertEquals("1000", text(list, R.id.tv_month_repay));
        // No row carries interest, and the balance reaches exactly 0 on the last row.
        assertEquals("0", cell(list, R.id.lv_repay, 0, R.id.tv_rate_money));
        assertEquals("0", cell(list, R.id.lv_repay, 11, R.id.tv_remind_money));
    }
}
