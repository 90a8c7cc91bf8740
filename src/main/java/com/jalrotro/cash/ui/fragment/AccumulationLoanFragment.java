/*
 * Works out housing-fund loan repayments from either a total price or an area and a unit price,
 * together with a chosen discount, down-payment ratio, term and annual rate. Every input path (the
 * three text watchers and the picker callbacks in onClick) stores its value in fields and then
 * calls calculateLoan. calculateLoan derives the down payment and the loan amount and hands them
 * to showResult, which fills both the equal-installment panel and the equal-principal panel.
 * calculateLoan also keeps loanAmount and monthNum, which the details button sends on with
 * yearRate to LoanCalculateInfoActivity.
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
import com.jalrotro.cash.binding.AccumulationLoanFragmentBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.dialog.BenchmarkRatePicker;
import com.jalrotro.cash.dialog.LoanTermPicker;
import com.jalrotro.cash.ui.activity.LoanCalculateInfoActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.util.CommonUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class AccumulationLoanFragment extends BaseFragment<AccumulationLoanFragmentBinding> {

    /**
     * Holds the last choice from the benchmark-rate dialog. rateBase multiplied by rateFactor
     * becomes rawYearRate.
     */
    private BenchmarkRatePicker rateYearDialog;
    private double rateBase;
    private double rateFactor;
    /**
     * Rounded equal-installment total repayment from the last showResult call that had a non-zero
     * term.
     */
    double totalPayment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_accmulation;
    }

    @Override
    protected void initViews() {
        // Hands this fragment to the layout binding so that the layout's views can refer to it.
        binding.setFragment(this);
        // Starts with the equal-installment tab label highlighted, the same colour that the
        // rl_benxi branch sets.
        binding.textViewBenxi.setTextColor(getResources().getColor(R.color.theme_color));
        // Allows a decimal point, so the field can hold just ".". This is why calculateLoan
        // rejects that exact text.
        binding.editHouseMoney.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // All three input fields recompute the result after every edit.
        binding.editHouseMoney.addTextChangedListener(moneyWatcher);
        binding.editHouseArea.addTextChangedListener(areaWatcher);
        binding.editHouseAreaMoney.addTextChangedListener(priceWatcher);
    }

    /**
     * Dispatches on view id. Each picker is built on first use and kept in a field, so later
     * clicks reuse the same instance and its last selection.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // The two tabs only swap which result panel is visible and the label colours. No
            // recalculation is needed because showResult fills both panels every time.
            case R.id.rl_benxi:
                binding.textViewBenxi.setTextColor(getResources().getColor(R.color.theme_color));
                binding.layoutBenxi.setVisibility(View.VISIBLE);
                binding.layoutBenjin.setVisibility(View.GONE);
                binding.textViewBenjin.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case R.id.rl_benjin:
                binding.textViewBenxi.setTextColor(getResources().getColor(R.color.tab_text));
                binding.layoutBenxi.setVisibility(View.GONE);
                binding.layoutBenjin.setVisibility(View.VISIBLE);
                binding.textViewBenjin.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case R.id.rl_time_pick:
                if (timePicker == null) {
                    timePicker = new LoanTermPicker(getActivity(), new LoanTermPicker.OnTermSelectedListener() {
                        @Override
                        public void onTermSelected(String yearLabel, String monthLabel, int yearIndex, int monthIndex) {
                            AccumulationLoanFragment.this.yearIndex = yearIndex;
                            AccumulationLoanFragment.this.monthIndex = monthIndex;
                            if (yearIndex == 0) {
                                binding.textViewRate.setText(monthLabel);
                            } else if (monthIndex == 0) {
                                binding.textViewRate.setText(yearLabel);
                            } else {
                                binding.textViewRate.setText(yearLabel + monthLabel);
                            }
                            // The two indices are used as a count of years and a count of months.
                            // For example, yearIndex 5 and monthIndex 6 give 5*12+6 = 66 periods,
                            // shown as "(66期)".
                            termMonths = AccumulationLoanFragment.this.yearIndex * 12 + AccumulationLoanFragment.this.monthIndex;
                            binding.textViewRateCalculate.setText("(" + termMonths + "期)");
                            calculateLoan();
                        }
                    });
                } else {
                    timePicker.show();
                }
                break;
            case R.id.tv_check_info:
                // && binds tighter than ||, so details open, with a non-zero term, either when the
                // total price is filled or when both area and unit price are filled.
                if (!CommonUtil.isEmpty(binding.editHouseMoney.getText().toString()) && (int) monthNum != 0
                        || !CommonUtil.isEmpty(binding.editHouseArea.getText().toString())
                        && !CommonUtil.isEmpty(binding.editHouseAreaMoney.getText().toString()) && (int) monthNum != 0) {
                    // Sends the values from the most recent calculateLoan, so they match what is
                    // on screen, not whatever the input fields hold now.
                    Intent intent = new Intent(getActivity(), LoanCalculateInfoActivity.class);
                    intent.putExtra("loanMoney", loanAmount);
                    intent.putExtra("monthNum", monthNum);
                    intent.putExtra("yearRate", yearRate);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "无法查看详情", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_recommend:
                // Logged-in users go to the recommendation screen; everyone else goes to login.
                if (App.instance.isLoggedIn()) {
                    navigateTo(RecommendLoanActivity.class);
                } else {
                    navigateTo(LoginActivity.class);
                }
                break;
            // Switches the visible input to the total-price field and recomputes. calculateLoan
            // chooses its branch from the radio buttons, not from this click.
            case R.id.button_money:
                binding.relativePrice.setVisibility(View.VISIBLE);
                binding.layoutArea.setVisibility(View.GONE);
                binding.radioSecond.isChecked();
                calculateLoan();
                break;
            case R.id.button_area:
                binding.relativePrice.setVisibility(View.GONE);
                binding.layoutArea.setVisibility(View.VISIBLE);
                binding.radioFirst.isChecked();
                calculateLoan();
                break;
            case R.id.ll_discount:
                if (discountPicker == null) {
                    discountPicker = new OptionsPickerView(getActivity());
                    discountPicker.setPicker(discountList);
                    discountPicker.setCyclic(false);
                    discountPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The selected index is read from the label list and the value list at
                            // the same position, so those two lists must stay aligned.
                            discountIndex = options1;
                            binding.textViewDiscount.setText(discountList.get(discountIndex));
                            discountRate = discountValueList.get(discountIndex);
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
                    firstRepayPicker.setPicker(firstRepayList);
                    firstRepayPicker.setCyclic(false);
                    // Opens the picker at the current ratio, which is index 1 (30%) until
                    // something else is picked.
                    firstRepayPicker.setSelectOptions(firstRepayIndex);
                    firstRepayPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            firstRepayIndex = options1;
                            binding.textViewFirstRate.setText(firstRepayList.get(firstRepayIndex));
                            firstRepayRatio = firstRepayValueList.get(firstRepayIndex);
                            Log.i("首付额度百分比：", "" + firstRepayRatio);
                            calculateLoan();
                        }
                    });
                }
                firstRepayPicker.show();
                break;
            case R.id.rl_rate_year:
                if (rateYearDialog == null) {
                    rateYearDialog = new BenchmarkRatePicker(getActivity(), new BenchmarkRatePicker.OnRateSelectedListener() {
                        @Override
                        public void onSelected(String rateYearLabel, String rateYearLabelLong, String rateLabel, double rateBase, double rateFactor) {
                            AccumulationLoanFragment.this.rateBase = rateBase;
                            AccumulationLoanFragment.this.rateFactor = rateFactor;
                            binding.textViewRateBusiness.setText(rateLabel);
                            binding.textViewYearDiscount.setText(rateFactor + "");
                            // Example: a base of 0.0325 and a factor of 1.1 give 0.03575. Rounded
                            // half-up to four places this is 0.0358, displayed as "(3.58%)".
                            AccumulationLoanFragment.this.rawYearRate = AccumulationLoanFragment.this.rateBase * AccumulationLoanFragment.this.rateFactor;
                            BigDecimal bd = new BigDecimal(rawYearRate);
                            // The rounded yearRate, not rawYearRate, is the value passed into
                            // every calculation and into the details screen.
                            yearRate = bd.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                            BigDecimal bd2 = new BigDecimal(yearRate * 100d);
                            double yearRateLong = bd2.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                            binding.textViewRateTotal.setText("(" + yearRateLong + "%)");
                            calculateLoan();
                        }
                    });
                } else {
                    rateYearDialog.show();
                }
                break;
        }
    }

    /**
     * Parallel lists: the label at index i goes with the multiplier at index i. Index 0, "无折扣",
     * maps to 1.0, meaning no discount. A new label needs its value added at the same position.
     */
    String[] discountLabels = {"无折扣","8.0折","8.1折","8.2折","8.3折","8.4折","8.5折","8.6折","8.7折","8.8折","8.9折","9.0折","9.1折","9.2折","9.3折","9.4折","9.5折","9.6折","9.7折","9.8折","9.9折"};
    ArrayList<String> discountList = new ArrayList<>(Arrays.asList(discountLabels));
    Double[] discountValues = {1.0,0.8,0.81,0.82,0.83,0.84,0.85,0.86,0.87,0.88,0.89,0.90,0.91,0.92,0.93,0.94,0.95,0.96, 0.97, 0.98, 0.99};
    ArrayList<Double> discountValueList = new ArrayList<>(Arrays.asList(discountValues));
    /**
     * Down-payment labels and ratios follow the same rule of matching positions.
     */
    String[] firstRepayLabels = {"20%","30%","40%","50%","60%","70%",};
    ArrayList<String> firstRepayList = new ArrayList<>(Arrays.asList(firstRepayLabels));
    Double[] firstRepayValues = {0.2, 0.3, 0.4, 0.5, 0.6, 0.7,};
    ArrayList<Double> firstRepayValueList = new ArrayList<>(Arrays.asList(firstRepayValues));

    /**
     * These defaults match the list positions: discountIndex 0 gives 1.0 and firstRepayIndex 1
     * gives 0.3. The term is 360 months until one is picked.
     */
    private double discountRate = 1.0;      //折扣
    private double firstRepayRatio = 0.3;   //首付额度
    private int termMonths = 360;       //贷款期数
    private double rawYearRate = 0.0325;        //年利率
    /**
     * rawYearRate rounded to four decimals. This is the rate showResult receives.
     */
    private double yearRate = 0.0325;  //贷款年利率
    private int discountIndex = 0;      //折扣索引
    private int firstRepayIndex = 1;    //首付额度索引
    private LoanTermPicker timePicker;
    private OptionsPickerView discountPicker;
    private OptionsPickerView firstRepayPicker;
    private int yearIndex;
    private int monthIndex;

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
    TextWatcher moneyWatcher = new TextWatcher() {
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
     * The checked radio button selects total-price mode or area mode. When a required field is
     * empty or holds only ".", nothing is recomputed and the previous results stay on screen.
     * Those cases are skipped because Double.parseDouble would throw a NumberFormatException on
     * them.
     */
    public void calculateLoan() {
        if (binding.radioSecond.isChecked()) {
            if (!CommonUtil.isEmpty(binding.editHouseMoney.getText().toString())
                    && !".".equals(binding.editHouseMoney.getText().toString())) {
                Editable totalMoney = binding.editHouseMoney.getText();
                // The total price is entered in units of ten thousand, and the down payment is
                // shown in that same unit. Example: 100 with no discount and a 0.3 ratio shows
                // 30.0.
                double firstRepay1 = Double.parseDouble("" + Double.parseDouble(totalMoney.toString()) * discountRate * firstRepayRatio);
                BigDecimal firstRepayDecimal = new BigDecimal(firstRepay1);
                double displayFirstRepay = firstRepayDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                binding.textViewFirstTotalMoney.setText(displayFirstRepay + "");   //首付额度
                // The loan is scaled to base units by the factor 10000. The same example gives
                // 100*10000*1.0*0.7 = 700000.
                loanAmount = Double.parseDouble("" + Double.parseDouble(totalMoney.toString()) * 10000 * discountRate * (1 - firstRepayRatio));
                monthNum = Double.parseDouble("" + termMonths);
                showResult(loanAmount, monthNum, yearRate); //贷款总金额；总月数；年利率
            }
        }

        if (binding.radioFirst.isChecked()) {
            // Area mode needs both the area and the unit price to be parseable before it computes
            // anything.
            if (!CommonUtil.isEmpty(binding.editHouseArea.getText().toString()) && !CommonUtil.isEmpty(binding.editHouseAreaMoney.getText().toString())
                    && !".".equals(binding.editHouseArea.getText().toString()) && !".".equals(binding.editHouseAreaMoney.getText().toString())) {
                Editable houseArea = binding.editHouseArea.getText();
                Editable housePrice = binding.editHouseAreaMoney.getText();
                double area = Double.parseDouble(houseArea.toString());
                // The unit price is in base units, so the down payment is divided by 10000 to show
                // it in ten-thousands. Example: 100 × 20000 × 1.0 × 0.3 / 10000 = 60.0.
                double firstRepay = Double.parseDouble("" + Double.parseDouble(houseArea.toString()) * Double.parseDouble(housePrice.toString())
                        * discountRate * firstRepayRatio) / 10000;
                BigDecimal b2 = new BigDecimal(firstRepay);
                double firstRepay2 = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                binding.textViewFirstTotalMoney.setText(firstRepay2 + "");   //首付额度
                // The loan amount is not divided, so it stays in base units: 100 × 20000 × 0.7 =
                // 1400000.
                loanAmount = Double.parseDouble("" + Double.parseDouble(housePrice.toString()) * area
                        * discountRate * (1 - firstRepayRatio));
                monthNum = Double.parseDouble("" + termMonths);
                showResult(loanAmount, monthNum, yearRate); //贷款总金额；总月数；年利率
            }
        }
    }

    /**
     * Both fields stay 0 until the first successful calculation. Until then the details button
     * refuses to open.
     */
    double loanAmount;
    double monthNum;

    /**
     * Computes both repayment schemes with a monthly rate of baseRate/12 over monthCount months,
     * rounds each figure half-up to two decimals, and writes seven result fields.
     */
    public void showResult(double allLoanMoney, double monthCount, double baseRate) {
        //get a number formatted for the user's default locale
        NumberFormat formatter = NumberFormat.getInstance();
        //not to display large number as "1,234,560.21"
        formatter.setGroupingUsed(false);

        Log.i("总贷款", allLoanMoney + "");
        Log.i("总月", monthCount + "");
        Log.i("总利率", baseRate + "");


        // The month count is truncated to int. A zero term writes "0" to every field instead of
        // dividing by a zero month count.
        if ((int) monthCount != 0) {
            // Equal-installment payment, P·r·(1+r)^n / ((1+r)^n − 1). Example: P=12000, baseRate
            // 0.12 (r=0.01), n=12 gives about 1066.19 per month.
            double monthMoneyBenxi = allLoanMoney * baseRate / 12 * Math.pow((1 + baseRate / 12), monthCount) /        //每月还款（本息）
                    (Math.pow((1 + baseRate / 12), monthCount) - 1);
            double repayBenxi = monthMoneyBenxi * monthCount;                                 //总还款（本息）
            double onlyBenxi = repayBenxi - allLoanMoney;                                           //利息（本息）
            // new BigDecimal(double) keeps the exact binary value of the double, and that value is
            // what gets rounded half-up to two places.
            BigDecimal b_monthBenxi = new BigDecimal(monthMoneyBenxi);
            double monthBenxi = b_monthBenxi.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal b_repayBenxi = new BigDecimal(repayBenxi);
            totalPayment = b_repayBenxi.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal b_onlyBenxi = new BigDecimal(onlyBenxi);
            double onlyBenxi2 = b_onlyBenxi.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


            // Equal principal means the same principal is repaid each month. Interest is charged
            // on the remaining balance, so each payment is smaller than the last by descMoney.
            double repayBenjin = allLoanMoney / monthCount;                                                   //每月还款本金
            double descMoney = baseRate / 12 * repayBenjin;                                         //每月递减金额（本金）
            double firstBenxi = baseRate / 12 * allLoanMoney + repayBenjin;           //（第一个）每月还款总额（本金）
            // The payments form an arithmetic series. The last payment is repayBenjin + descMoney,
            // so the total is the average of the first and last payments times n. Example: ((1000
            // + 10 + 1120) / 2) × 12 = 12780, which is 780 of interest on 12000.
            double repayTotalBenjin_long = ((repayBenjin + descMoney + firstBenxi) / 2) * monthCount;
            double onlyBenjin = repayTotalBenjin_long - allLoanMoney;
            BigDecimal b_firstBenxi = new BigDecimal(firstBenxi);
            double firstMonth = b_firstBenxi.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal b_descMoney = new BigDecimal(descMoney);
            double descMoney2 = b_descMoney.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal b_repayTotalBenjin = new BigDecimal(repayTotalBenjin_long);
            double repayTotalBenjin = b_repayTotalBenjin.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            BigDecimal b_onlyBenjin = new BigDecimal(onlyBenjin);
            double onlyBenjin2 = b_onlyBenjin.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            binding.textViewMonthRepay.setText("" + formatter.format(monthBenxi));                      //每月还款（本息）
            binding.textViewTotalInterest.setText("" + formatter.format(onlyBenxi2));                   //总还本息（利息）
            binding.textViewTotalRepay.setText("" + formatter.format(totalPayment));            //总还款（本息）

            binding.textViewFirstMonth.setText("" + formatter.format(firstMonth));                      //首月还款（本金）
            binding.textViewDescMoney.setText("" + formatter.format(descMoney2));                       //递减（本金）
            binding.textViewRepayMoneyBenjin.setText("" + formatter.format(onlyBenjin2));               //总还息（利息）
            binding.textViewRepayTotal.setText("" + formatter.format(repayTotalBenjin));            //总还款（本金）
        } else {
            binding.textViewMonthRepay.setText("0");
            binding.textViewTotalInterest.setText("0");
            binding.textViewTotalRepay.setText("0");

            binding.textViewFirstMonth.setText("0");
            binding.textViewDescMoney.setText("0");
            binding.textViewRepayMoneyBenjin.setText("0");
            binding.textViewRepayTotal.setText("0");
        }
    }

}
