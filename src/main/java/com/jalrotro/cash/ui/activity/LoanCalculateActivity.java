/*
 * Calculates a loan repayment from an amount entered in units of ten thousand, an annual rate
 * entered as a percent and a term picked in years and months, and shows equal-installment and
 * equal-principal results side by side. Both text watchers and the term picker callback parse the
 * inputs into the shared loanMoney, termMonths and yearRate fields and then call
 * calculateRepayment, which writes every result view. Until the picker reports a choice the term
 * stays at 360 months, so filling both fields first computes a 30-year loan. The details button
 * forwards the last parsed fields to LoanCalculateInfoActivity, so it relies on a calculation
 * having run.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.ActivityLoanCalculateBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.dialog.LoanTermPicker;
import com.jalrotro.cash.util.CommonUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 类描述：贷款计算器
 */

public class LoanCalculateActivity extends BaseActivity<ActivityLoanCalculateBinding> {

	private TimePickerView pickerView;
    /**
     * Term in months used by every recalculation; 360 until the picker sets it to years * 12 +
     * months.
     */
    private int totalMonths = 360;
	/**
	 * Entered figure times 10000, so an entry of 12 becomes 120000.
	 */
	private double loanMoney;//贷款金额
	/**
	 * Copied from totalMonths at each successful parse; stays 0 until then, which the details
	 * button checks.
	 */
	private double termMonths;//几期
	/**
	 * Annual rate as a fraction: an entry of 4.9 becomes 0.049.
	 */
	private double yearRate;//年利率
	/**
	 * Rounded equal-installment total from the last calculation.
	 */
	double totalRepayment;
	/**
	 * Last picker selection, used only to rebuild totalMonths.
	 */
	private int selectedYears;
	private int selectedMonths;
    /**
     * Created on the first tap of the term row and reused on later taps.
     */
    private LoanTermPicker termPicker;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_loan_calculate;
	}

	@Override
	protected LayoutToolbarBinding getPageConfig() {
		return binding.includedToolbar;
	}

	@Override
	protected void initViews() {
		CommonUtil.setTranslucentStatus(this, true);
		binding.setActivity(this);
		pageHelper.setTitleWithBack("贷款计算器");
		//默认选项等额本息
		binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));

		// Decimal numeric keyboard for both fields; input such as a lone point still fails to
		// parse, which the watchers catch.
		binding.editLoanMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		binding.editLoanRate.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// Each edit in either field triggers a full recalculation once both fields have text.
		binding.editLoanMoney.addTextChangedListener(loanMoneyWatcher);
		binding.editLoanRate.addTextChangedListener(yearRateWatcher);
	}

	/**
	 * Handles the two method tabs, the term row, the details button and the recommendation entry;
	 * other ids fall through with no effect.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			// 等额本息ui
			case R.id.rl_benxi:
				// Tab switching only changes colours and visibility; both result blocks were
				// already filled by calculateRepayment, so nothing is recalculated.
				binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
				binding.llBenxi.setVisibility(View.VISIBLE);
				binding.llBenjin.setVisibility(View.GONE);
				binding.tvBenjin.setTextColor(getResources().getColor(R.color.tab_text));
				break;
			// 等额本金ui
			case R.id.rl_benjin:
				binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
				binding.llBenxi.setVisibility(View.GONE);
				binding.llBenjin.setVisibility(View.VISIBLE);
				binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
				break;
			//选择时间
			case R.id.rl_time_pick:
				// The first tap only constructs the picker; later taps call show() on the same
				// instance.
				if (termPicker == null) {
					termPicker = new LoanTermPicker(this, new LoanTermPicker.OnTermSelectedListener() {
						@Override
						public void onTermSelected(String year, String month, int years, int months) {
							// Keep the numeric counts; the year and month strings are used only
							// for the label.
							selectedYears = years;
							selectedMonths = months;
							// Drop a zero part from the label: 0 years shows only the month text,
							// 0 months only the year text.
							if (years == 0) {
								binding.tvRate.setText(month);
							} else if (months == 0) {
								binding.tvRate.setText(year);
							} else {
								binding.tvRate.setText(year + month);
							}

							// For example 2 years and 6 months gives 30 periods.
							totalMonths = selectedYears * 12 + selectedMonths;
							binding.tvRateCalculate.setText("(" + totalMonths + "期" + ")");
							//直接计算
							if (!CommonUtil.isEmpty(binding.editLoanMoney.getText().toString()) && !CommonUtil.isEmpty(binding.editLoanRate.getText().toString())) {
								// Same parse as the text watchers, but with the newly picked term,
								// so a new term updates the results at once.
								Editable loanMoneyText = binding.editLoanMoney.getText();
								try {
									loanMoney = Double.parseDouble("" + Double.parseDouble(loanMoneyText.toString()) * 10000);
									termMonths = Double.parseDouble("" + totalMonths);
									// Percent to fraction before the monthly rate is taken as
									// yearRate / 12.
									yearRate = Double.parseDouble(binding.editLoanRate.getText().toString()) / 100;
									calculateRepayment(loanMoney, termMonths, yearRate);
								} catch (NumberFormatException e) {
									// 输入不完整（如只有小数点）时不计算
								}
							}
						}
					});
				} else {
					termPicker.show();
				}
				break;
			//查看还款情况,需要跳转到有关界面
			case R.id.tv_check_info:
				// Needs both fields filled and a nonzero termMonths, which is only set by a
				// successful parse, so the extras below are the values last calculated; if a field
				// now holds unparsable text, the previous values are still sent.
				if(!CommonUtil.isEmpty(binding.editLoanMoney.getText().toString()) && !CommonUtil.isEmpty(binding.editLoanRate.getText().toString()) && (int)termMonths != 0){
					Intent intent = new Intent(this, LoanCalculateInfoActivity.class);
					// These keys are the ones LoanCalculateInfoActivity reads.
					intent.putExtra("loanMoney", loanMoney);
					intent.putExtra("monthNum", termMonths);
					intent.putExtra("yearRate", yearRate);
					startActivity(intent);
				}else{
					Toast.makeText(activity,"无法查看详情",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.ll_recommend:
				// Logged-in users open the recommendation list; others are sent to the login
				// screen.
				if(App.instance.isLoggedIn()){
					navigateTo(RecommendLoanActivity.class);
				}else {
					navigateTo(LoginActivity.class);
				}
				break;
		}
	}


	/**
	 * 计算月还款额
	 * @param loanMoney 总货款
	 * @param monthNum 还款期数
	 * @param yearRate 年利率
	 * 每月的还款额=贷款本金 × 月利率 ×(1+月利率)还款月数/[(1+月利率)还款月数-1]
	 */

	public void calculateRepayment(double loanMoney, double monthNum, double yearRate) {//得到总利息
		// Writes results for both repayment methods in one pass; a monthNum below 1 truncates to 0
		// and every result view is set to 0. Values are rounded with BigDecimal before formatting,
		// so nf prints at most two decimals.
		NumberFormat nf = NumberFormat.getInstance();
		//设置数字格式，如果不设此句则会自动以逗号区分三位整数
		nf.setGroupingUsed(false);
		//判断输入的时间是否合法
		if((int) monthNum != 0){
			// Annuity formula with monthly rate r = yearRate / 12. E.g. 100000 over 12 months at
			// 0.12: r = 0.01, payment ≈ 8884.88, total ≈ 106618.55, interest ≈ 6618.55. A zero
			// rate repays the principal in equal parts.
			double monthlyPayment = yearRate == 0 ? loanMoney / monthNum : loanMoney * yearRate / 12 * Math.pow(1 + yearRate / 12, monthNum) / (Math.pow(1 + yearRate / 12, monthNum) - 1);// 每月还款额
			// Built from the unrounded payment, so it can differ by cents from the shown payment
			// times the term.
			double totalRepayment = monthlyPayment * monthNum;// 还款总额

			BigDecimal monthlyPaymentDecimal = new BigDecimal(monthlyPayment);
			monthlyPayment = monthlyPaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数

			BigDecimal totalRepaymentDecimal = new BigDecimal(totalRepayment);
			this.totalRepayment = totalRepaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数
			// Interest uses the unrounded total and is rounded only when shown.
			BigDecimal totalInterest = new BigDecimal(totalRepayment - loanMoney);

			//每月应偿还的本金=贷款金额/偿还的贷款期数总期数
			double monthlyPrincipal = loanMoney / monthNum;
			//每个月递减
			double monthlyDecrease = yearRate / 12 * monthlyPrincipal;
			// First month pays interest on the full amount plus the fixed principal share; each
			// later month pays monthlyDecrease less, so the last pays monthlyPrincipal +
			// monthlyDecrease and the total below averages first and last over the term. Example:
			// 120000 over 12 months at 0.12 gives principal 10000, decrease 100, first 11200, last
			// 10100, total 10650 * 12 = 127800.
			double firstMonthPayment = yearRate / 12 * loanMoney + monthlyPrincipal;
			//等额本金还款总额
			double benjinTotalRepayment = (monthlyPrincipal + monthlyDecrease + firstMonthPayment) / 2 * monthNum;

			BigDecimal firstMonthPaymentDecimal = new BigDecimal(firstMonthPayment);
			firstMonthPayment = firstMonthPaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数

			BigDecimal monthlyDecreaseDecimal = new BigDecimal(monthlyDecrease);
			monthlyDecrease = monthlyDecreaseDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数

			// benjinTotalInterest below is built before benjinTotalRepayment is rounded, so the
			// interest also uses the unrounded total.
			BigDecimal benjinTotalRepaymentDecimal = new BigDecimal(benjinTotalRepayment);
			//贷款期总利息
			BigDecimal benjinTotalInterest = new BigDecimal(benjinTotalRepayment - loanMoney);
			benjinTotalRepayment = benjinTotalRepaymentDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数

			// Both methods' results are written together; the tabs only choose which block is
			// visible.
			binding.tvMonthRepay.setText(nf.format(monthlyPayment) + "");//等额本息，每月还款
			binding.tvTotalInterest.setText(nf.format(totalInterest.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"");//总利息
			binding.tvTotalRepay.setText(nf.format(this.totalRepayment)+"");//总还款额
			//等额本金，第一个月还款
			binding.tvFirstMonth.setText(nf.format(firstMonthPayment)+"");
			//每个月递减
			binding.tvDescMoney.setText(nf.format(monthlyDecrease)+"");
			//贷款期总利息
			binding.tvRepayMoneyBenjin.setText(nf.format(benjinTotalInterest.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "");
			//还款总额
			binding.tvRepayTotal.setText(nf.format(benjinTotalRepayment)+"");
		}else{
			// Zero term: every result is reset to 0 so earlier figures do not stay on screen.
			binding.tvMonthRepay.setText("0");//等额本息，每月还款
			binding.tvTotalInterest.setText("0");//总利息
			binding.tvTotalRepay.setText("0");//总还款额
			//等额本金，第一个月还款
			binding.tvFirstMonth.setText("0");
			//每个月递减
			binding.tvDescMoney.setText("0");
			//贷款期总利息
			binding.tvRepayMoneyBenjin.setText("0");
			//还款总额
			binding.tvRepayTotal.setText("0");
		}
	}

	//监听贷款金额
	TextWatcher loanMoneyWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable loanMoneyText) {
			// Recalculates only when both fields have text; text that is not yet a number throws
			// NumberFormatException and the previous results stay.
			if(!CommonUtil.isEmpty(binding.editLoanMoney.getText().toString()) && !CommonUtil.isEmpty(binding.editLoanRate.getText().toString())){
				Editable editable = binding.editLoanMoney.getText();
				try {
					loanMoney = Double.parseDouble(""+Double.parseDouble(editable.toString())*10000);
					// Uses the picked term, or the 360 default if nothing has been picked.
					termMonths = Double.parseDouble(""+totalMonths);
					yearRate = Double.parseDouble(binding.editLoanRate.getText().toString())/100;
					calculateRepayment(loanMoney, termMonths, yearRate);
				} catch (NumberFormatException e) {
					// 输入不完整（如只有小数点）时不计算
				}
			}

		}
	};
	//监听贷款年利率
	TextWatcher yearRateWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable rate) {
			// Same steps as loanMoneyWatcher, so editing either field gives the same full
			// recalculation.
			if(!CommonUtil.isEmpty(binding.editLoanMoney.getText().toString()) && !CommonUtil.isEmpty(binding.editLoanRate.getText().toString())){
				Editable editable = binding.editLoanMoney.getText();
				try {
					loanMoney = Double.parseDouble("" + Double.parseDouble(editable.toString()) * 10000);
					termMonths = Double.parseDouble("" + totalMonths);
					yearRate = Double.parseDouble(binding.editLoanRate.getText().toString())/100;
					calculateRepayment(loanMoney, termMonths, yearRate);
				} catch (NumberFormatException e) {
					// 输入不完整（如只有小数点）时不计算
				}
			}
		}
	};


}
