/*
 * Computes a combined commercial and provident-fund mortgage from two amounts entered in 万元, one
 * shared term and two annual rates. It shows the 等额本息 and 等额本金 results at once; the tabs only
 * switch which block is visible. Edits to either amount and choices in the term or rate pickers
 * all lead to calculateGroupLoan, which reads the fields and caches the inputs it used. The detail
 * button passes those cached values to LoanCalculateGroupActivity, so it shows the last
 * calculation that passed its checks.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.binding.FragmentHouseGroupBinding;
import com.jalrotro.cash.dialog.AltBenchmarkRatePicker;
import com.jalrotro.cash.dialog.BenchmarkRatePicker;
import com.jalrotro.cash.dialog.LoanTermPicker;
import com.jalrotro.cash.ui.activity.LoanCalculateGroupActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.util.CommonUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 组合贷款（商业贷款+公积金贷款）计算器. Both amounts are entered in 万元 and share one term; each
 * loan is computed with its own rate and the results are summed, as LoanCalculateGroupActivity
 * does for the details.
 * Clickable views (binding fields): rlHouseTotal = term row, rlBusinessRate = business rate row,
 * rlRate = provident-fund rate row, rlAccumulation = 等额本息 tab, rlDiscount = 等额本金 tab,
 * tvRate = 查看详情, llBusiness = 推荐贷款.
 */
public class HouseGroupLoanFragment extends BaseFragment<FragmentHouseGroupBinding> {

