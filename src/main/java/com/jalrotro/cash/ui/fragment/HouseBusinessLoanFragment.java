/*
 * Calculates a home loan from either a total price or an area times a unit price, then shows both
 * an equal-installment and an equal-principal repayment plan. The term, discount, down payment and
 * interest rate pickers each write a shared field (termMonths, discountRate, downPaymentRatio,
 * annualRate) and then call calculateLoan. Text watchers on the three input fields call it as
 * well. calculateLoan turns the inputs into a down payment and a loan amount, caches the loan and
 * month count, and passes them to calculateRepayment, which fills the result views. The detail
 * button forwards the cached loan, month count and annual rate to another screen, so that screen
 * reflects only the last calculation that ran.
 */
package com.jalrotro.cash.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.binding.FragmentHouseBusinessBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.dialog.AltBenchmarkRatePicker;
import com.jalrotro.cash.dialog.LoanTermPicker;
import com.jalrotro.cash.ui.activity.LoanCalculateInfoActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.util.CommonUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class HouseBusinessLoanFragment extends BaseFragment<FragmentHouseBusinessBinding> {
    private LoanTermPicker timePicker;
    /**
     * Last indices chosen in the term picker; they are used directly as a year count and a month
     * count when termMonths is rebuilt.
     */
    private int yearIndex;
    private int monthIndex;
    /**
     * Labels and factors are parallel arrays of 21 entries: the picker returns an index into the
     * label list and the same index selects the factor, so index 5 shows "8.4折" and multiplies the
     * price by 0.84. An entry added to one array needs a matching entry in the other.
     */
    String[] discountLabels = {"无折扣", "8.0折", "8.1折", "8.2折", "8.3折", "8.4折", "8.5折", "8.6折", "8.7折", "8.8折", "8.9折", "9.0折", "9.1折", "9.2折", "9.3折", "9.4折", "9.5折", "9.6折", "9.7折", "9.8折", "9.9折"};
    ArrayList<String> discountLabelList = new ArrayList<>(Arrays.asList(discountLabels));
    Double[] discountFactors = {1d, 0.80, 0.81, 0.82, 0.83, 0.84, 0.85, 0.86, 0.87, 0.88, 0.89, 0.90, 0.91, 0.92, 0.93, 0.94, 0.95, 0.96, 0.97, 0.98, 0.99};
    ArrayList<Double> discountFactorList = new ArrayList<>(Arrays.asList(discountFactors));
    /**
     * The same pairing holds for the down payment: six labels from 20% to 70% match six ratios,
     * and index 1 ("30%") matches the default ratio of 0.3 below.
     */
    String[] repayRatioLabels = {"20%", "30%", "40%", "50%", "60%", "70%"};
    ArrayList<String> repayRatioLabelList = new ArrayList<>(Arrays.asList(repayRatioLabels));
    Double[] repayRatios = {0.20, 0.30, 0.40, 0.50, 0.60, 0.70};
    ArrayList<Double> repayRatioList = new ArrayList<>(Arrays.asList(repayRatios));
    /**
     * Defaults used until a picker changes them: no discount, a 30% down payment and a 360-month
     * term.
     */
    private double discountRate = 1.0;
    private double downPaymentRatio = 0.3;
    private int termMonths = 30*12;
    private OptionsPickerView discountPicker;
    private OptionsPickerView firstRepayPicker;
    private AltBenchmarkRatePicker rateDialog;
    /**
     * Filled by the rate picker. annualRate is rawAnnualRate rounded to four decimals, starts at
     * 0.049, and is the rate used by both the calculation and the detail screen.
     */
    private double baseRate;
    private double rateCoefficient;
    private double rawAnnualRate = 0.049;
    private double annualRate = 0.049;
    /**
     * Loan amount and month count are cached by calculateLoan so the detail screen receives the
     * last computed values.
     */
    double totalPayment;
    double loanAmount;
    double monthCount;


    private int discountIndex = 0;
    /**
     * Passed to the down payment picker as its initial selection, so it opens on the current
     * ratio.
     */
    private int repayRatioIndex = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_business;
    }
    @Override
    protected void initViews() {
        binding.setFragment(this);
        binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
        binding.editHouseMoney.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        binding.editHouseMoney.addTextChangedListener(amountWatcher);
        binding.editHouseArea.addTextChangedListener(areaWatcher);
        binding.editHouseAreaMoney.addTextChangedListener(priceWatcher);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The tabs only switch which result block is visible and which label is highlighted.
            // calculateRepayment fills both blocks every time, so switching needs no
            // recalculation.
            case R.id.rl_benxi:
                binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
                binding.llBenxi.setVisibility(View.VISIBLE);
                binding.llBenjin.setVisibility(View.GONE);
                binding.tvBenjin.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case R.id.rl_benjin:
                binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
                binding.llBenxi.setVisibility(View.GONE);
                binding.llBenjin.setVisibility(View.VISIBLE);
                binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case R.id.rl_time_pick:
                // The picker is built once and kept; later clicks show the existing instance.
                if (timePicker == null) {
                    timePicker = new LoanTermPicker(getActivity(), new LoanTermPicker.OnTermSelectedListener() {
                        @Override
                        public void onTermSelected(String year, String month, int yearIdx, int monthIdx) {
                            yearIndex = yearIdx;
                            monthIndex = monthIdx;
                            // The label shows only the non-zero part: year index 0 shows the month
                            // text alone, and month index 0 shows the year text alone.
                            if (yearIdx == 0) {
                                binding.tvRate.setText(month);
                            } else if (monthIdx == 0) {
                                binding.tvRate.setText(year);
                            } else {
                                binding.tvRate.setText(year + month);
                            }
                            // Example: yearIdx 2 and monthIdx 6 give 2 × 12 + 6 = 30 periods,
                            // shown as "(30期)", and the loan is recalculated with that count.
                            termMonths = yearIndex * 12 + monthIndex;
                            binding.tvRateCalculate.setText("(" + termMonths + "期)");
                            calculateLoan();
                        }
                    });
                } else {
                    timePicker.show();
                }
                break;
            case R.id.tv_check_info:
                // Both modes also require a non-zero month count. The extras below come from the
                // last calculateLoan run, not from the fields directly.
                if ((!CommonUtil.isEmpty(binding.editHouseMoney.getText().toString()) && (int) monthCount != 0)||(!CommonUtil.isEmpty(binding.editHouseArea.getText().toString())
                        && !CommonUtil.isEmpty(binding.editHouseAreaMoney.getText().toString()) && (int) monthCount != 0)) {
                    // All three extras are doubles: the loan in the units calculateLoan produced,
                    // the month count, and the annual rate as a fraction such as 0.049.
                    Intent intent = new Intent(getActivity(), LoanCalculateInfoActivity.class);
                    intent.putExtra("loanMoney", loanAmount);
                    intent.putExtra("monthNum", monthCount);
                    intent.putExtra("yearRate", annualRate);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "无法查看详情", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_recommend:
                // The recommendation screen opens only when the app reports a logged-in user;
                // otherwise the login screen opens.
                if (App.instance.isLoggedIn()) {
                    navigateTo(RecommendLoanActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case R.id.button_money:
                // Swaps the visible input block and recalculates. calculateLoan chooses its mode
                // from which radio button is checked, not from the visibility of these views.
                binding.rlPrice.setVisibility(View.VISIBLE);
                binding.llArea.setVisibility(View.GONE);
                binding.rbSecond.isChecked();
                calculateLoan();
                break;
            case R.id.button_area:
                binding.rlPrice.setVisibility(View.GONE);
                binding.llArea.setVisibility(View.VISIBLE);
                binding.rbFirst.isChecked();
                calculateLoan();
                break;
            case R.id.ll_discount:
                // Built on the first click with the 21 discount labels and no wrap-around, then
                // shown on every click.
                if (discountPicker == null) {
                    discountPicker = new OptionsPickerView(getActivity());
                    discountPicker.setPicker(discountLabelList);
                    discountPicker.setCyclic(false);
                    discountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int opt1, int opt2, int opt3) {
                            // opt1 indexes both parallel lists, so the label and the factor stay
                            // in step.
                            discountIndex = opt1;
                            binding.tvDiscount.setText(discountLabelList.get(discountIndex));
                            discountRate = discountFactorList.get(discountIndex);
                            Log.i("打折过后：", "" + discountRate);
                            calculateLoan();
                        }
                    });
                }
                discountPicker.show();
                break;
            case R.id.rl_first_repay:
                if (firstRepayPicker == null) {
                    firstRepayPicker = new OptionsPickerView(getActivity());
                    firstRepayPicker.setPicker(repayRatioLabelList);
                    firstRepayPicker.setCyclic(false);
                    // Opens on the current ratio, which is 30% by default.
                    firstRepayPicker.setSelectOptions(repayRatioIndex);
                    firstRepayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int opt1, int opt2, int opt3) {
                            repayRatioIndex = opt1;
                            binding.tvFirstRate.setText(repayRatioLabelList.get(repayRatioIndex));
                            downPaymentRatio = repayRatioList.get(repayRatioIndex);
                            Log.i("首付额度百分比：", "" + downPaymentRatio);
                            calculateLoan();
                        }
                    });
                }
                firstRepayPicker.show();
                break;
            case R.id.rl_rate_year:
                // Built once and reused; later clicks show the existing dialog.
                if (rateDialog == null) {
                    rateDialog = new AltBenchmarkRatePicker(getActivity(), new AltBenchmarkRatePicker.OnAltRateSelectedListener() {
                        @Override
                        public void onRateSelected(String category, String index, String rateText, double baseRate, double coefficient) {
                            // The listener parameter baseRate hides the field, so the outer
                            // instance is named explicitly.
                            HouseBusinessLoanFragment.this.baseRate = baseRate;
                            HouseBusinessLoanFragment.this.rateCoefficient = coefficient;
                            binding.tvRateBusiness.setText(rateText);
                            binding.tvYearDiscount.setText(coefficient+"");
                            // Example: a base of 0.049 with coefficient 1.1 gives 0.0539 after
                            // rounding half-up to four places. This is shown as "(5.39%)" and used
                            // for every later calculation.
                            rawAnnualRate = baseRate * rateCoefficient;
                            BigDecimal bg1 = new BigDecimal(rawAnnualRate);
                            annualRate = bg1.setScale(4, bg1.ROUND_HALF_UP).doubleValue();
                            BigDecimal bg2 = new BigDecimal(annualRate * 100);
                            double displayValue = bg2.setScale(4, bg2.ROUND_HALF_UP).doubleValue();
                            binding.tvRateTotal.setText("(" + displayValue + "%)");
                            calculateLoan();
                        }
                    });
                } else {
                    rateDialog.show();
                }
                break;
        }
    }

    /**
     * Each watcher reruns the whole calculation after every edit, including partial input such as
     * a lone "."; calculateLoan skips that case.
     */
    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            calculateLoan();
        }
    };
    TextWatcher areaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            calculateLoan();
        }
    };
    TextWatcher priceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            calculateLoan();
        }
    };

    /**
     * Has two independent branches, one per input mode. Each is guarded by its radio button and by
     * fields that are non-empty and not just "." (Double.parseDouble throws on both). If neither
     * branch runs, no view or cached value changes, so the previous results stay on screen.
     */
    public void calculateLoan() {
        if (binding.rbSecond.isChecked() && !CommonUtil.isEmpty(binding.editHouseMoney.getText().toString()) && !".".equals(binding.editHouseMoney.getText().toString())) {
            Editable editable = binding.editHouseMoney.getText();
            // The down payment stays in the price field's units: a price of 100 with no discount
            // and 30% down shows 30.0.
            double amount = Double.parseDouble(String.valueOf(Double.parseDouble(editable.toString()) * discountRate * downPaymentRatio));
            BigDecimal bg1 = new BigDecimal(amount);
            double displayAmount = bg1.setScale(2, bg1.ROUND_HALF_UP).doubleValue();
            binding.tvFirstTotalMoney.setText(displayAmount+"");
            // The loan is scaled by 10000 instead, so a price of 100 gives 100 × 10000 × (1 − 0.3)
            // = 700,000.
            loanAmount = Double.parseDouble(String.valueOf(Double.parseDouble(editable.toString()) * 10000 * discountRate * (1 - downPaymentRatio)));
            monthCount = Double.parseDouble(String.valueOf(termMonths));
            calculateRepayment(loanAmount,monthCount,annualRate);
        }

        if (binding.rbFirst.isChecked()&&!CommonUtil.isEmpty(binding.editHouseArea.getText().toString()) && !CommonUtil.isEmpty(binding.editHouseAreaMoney.getText().toString())
                && !".".equals(binding.editHouseArea.getText().toString()) && !".".equals(binding.editHouseAreaMoney.getText().toString())) {
            Editable editHouseArea = binding.editHouseArea.getText();
            Editable editHouseAreaMoney = binding.editHouseAreaMoney.getText();
            // Area × unit price is divided by 10000 only for the down payment display: 100 × 20000
            // × 0.3 / 10000 shows 60.0. The loan below stays unscaled: 20000 × 100 × 0.7 =
            // 1,400,000.
            double amount = Double.parseDouble(String.valueOf(Double.parseDouble(editHouseArea.toString()) * Double.parseDouble(editHouseAreaMoney.toString()) * discountRate * downPaymentRatio))/10000;
            BigDecimal bg1 = new BigDecimal(amount);
            double displayAmount = bg1.setScale(2, bg1.ROUND_HALF_UP).doubleValue();
            binding.tvFirstTotalMoney.setText(displayAmount+"");
            double area = Double.parseDouble(editHouseArea.toString());
            loanAmount = Double.parseDouble(String.valueOf(Double.parseDouble(editHouseAreaMoney.toString()) * area * discountRate * (1 - downPaymentRatio)));
            monthCount = Double.parseDouble(String.valueOf(termMonths));
            calculateRepayment(loanAmount,monthCount,annualRate);
        }
    }

        /**
         * 等额本息与等额本金
         *
         * @param totalLoan     总贷款
         * @param totalMonths   总月数
         * @param yearInterest  年利率
         */
        public void calculateRepayment(double totalLoan, double totalMonths,double yearInterest) {
            // Grouping is off, so results show as plain digits such as 1910617.2 without
            // separators.
            NumberFormat nf = NumberFormat.getInstance();
            nf.setGroupingUsed(false);
            Log.i("总贷款", "" + totalLoan );
            Log.i("总月", "" + totalMonths );
            Log.i("总利率", "" + yearInterest );
            // A zero term would make both formulas divide by zero, so every result view gets "0"
            // instead.
            if ((int) totalMonths != 0) {
                // Equal installment (等额本息): M = P·r·(1+r)^n / ((1+r)^n − 1), with monthly rate r =
                // yearInterest / 12. A loan of 1,000,000 at 0.049 over 360 months gives about
                // 5,307.27 a month.
                double monthlyPayment = (totalLoan * yearInterest / 12 * Math.pow(1 + yearInterest / 12, totalMonths))
                        / (Math.pow(1 + yearInterest / 12, totalMonths) - 1);
                // Continuing the example: about 1,910,617 in total, of which about 910,617 is
                // interest. Both are computed from the unrounded payment.
                double totalRepayment = monthlyPayment * totalMonths;
                BigDecimal bg1 = new BigDecimal(monthlyPayment);
                double displayMonthlyPayment = bg1.setScale(2, bg1.ROUND_HALF_UP).doubleValue();
                BigDecimal bg2 = new BigDecimal(totalRepayment);
                // Kept in the field as well as shown.
                this.totalPayment = bg2.setScale(2, bg2.ROUND_HALF_UP).doubleValue();
                BigDecimal bg3 = new BigDecimal(totalRepayment - totalLoan);
                double totalInterest = bg3.setScale(2, bg3.ROUND_HALF_UP).doubleValue();
                // Equal principal (等额本金): each month repays totalLoan / n of principal plus
                // interest on the remaining balance. The payment therefore falls by r ×
                // monthlyPrincipal each month. For 1,000,000 at 0.049 over 360 months: 2,777.78 of
                // principal, a drop of 11.34, and a first payment of 6,861.11.
                double monthlyPrincipal = totalLoan / totalMonths;
                double monthlyDecrease = yearInterest / 12 * monthlyPrincipal;
                double firstMonthPayment = yearInterest / 12 * totalLoan + monthlyPrincipal;
                // Payments fall linearly, so the total is the average of the first and last
                // payment (monthlyPrincipal + monthlyDecrease) times n: (2,789.12 + 6,861.11) / 2 × 360 ≈ 1,737,041.67, which
                // is 737,041.67 of interest.
                double totalRepayBenjin = ((monthlyPrincipal + monthlyDecrease) + firstMonthPayment) / 2 * totalMonths;
                BigDecimal bg4 = new BigDecimal(firstMonthPayment);
                // Each displayed figure is rounded half-up to two decimals from the double's exact
                // binary value. Interest is taken from the unrounded totals before rounding.
                double displayc = bg4.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal bg5 = new BigDecimal(monthlyDecrease);
                double displayb = bg5.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal bg6 = new BigDecimal(totalRepayBenjin);
                double displayd = bg6.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                BigDecimal bg7 = new BigDecimal(totalRepayBenjin - totalLoan);
                double interestBenjin = bg7.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                // The first three views take the equal-installment results and the last four the
                // equal-principal ones.
                binding.tvMonthRepay.setText(""+nf.format(displayMonthlyPayment)+"");
                binding.tvTotalInterest.setText(nf.format(totalInterest)+"");
                binding.tvTotalRepay.setText(nf.format(this.totalPayment)+"");
                binding.tvFirstMonth.setText(nf.format(displayc)+"");
                binding.tvDescMoney.setText(nf.format(displayb)+"");
                binding.tvRepayMoneyBenjin.setText(nf.format(interestBenjin)+"");
                binding.tvRepayTotal.setText(nf.format(displayd) + "");
            }else {
                binding.tvMonthRepay.setText("0");
                binding.tvTotalInterest.setText("0");
                binding.tvTotalRepay.setText("0");
                binding.tvFirstMonth.setText("0");
                binding.tvDescMoney.setText("0");
                binding.tvRepayMoneyBenjin.setText("0");
                binding.tvRepayTotal.setText("0");
            }

        }
    }
