/*
 * Calculates a combined loan made of a business loan and an accumulation loan that share one term,
 * once, from intent extras when the screen opens. calculateGroupRepayment stores per-loan and
 * combined figures in fields and writes the summary views; onClick later reads those fields to
 * build a RepayGroupAdapter for the chosen method, so the calculation has to run before any tab
 * tap. The fields keep unrounded values except totalMonthlyPayment and totalRepayment.
 */
package com.jalrotro.cash.ui.activity;

import android.util.Log;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.LoanCalculateGroupBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.adapter.RepayGroupAdapter;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 类描述：贷款计算器
 * 公积金贷款+商业贷款
 */

public class LoanCalculateGroupActivity extends BaseActivity<LoanCalculateGroupBinding> {

	/**
	 * Rounded sum of both monthly installments, passed to the equal-installment adapter.
	 */
	double totalMonthlyPayment;
	/**
	 * Per-loan installments, passed to the adapter as computed, without rounding.
	 */
	double businessMonthlyPayment;
	double accumulationMonthlyPayment;
	/**
	 * Unrounded equal-installment totals per loan; the equal-principal adapter receives them too.
	 */
	double businessTotalRepayment;
	double accumulationTotalRepayment;
	/**
	 * Rounded combined equal-installment total.
	 */
	double totalRepayment;
	/**
	 * Monthly decrease of the business loan alone under equal principal.
	 */
	double businessMonthlyDecrease;
	/**
	 * Combined equal-principal total of both loans.
	 */
	double benjinTotalRepayment;
	double businessLoanMoney;
	double accumulationLoanMoney;
	/**
	 * Combined decrease and first payment used by the equal-principal list.
	 */
	double groupMonthlyDecrease;
	double groupFirstPayment;
	double businessFirstPayment;
	double businessYearRate;
	double accumulationYearRate;
	/**
	 * Shared term in months; 0 when the extra is absent, which makes every result 0.
	 */
	double monthNum;
	private double totalMoney;
	private double pendingAmount;
	/**
	 * 1 for equal installment, 2 for equal principal; passed to the adapter with the matching
	 * argument set.
	 */
	private int repaymentType = 1;
	/**
	 * Replaced on every tab tap rather than updated.
	 */
	RepayGroupAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_house_group_detail;
	}

	@Override
	protected LayoutToolbarBinding getPageConfig() {
		return binding.toolbar;
	}

	@Override
	protected void initViews() {
		binding.setActivity(this);
		pageHelper.setTitleWithBack("计算详情");
		binding.benxiText.setTextColor(getResources().getColor(R.color.theme_color));

		// Each extra falls back to the field's current value, 0 at this point; the key spellings
		// must match the sender's exactly.
		businessLoanMoney = getIntent().getDoubleExtra("loanBusinessMoney", businessLoanMoney);//商业贷款额
		accumulationLoanMoney = getIntent().getDoubleExtra("loanAccmulationMoney", accumulationLoanMoney);//公积金贷款额
		monthNum = getIntent().getDoubleExtra("monthNum", monthNum);//贷款期限
		businessYearRate = getIntent().getDoubleExtra("businessYearRate", businessYearRate);//商业贷款利率
		accumulationYearRate = getIntent().getDoubleExtra("accmulationYearRate", accumulationYearRate);//公积金贷款利率

		// Fills the fields that the adapter below reads.
		calculateGroupRepayment(businessLoanMoney, monthNum, businessYearRate, accumulationLoanMoney, accumulationYearRate);
		//单一数据放入
		adapter = new RepayGroupAdapter(this, monthNum,totalMonthlyPayment,businessMonthlyPayment,accumulationMonthlyPayment,totalRepayment,repaymentType);
		binding.groupList.setAdapter(adapter);
	}

	public void onClick(View view) {
		switch (view.getId()) {
			// 等额本息ui
			case R.id.rl_benxi:
				binding.benxiText.setTextColor(getResources().getColor(R.color.theme_color));
				binding.benxiLayout.setVisibility(View.VISIBLE);
				binding.benjinLayout.setVisibility(View.GONE);
				binding.benjinText.setTextColor(getResources().getColor(R.color.tab_text));
				// Switching tabs rebuilds the adapter from stored fields without recalculating.
				repaymentType = 1;
				adapter = new RepayGroupAdapter(this, monthNum,totalMonthlyPayment,businessMonthlyPayment,accumulationMonthlyPayment,totalRepayment,repaymentType);
				binding.groupList.setAdapter(adapter);
				break;
			// 等额本金ui
			case R.id.rl_benjin:
				binding.benxiText.setTextColor(getResources().getColor(R.color.tab_text));
				binding.benxiLayout.setVisibility(View.GONE);
				binding.benjinLayout.setVisibility(View.VISIBLE);
				binding.benjinText.setTextColor(getResources().getColor(R.color.theme_color));
				repaymentType = 2;
				// The equal-principal variant takes business decrease and first payment, combined
				// first payment and decrease, both per-loan installment totals and the combined
				// equal-principal total.
				adapter = new RepayGroupAdapter(this, monthNum,businessMonthlyDecrease,businessFirstPayment,groupFirstPayment,groupMonthlyDecrease,businessTotalRepayment,accumulationTotalRepayment,benjinTotalRepayment,repaymentType);
				binding.groupList.setAdapter(adapter);
				break;
			default:
				break;
		}
	}

	/**
	 * Both loans share one term; each is computed separately and the results are summed. A zero
	 * rate on either loan spreads its principal evenly over the term, since the annuity formula
	 * would divide 0 by 0.
	 */
	public void calculateGroupRepayment(double businessLoanMoney, double monthNum, double businessYearRate, double accumulationLoanMoney, double accumulationYearRate) {//得到总利息
		NumberFormat nf = NumberFormat.getInstance();
		//设置数字格式，如果不设此句则会自动以逗号区分三位整数
		nf.setGroupingUsed(false);
		// Logs the business-loan inputs only.
		Log.i("总贷款","" + businessLoanMoney);
		Log.i("总月","" + monthNum);
		Log.i("总利率","" + businessYearRate);
		//判断输入的时间是否合法
		if((int) monthNum != 0){
			//计算商业贷款
			businessMonthlyPayment = businessYearRate == 0 ? businessLoanMoney / monthNum : businessLoanMoney * businessYearRate / 12 * Math.pow(1 + businessYearRate / 12, monthNum) / (Math.pow(1 + businessYearRate / 12, monthNum) - 1);// 每月还款额

			// In the zero-rate case the total equals the principal, so interest is 0.
			businessTotalRepayment = businessMonthlyPayment * monthNum;// 还款总额
			double businessTotalInterest = businessTotalRepayment - businessLoanMoney;//总利息
			//计算公积金
			accumulationMonthlyPayment = accumulationYearRate == 0 ? accumulationLoanMoney / monthNum : accumulationLoanMoney * accumulationYearRate / 12 * Math.pow(1 + accumulationYearRate / 12, monthNum) / (Math.pow(1 + accumulationYearRate / 12, monthNum) - 1);// 每月还款额
			accumulationTotalRepayment = accumulationMonthlyPayment * monthNum;// 还款总额
			double accumulationTotalInterest = accumulationTotalRepayment - accumulationLoanMoney;
			// The sum is rounded once after adding, not each part first.
			double totalGroupMonthlyPayment = businessMonthlyPayment + accumulationMonthlyPayment ;//总月还款
			BigDecimal groupMonthlyPayment = new BigDecimal(totalGroupMonthlyPayment);
			totalMonthlyPayment= groupMonthlyPayment.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();// 结果保留2位小数
			BigDecimal grouptotal=new BigDecimal(businessTotalRepayment+accumulationTotalRepayment);
			totalRepayment= grouptotal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();;//两种总金额
			BigDecimal groupTotalInterest=new BigDecimal(businessTotalInterest+accumulationTotalInterest);
			double groupInterest = groupTotalInterest.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();;//总利息
			//等额本金计算商业贷款第一个月还款
			double businessBenjin = businessLoanMoney / monthNum;
			// Business part, example 120000 over 12 months at 0.12: principal 10000, decrease 100,
			// first payment 11200, total 127800.
			businessMonthlyDecrease = businessYearRate / 12 * businessBenjin;//月递减
			businessFirstPayment = businessYearRate / 12 * businessLoanMoney + businessBenjin;
			double businessRepayment = (businessBenjin + businessMonthlyDecrease + businessFirstPayment) / 2 * monthNum;//总还款
			//等额本金公积金计算
			double accumulationBenjin  = accumulationLoanMoney / monthNum;
			// Accumulation part, example 60000 at 0.06 over the same 12 months: principal 5000,
			// decrease 25, first 5300, total 61950; combined with the business example this gives
			// first 16500, decrease 125, total 189750, interest 9750.
			double accumulationReduction = accumulationYearRate / 12 * accumulationBenjin;//月递减
			double accumulationFirstBenxi = accumulationYearRate / 12 * accumulationLoanMoney + accumulationBenjin;
			double accumulationRepayment = (accumulationBenjin + accumulationReduction + accumulationFirstBenxi) / 2 * monthNum;//总还款
			//第一个月还款
			groupFirstPayment = accumulationFirstBenxi + businessFirstPayment;
			//每个月递减
			// Combined monthly decrease of both loans.
			groupMonthlyDecrease = businessMonthlyDecrease + accumulationReduction;
			//等额本金还款总额
			// Combined equal-principal total repayment (first plus last payment, halved, times the
			// term).
			benjinTotalRepayment = businessRepayment + accumulationRepayment;//两种方式还款总额
			//贷款期总利息
			double benjinTotalInterest = (businessRepayment - businessLoanMoney) + (accumulationRepayment - accumulationLoanMoney);//总利息
			// Interest is rounded once on the combined value.
			benjinTotalInterest = new BigDecimal(benjinTotalInterest).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			//等额本息每月平均还款
			binding.monthRepayText.setText("" + nf.format(totalMonthlyPayment));
			//总利息
			binding.totalInterestText.setText("" + nf.format(groupInterest));
			//等额本息总还款额度.
			double businessTotal = new BigDecimal(businessTotalRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			// Both totals are rounded straight from the double.
			double accmulationTotal = new BigDecimal((accumulationTotalRepayment)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			// Per-loan equal-installment totals are shown as well as the combined one.
			binding.businessRepayText.setText("" + nf.format(businessTotal));//商业贷款
			binding.accumulationRepayText.setText("" + nf.format(accmulationTotal));//公积金贷款
			//等额本金第一个月还款
			binding.firstMonthText.setText(nf.format(new BigDecimal(groupFirstPayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "");
			//每个月递减
			binding.descMoneyText.setText("" + nf.format(new BigDecimal(groupMonthlyDecrease).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
			//贷款期利息
			binding.repayMoneyBenjinText.setText("" + nf.format(benjinTotalInterest));
			//贷款期限，商业贷款总金额
			double business = new BigDecimal(businessRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			// Per-loan equal-principal totals, rounded only for display.
			double accumula =  new BigDecimal(accumulationRepayment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			binding.repayBusinessBenjinText.setText("" + nf.format(business));
			//贷款期期，公积金贷款总金额
			binding.repayAccumulationBenjinText.setText(""+nf.format(accumula));
		}else{
			// Zero term: all views show 0 and the computed fields keep their defaults, so the
			// adapters are built from zeros.
			binding.monthRepayText.setText("0");
			binding.totalInterestText.setText("0");
			binding.businessRepayText.setText("0");
			binding.accumulationRepayText.setText("0");
			binding.firstMonthText.setText("0");
			binding.descMoneyText.setText("0");
			binding.repayMoneyBenjinText.setText("0");
			binding.repayBusinessBenjinText.setText("0");
			binding.repayAccumulationBenjinText.setText("0");
		}
	}


}
