/*
 * Shows repayment details for one loan passed in by LoanCalculateActivity and lists the schedule
 * through a RepayAdapter. initViews reads the amount, term and rate extras, runs
 * calculateRepayment to fill the summary views and the fields the adapter needs, then shows the
 * equal-installment list; tapping a tab rebuilds the adapter for the chosen method from those
 * fields without recalculating.
 */
package com.jalrotro.cash.ui.activity;

import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityLoanCalculateInfoBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.adapter.RepayAdapter;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 类描述：计算器还款情况
 */

public class LoanCalculateInfoActivity extends BaseActivity<ActivityLoanCalculateInfoBinding> {

	/**
	 * Rounded to 2 decimals.
	 */
	double monthlyPayment;
	/**
	 * Equal-principal figures kept unrounded for the adapter.
	 */
	double principalMonthlyDecrease;
	/**
	 * Rounded equal-installment total.
	 */
	double totalRepayment;
	double principalFirstPayment;
	double principalTotalRepayment;
	/**
	 * Already scaled by 10000 in the calculator.
	 */
	private double loanMoney;
	private double termMonths;
	private double yearRate;
	double monthlyRate = yearRate/12;
	/**
	 * 1 selects equal installment, 2 equal principal.
	 */
	public int repaymentType = 1;
    RepayAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_calculate_info;
	}

	@Override
	protected LayoutToolbarBinding getPageConfig() {
		return binding.includedToolbar;
	}

	@Override
	protected void initViews() {
		binding.setActivity(this);
		pageHelper.setTitleWithBack("计算详情");
		//默认选项等额本息
		binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));

		// Keys match the extras LoanCalculateActivity puts; a missing one leaves the field at 0.
		loanMoney = getIntent().getDoubleExtra("loanMoney", loanMoney);
		termMonths = getIntent().getDoubleExtra("monthNum", termMonths);
		yearRate = getIntent().getDoubleExtra("yearRate", yearRate);
		// Must run before the adapter is built, since it fills monthlyPayment and totalRepayment.
		calculateRepayment(loanMoney, termMonths, yearRate);
		// repaymentType is still 1 from its initializer here, so the list opens on equal
		// installment.
		if (repaymentType == 1) {
			adapter = new RepayAdapter(this, termMonths, monthlyPayment, loanMoney, yearRate, totalRepayment,repaymentType);
		}
		binding.lvRepay.setAdapter(adapter);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			// 等额本息ui
			case R.id.rl_benxi:
				binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
				binding.llBenxi.setVisibility(View.VISIBLE);
				binding.llBenjin.setVisibility(View.GONE);
				binding.tvBenjin.setTextColor(getResources().getColor(R.color.tab_text));
				repaymentType = 1;
				adapter = new RepayAdapter(this, termMonths, monthlyPayment, loanMoney, yearRate, totalRepayment,repaymentType);
				binding.lvRepay.setAdapter(adapter);
				break;
			// 等额本金ui
			case R.id.rl_benjin:
				binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
				binding.llBenxi.setVisibility(View.GONE);
				binding.llBenjin.setVisibility(View.VISIBLE);
				binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
				repaymentType = 2;
				// The equal-principal constructor takes first payment, decrease, amount, rate,
				// term and total, in that order.
				adapter = new RepayAdapter(this, principalFirstPayment,principalMonthlyDecrease,loanMoney,yearRate, termMonths, principalTotalRepayment,repaymentType);
				binding.lvRepay.setAdapter(adapter);
				break;
		}
	}
	/**
	 * Expects monthNum above zero, as there is no zero-term branch here; LoanCalculateActivity
	 * checks for a nonzero term before opening this screen.
	 */
	public void calculateRepayment(double loanMoney, double monthNum, double yearRate) {//得到总利息
		NumberFormat nf = NumberFormat.getInstance();
		//设置数字格式，如果不设此句则会自动以逗号区分三位整数
		nf.setGroupingUsed(false);
		// Same annuity formula as the calculator: with r = yearRate / 12, 100000 over 12 months at
		// 0.12 gives about 8884.88 a month. A zero rate repays the principal in equal parts.
		double monthlyPayment = yearRate == 0 ? loanMoney / monthNum : loanMoney * yearRate / 12 * Math.pow(1 + yearRate / 12, monthNum) / (Math.pow(1 + yearRate / 12, monthNum) - 1);// 每月还款额
		double totalRepayment = monthlyPayment * monthNum;// 还款总额

		BigDecimal monthlyPaymentDecimal = new BigDecimal(monthlyPayment);
		// The field keeps the rounded payment for display and the adapter, while the total was
		// already built from the unrounded local.
		this.monthlyPayment = monthlyPaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数

		BigDecimal totalRepaymentDecimal = new BigDecimal(totalRepayment);
		this.totalRepayment = totalRepaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数
		BigDecimal totalInterest = new BigDecimal(totalRepayment - loanMoney);

		//每月应偿还的本金=贷款金额/偿还的贷款期数总期数
		double monthlyPrincipal = loanMoney / monthNum;
		//每个月递减
		double monthlyDecrease = yearRate / 12 * monthlyPrincipal;
		// First month pays interest on the full amount plus the fixed principal share; for 120000,
		// 12 months and 0.12 that is 11200, then 100 less each month, 127800 in total.
		double firstMonthPayment = yearRate / 12 * loanMoney + monthlyPrincipal;
		//等额本金还款总额
		double benjinTotalRepayment = (monthlyPrincipal + monthlyDecrease + firstMonthPayment) / 2 * monthNum;

		BigDecimal firstMonthPaymentDecimal = new BigDecimal(firstMonthPayment);
		// Stored unrounded; the BigDecimal above is used only for the rounded display.
		this.principalFirstPayment = firstMonthPayment;

		BigDecimal monthlyDecreaseDecimal = new BigDecimal(monthlyDecrease);
		this.principalMonthlyDecrease = monthlyDecrease;

		BigDecimal benjinTotalRepaymentDecimal = new BigDecimal(benjinTotalRepayment);
		// Unrounded for the adapter; rounded only where shown.
		this.principalTotalRepayment = benjinTotalRepayment;

		//贷款期总利息
		BigDecimal benjinTotalInterest = new BigDecimal(benjinTotalRepayment - loanMoney);

		binding.tvMonthRepay.setText( nf.format(this.monthlyPayment) + "");//等额本息，每月还款
		binding.tvTotalInterest.setText("" + nf.format(totalInterest.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));//总利息
		binding.tvTotalRepay.setText(nf.format(this.totalRepayment)+"");//总还款额
		//等额本金，第一个月还款
		binding.tvFirstMonth.setText(nf.format(firstMonthPaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"");
		//每个月递减
		binding.tvDescMoney.setText( nf.format(monthlyDecreaseDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"");
		//贷款期总利息
		binding.tvRepayMoneyBenjin.setText(""+nf.format(benjinTotalInterest.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
		//还款总额
		binding.tvRepayTotal.setText( nf.format(benjinTotalRepaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"");
	}

}