    /**
     * The three pickers stay null until their row is first tapped; after that the same instance is
     * kept and shown again.
     */
    private LoanTermPicker timePicker;
    private AltBenchmarkRatePicker businessRateDialog;
    private BenchmarkRatePicker accumulationRateDialog;
    /**
     * Default term of 360 periods, kept until the term picker reports a choice.
     */
    private int termMonths = 360;
    /**
     * The rates are annual fractions, used until a rate picker reports a choice; the formulas
     * divide them by 12 to get a monthly rate.
     */
    private double businessYearRate = 0.049;      //商业贷款年利率
    private double accumulationYearRate = 0.0325; //公积金贷款年利率
    /**
     * Cached by calculateGroupLoan so the detail screen receives the last computed values.
     */
    double businessLoanMoney;
    double accumulationLoanMoney;
    /**
     * Holds 0 until calculateGroupLoan first succeeds, which keeps the detail button blocked
     * before any calculation.
     */
    double monthNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_group;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        // The 等额本息 tab starts highlighted, and onClick swaps the colours and visibility when
        // either tab is tapped.
        binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
        // Allows digits and one decimal point but no sign, so entries such as 85.5 (万元) parse
        // directly.
        binding.editBusinessHouseMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.editAccumulationHouseMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // One watcher serves both amount fields, so editing either one triggers a recalculation.
        binding.editBusinessHouseMoney.addTextChangedListener(moneyWatcher);
        binding.editAccumulationHouseMoney.addTextChangedListener(moneyWatcher);
    }

    public void onClick(View view) {
        // The tab branches only change colours and visibility; both result blocks are computed
        // every time.
        if (view.equals(binding.rlAccumulation)) {   //等额本息
            binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
            binding.llBenxi.setVisibility(View.VISIBLE);
            binding.llBenjin.setVisibility(View.GONE);
            binding.tvBenjin.setTextColor(getResources().getColor(R.color.tab_text));
        } else if (view.equals(binding.rlDiscount)) {   //等额本金
            binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
            binding.llBenxi.setVisibility(View.GONE);
            binding.llBenjin.setVisibility(View.VISIBLE);
            binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (view.equals(binding.rlHouseTotal)) {   //贷款期限
            if (timePicker == null) {
                timePicker = new LoanTermPicker(getActivity(), new LoanTermPicker.OnTermSelectedListener() {
                    @Override
                    public void onTermSelected(String year, String month, int yearIdx, int monthIdx) {
                        // The label follows the indexes: a year index of 0 shows only the month
                        // text, a month index of 0 shows only the year text, and anything else
                        // joins the two.
                        if (yearIdx == 0) {
                            binding.tvRateCalculate.setText(month);
                        } else if (monthIdx == 0) {
                            binding.tvRateCalculate.setText(year);
                        } else {
                            binding.tvRateCalculate.setText(year + month);
                        }
                        // The term is counted in months, for example yearIdx 30 and monthIdx 0
                        // give 360, shown as "(360期)".
                        termMonths = yearIdx * 12 + monthIdx;
                        binding.tvRateCalculateButton.setText("(" + termMonths + "期)");
                        // Recomputes at once with the new term; this does nothing while either
                        // amount is empty.
                        calculateGroupLoan();
                    }
                });
            } else {
                timePicker.show();
            }
        } else if (view.equals(binding.rlBusinessRate)) {   //商业贷款利率
            if (businessRateDialog == null) {
                businessRateDialog = new AltBenchmarkRatePicker(getActivity(), new AltBenchmarkRatePicker.OnAltRateSelectedListener() {
                    @Override
                    public void onRateSelected(String period, String discountName, String rateLabel, double rateValue, double discountValue) {
                        binding.tvRateBusiness.setText(rateLabel);
                        binding.tvYearDiscount.setText(discountValue + "");
                        // The effective rate is the base rate times the discount, rounded half-up
                        // to 4 decimals; for example 0.049 × 1.1 gives 0.0539.
                        businessYearRate = new BigDecimal(rateValue * discountValue).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Turns the stored fraction into a percent for display, so 0.0539 shows as
                        // "(5.39%)".
                        double displayValue = new BigDecimal(businessYearRate * 100).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        binding.tvRateTotal.setText("(" + displayValue + "%)");
                        calculateGroupLoan();
                    }
                });
            } else {
                businessRateDialog.show();
            }
        } else if (view.equals(binding.rlRate)) {   //公积金贷款利率
            if (accumulationRateDialog == null) {
                accumulationRateDialog = new BenchmarkRatePicker(getActivity(), new BenchmarkRatePicker.OnRateSelectedListener() {
                    @Override
                    public void onSelected(String period, String discountName, String rateLabel, double rateValue, double discountValue) {
                        binding.tvRateAccumulation.setText(rateLabel);
                        binding.tvYearAccumulationDiscount.setText(discountValue + "");
                        // Same steps for the provident-fund loan; its result replaces the default
                        // 0.0325 used before any choice.
                        accumulationYearRate = new BigDecimal(rateValue * discountValue).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        double displayValue = new BigDecimal(accumulationYearRate * 100).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                        binding.tvRateAccumulationTotal.setText("(" + displayValue + "%)");
                        calculateGroupLoan();
                    }
                });
            } else {
                accumulationRateDialog.show();
            }
        } else if (view.equals(binding.tvRate)) {   //查看详情
            // Requires both fields to be non-empty and a cached term that is not zero; otherwise
            // the toast is shown and nothing opens.
            if (!CommonUtil.isEmpty(binding.editBusinessHouseMoney.getText().toString())
                    && !CommonUtil.isEmpty(binding.editAccumulationHouseMoney.getText().toString()) && (int) monthNum != 0) {
                Intent intent = new Intent(getActivity(), LoanCalculateGroupActivity.class);
                // The extras carry the cached amounts in yuan, the term and the two annual rates,
                // all as doubles.
                intent.putExtra("loanBusinessMoney", businessLoanMoney);
                intent.putExtra("loanAccmulationMoney", accumulationLoanMoney);
                intent.putExtra("monthNum", monthNum);
                intent.putExtra("businessYearRate", businessYearRate);
                intent.putExtra("accmulationYearRate", accumulationYearRate);
                startActivity(intent);
            } else {
                Toast.makeText(activity, "无法查看详情", Toast.LENGTH_SHORT).show();
            }
        } else if (view.equals(binding.llBusiness)) {   //推荐贷款
            // Logged-in users go to the recommendations screen; everyone else is sent to the login
            // screen.
            if (App.instance.isLoggedIn()) {
                navigateTo(RecommendLoanActivity.class);
            } else {
                navigateTo(LoginActivity.class);
            }
        }
    }

    TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // afterTextChanged sees the field's final text, so the calculation reads the value
            // just entered.
            calculateGroupLoan();
        }
    };

    /**
     * Recomputes when both amounts are filled; otherwise the previous results stay on screen.
     */
    public void calculateGroupLoan() {
        // If either amount is empty, nothing is recomputed or cached, and the result views keep
        // their last values.
        if (CommonUtil.isEmpty(binding.editBusinessHouseMoney.getText().toString())
                || CommonUtil.isEmpty(binding.editAccumulationHouseMoney.getText().toString())) {
            return;
        }
        double business;
        double accumulation;
        try {
            // Converts 万元 to yuan, so "100" becomes 1,000,000. Text such as a lone "." fails to
            // parse, and the method returns with the old results kept.
            business = Double.parseDouble(binding.editBusinessHouseMoney.getText().toString()) * 10000;
            accumulation = Double.parseDouble(binding.editAccumulationHouseMoney.getText().toString()) * 10000;
        } catch (NumberFormatException e) {
            return;
        }
        // The amounts are cached only after both parse, so the detail screen never gets one new
        // amount paired with one old amount.
        businessLoanMoney = business;
        accumulationLoanMoney = accumulation;
        monthNum = termMonths;
        // Grouping is turned off, so 1000000 prints without separators; the default format keeps
        // more fraction digits than the two that round() leaves.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        // A zero term would divide by zero in both formulas, so the else branch sets every output
        // to "0" instead.
        if ((int) monthNum != 0) {
            // 等额本息: each loan's payment P·r(1+r)^n/((1+r)^n−1) with r = annual/12, then summed.
            double businessMonth = monthlyPayment(businessLoanMoney, businessYearRate, monthNum);
            // Example: 1,000,000 at 0.049 over 360 months gives r ≈ 0.0040833 and a payment of
            // about 5307.27 a month.
            double accumulationMonth = monthlyPayment(accumulationLoanMoney, accumulationYearRate, monthNum);
            // The total repaid is payment × term, about 1,910,617 in the example, and the interest
            // line subtracts both principals, leaving about 910,617.
            double businessTotal = businessMonth * monthNum;
            double accumulationTotal = accumulationMonth * monthNum;
            binding.tvMonthRepay.setText(nf.format(round(businessMonth + accumulationMonth)));
            binding.tvTotalInterest.setText(nf.format(round(businessTotal + accumulationTotal - businessLoanMoney - accumulationLoanMoney)));
            binding.tvBusinessRepay.setText(nf.format(round(businessTotal)));
            binding.tvAccumulationRepay.setText(nf.format(round(accumulationTotal)));

            // 等额本金: first month r·P + P/n, monthly drop r·P/n, total (P/n + drop + first)/2·n.
            double businessBenjin = businessLoanMoney / monthNum;
            // In the example, the principal part is 2777.78, the first payment is 4083.33 +
            // 2777.78 = 6861.11, and each later payment drops by about 11.34.
            double businessDesc = businessYearRate / 12 * businessBenjin;
            double businessFirst = businessYearRate / 12 * businessLoanMoney + businessBenjin;
            // The last payment is principal plus one drop, so this averages the first and last
            // payments over the term: (6861.11 + 2789.12) / 2 × 360 ≈ 1,737,041.67, or about
            // 737,041.67 in interest.
            double businessRepay = (businessBenjin + businessDesc + businessFirst) / 2 * monthNum;
            double accumulationBenjin = accumulationLoanMoney / monthNum;
            double accumulationDesc = accumulationYearRate / 12 * accumulationBenjin;
            double accumulationFirst = accumulationYearRate / 12 * accumulationLoanMoney + accumulationBenjin;
            double accumulationRepay = (accumulationBenjin + accumulationDesc + accumulationFirst) / 2 * monthNum;
            binding.tvFirstMonth.setText(nf.format(round(businessFirst + accumulationFirst)));
            binding.tvDescMoney.setText(nf.format(round(businessDesc + accumulationDesc)));
            binding.tvRepayMoneyBenjin.setText(nf.format(round(businessRepay + accumulationRepay - businessLoanMoney - accumulationLoanMoney)));
            binding.tvRepayBusinessBenjin.setText(nf.format(round(businessRepay)));
            binding.tvRepayAccumulationBenjin.setText(nf.format(round(accumulationRepay)));
        } else {
            // Reached only when the cached term is 0; the amounts are still cached above.
            binding.tvMonthRepay.setText("0");
            binding.tvTotalInterest.setText("0");
            binding.tvBusinessRepay.setText("0");
            binding.tvAccumulationRepay.setText("0");
            binding.tvFirstMonth.setText("0");
            binding.tvDescMoney.setText("0");
            binding.tvRepayMoneyBenjin.setText("0");
            binding.tvRepayBusinessBenjin.setText("0");
            binding.tvRepayAccumulationBenjin.setText("0");
        }
    }

    private double monthlyPayment(double loanMoney, double yearRate, double months) {
        // The annuity formula; the caller only calls it with a nonzero term, so the denominator
        // (1+r)^n − 1 is not zero for a positive rate.
        return loanMoney * yearRate / 12 * Math.pow(1 + yearRate / 12, months) / (Math.pow(1 + yearRate / 12, months) - 1);
    }

    private double round(double value) {
        // Rounds half-up to 2 decimals from the double's exact binary value; every figure shown
        // passes through here before formatting.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
