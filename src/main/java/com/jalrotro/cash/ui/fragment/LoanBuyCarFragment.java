/*
 * Computes what buying a car in installments costs. The user types a price in units of 10,000;
 * from it the code fills in default required fees and commercial insurance premiums, sums each
 * group, and derives the down payment, the equal-installment monthly payment, the total repayment
 * and the extra cost over paying in full. The price watcher is the entry point: it assigns every
 * fee field, then calls updateTotal for both groups, and each call ends in calculateLoan. Picker
 * dialogs opened from onClick replace one fee, the down-payment percentage or the term, and
 * recompute only once a price has been entered. Besides the fee fields and the two sums,
 * calculateLimit and calculateLoan read inputs back from view text (tvLimitTitle, etLimitScore,
 * tvReturnTime), so a view must be updated before the method that reads it runs.
 */
package com.jalrotro.cash.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.FragmentLoanBuyCarBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.ui.activity.NounExplainActivity;
import com.jalrotro.cash.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 计算器之购车分期
 */

public class LoanBuyCarFragment extends BaseFragment<FragmentLoanBuyCarBinding> {
    private OptionsPickerView<String> pickerView;
    /**
     * Option lists filled once by initOptionData. The picker callbacks map the chosen index or
     * label back to a fee, so the order and exact text of each entry are what the switch
     * statements in onClick depend on.
     */
    private ArrayList<String> limitScoreList;
    private ArrayList<String> returnTimeList;
    private ArrayList<String> insuranceAmountList;
    private ArrayList<String> displacementList;//排量
    private ArrayList<String> trafficList;//交强险
    private ArrayList<String> carGlassList;//车身玻璃
    private ArrayList<String> seatList;//车上座位
    private ArrayList<String> bodyList;//车身划痕

    //各费用计算
    private Double carPrice;//车价
    /**
     * These boxed fee fields stay null until the price watcher first parses a valid price.
     * updateTotal unboxes them, so it must not run before then; the pickers guard this with their
     * non-empty priceInput check.
     */
    private Integer purchaseFee;//交通购置费
    private Integer registrationFee;//代办上牌费
    private Integer vehicleTaxFee;//乘用车车船税
    private Integer compulsoryInsurance;//交强险
    private Integer thirdPartyLiabilityInsurance;
    private Integer vehicleDamageInsurance;
    private Integer theftInsurance;
    private Integer deductibleInsurance;//不计免赔
    private Integer glassBreakageInsurance;//玻璃破碎险
    private Integer spontaneousLossInsurance;//自燃损失险
    private Integer passengerSeatInsurance;//乘客座位险
    private Integer bodyScratchInsurance;//车身划痕
    private Integer noFaultLiabilityInsurance;

    //合力计算
    private int requiredFee;
    /**
     * Last sums computed by updateTotal. calculateLoan adds both to the down payment, so each must
     * be current before it runs.
     */
    private int commercialFee;



    /**
     * Trimmed text of the price box. The watcher sets it to "" when the text is not a number, so a
     * picker's non-empty check also means carPrice, held in units of 10,000, parsed successfully.
     */
    private String priceInput;
    /**
     * Written only by calculateLoan: 4.85% a year for a 1-year term and 5.25% otherwise, divided
     * by 12.
     */
    private double monthlyRate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan_buy_car;
    }

    @Override
    protected void initViews() {

        // Every fee row starts hidden; the radio group then decides which set to show.
        hideAllViews();

        setupPriceWatcher();

        // Checking rb_mast shows the four required-fee rows. Any other checked button shows the
        // nine commercial-insurance rows.
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_mast) {
                    showMasterViews();
                } else {
                    showSafeViews();
                }
            }
        });

        initPicker();
        initOptionData();
        // Hands this fragment to the generated binding as its fragment variable. In the shown
        // code, nothing else connects the layout's taps to onClick.
        binding.setFragment(this);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Performs a tap on radioButtonNew once the activity exists, so the click goes through the
        // button's listeners and a panel of rows can become visible instead of all of them staying
        // hidden.
        binding.radioButtonNew.performClick();
    }

    private void initPicker() {
        new OptionsPickerView<>(getActivity());

    }

    /**
     * Labels are later matched by position or by text. The percentage and year labels are copied
     * into views and parsed back, and the first character of a seat label is read as the seat
     * count.
     */
    private void initOptionData() {
        limitScoreList = new ArrayList<>(Arrays.asList("30%", "40%", "50%", "60%", "70%"));
        returnTimeList = new ArrayList<>(Arrays.asList("1年", "2年", "3年", "4年", "5年"));
        insuranceAmountList = new ArrayList<>(Arrays.asList("5万", "10万", "20万", "50万", "100万"));
        displacementList = new ArrayList<>(Arrays.asList("1.0L(含)以下", "1.0L-1.6L(含)", "1.6L-2.0L(含)", "2.0L-2.5L(含)"
                , "2.5L-3.0L(含)", "3.0L-4.0L(含)", "4.0L以上"));
        trafficList = new ArrayList<>(Arrays.asList("家用6座以下", "家用6座及以上"));
        carGlassList = new ArrayList<>(Arrays.asList("国产", "进口"));
        seatList = new ArrayList<>(Arrays.asList("1座", "2座", "3座", "4座", "5座", "6座"));
        bodyList = new ArrayList<>(Arrays.asList("2千", "5千", "1万", "2万"));

    }

    /**
     * Dispatches taps from the layout. Each picker case builds a new OptionsPickerView over one
     * option list. Its callback stores the chosen value, shows it, and recomputes totals only when
     * priceInput is non-empty.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_mast:
                showMasterViews();
                break;
            case R.id.rb_safe:
                showSafeViews();
                break;
            // Displacement index 0 to 6 maps to the vehicle tax; for example, index 1 (1.0L-1.6L)
            // gives 420. The choice does not persist: every edit of the price text resets the tax
            // to 300.
            case R.id.car_used: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(displacementList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        switch (options1) {
                            case 0:
                                vehicleTaxFee = 300;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 1:
                                vehicleTaxFee = 420;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 2:
                                vehicleTaxFee = 480;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 3:
                                vehicleTaxFee = 900;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 4:
                                vehicleTaxFee = 1920;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 5:
                                vehicleTaxFee = 3480;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                            case 6:
                                vehicleTaxFee = 5280;
                                binding.tvCarUsed.setText(vehicleTaxFee.toString());
                                break;
                        }
                        // This tax belongs to the required group, so true rebuilds requiredFee
                        // before calculateLoan runs.
                        if (!CommonUtil.isEmpty(priceInput)) {
                            updateTotal(true);
                        }
                    }
                });
                pickerView.setCyclic(false);
                // 弹出选择器
                pickerView.show();
                break;
            }
            case R.id.traffic: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(trafficList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        // Matched by label text, not by index. An entry in trafficList that
                        // matches neither case leaves compulsoryInsurance and its view unchanged.
                        switch (trafficList.get(options1)) {
                            case "家用6座以下":
                                compulsoryInsurance = 950;
                                binding.tvTraffic.setText(compulsoryInsurance.toString());
                                break;
                            case "家用6座及以上":
                                compulsoryInsurance = 1100;
                                binding.tvTraffic.setText(compulsoryInsurance.toString());
                                break;

                        }
                        if (!CommonUtil.isEmpty(priceInput)) {
                            updateTotal(true);
                        }

                    }
                });
                pickerView.setCyclic(false);
                // 弹出选择器
                pickerView.show();
                break;
            }
            case R.id.outof_safe: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(insuranceAmountList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        // Index 0 to 4 of the coverage amounts maps to a fixed premium; for
                        // example, index 2 (20万) gives 924.
                        switch (options1) {
                            case 0:
                                thirdPartyLiabilityInsurance = 516;
                                binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());
                                break;
                            case 1:
                                thirdPartyLiabilityInsurance = 746;
                                binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());
                                break;
                            case 2:
                                thirdPartyLiabilityInsurance = 924;
                                binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());
                                break;
                            case 3:
                                thirdPartyLiabilityInsurance = 1252;
                                binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());
                                break;
                            case 4:
                                thirdPartyLiabilityInsurance = 1630;
                                binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());
                                break;
                        }

                        if (!CommonUtil.isEmpty(priceInput)) {
                            // The deductible waiver is derived from this premium, so it is rebuilt
                            // before totalling. With price 10 and 100万 coverage, (1547 + 1630) ×
                            // 0.2 = 635.4, which rounds to 635. Without a price, the new premium
                            // is shown but nothing else changes.
                            deductibleInsurance = (int) (((vehicleDamageInsurance + thirdPartyLiabilityInsurance) * 0.2) + 0.5);
                            binding.tvOnIndemnify.setText(deductibleInsurance.toString());
                            updateTotal(false);
                        }
                    }
                });
                pickerView.setCyclic(false);
                // 弹出选择器
                pickerView.show();
                break;
            }
            case R.id.car_glass: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(carGlassList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String carGlass = carGlassList.get(options1);
                        // Nothing is shown without a price, because this premium is a multiple of
                        // carPrice. Price 10 gives 150 for 国产 (15 per unit, truncated) or 250 for
                        // 进口.
                        if (!CommonUtil.isEmpty(priceInput)) {
                            switch (carGlass) {
                                case "国产":
                                    glassBreakageInsurance = (int) (carPrice * 15);
                                    binding.tvCarGlass.setText(glassBreakageInsurance.toString());
                                    break;
                                case "进口":
                                    glassBreakageInsurance = (int) (carPrice * 25);
                                    binding.tvCarGlass.setText(glassBreakageInsurance.toString());
                                    break;
                            }

                            updateTotal(false);
                        }

                    }
                });
                pickerView.setCyclic(false);
                pickerView.show();
                break;
            }
            case R.id.car_people: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(seatList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        //截取选择的字符串第一位将其转化为int类型
                        Integer seatCount = Integer.valueOf(seatList.get(options1).substring(0, 1));
                        // At 50 per seat, 6座 gives 300. The premium is shown even without a price,
                        // but it is totalled only when a price exists.
                        passengerSeatInsurance = seatCount * 50;
                        binding.tvCarPeople.setText(passengerSeatInsurance.toString());
                        if (!CommonUtil.isEmpty(priceInput)) {
                            updateTotal(false);
                        }
                    }
                });
                pickerView.setCyclic(false);
                pickerView.show();
                break;
            }
            case R.id.car_body: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(bodyList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String scratchAmount = bodyList.get(options1);
                        if (!CommonUtil.isEmpty(priceInput)) {
                            // The premium depends on both the chosen cover and the price band:
                            // under 30, 30 up to 50, and 50 or more. Price 40 with 1万 cover gives
                            // 1170. The scratch premium is totalled only when a price exists.
                            if (carPrice < 30) {
                                switch (scratchAmount) {
                                    case "2千":
                                        bodyScratchInsurance = 400;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "5千":
                                        bodyScratchInsurance = 570;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "1万":
                                        bodyScratchInsurance = 760;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "2万":
                                        bodyScratchInsurance = 1140;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                }
                            } else if (carPrice >= 30 && carPrice < 50) {
                                switch (scratchAmount) {
                                    case "2千":
                                        bodyScratchInsurance = 585;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "5千":
                                        bodyScratchInsurance = 900;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "1万":
                                        bodyScratchInsurance = 1170;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "2万":
                                        bodyScratchInsurance = 1780;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                }
                            } else if (carPrice >= 50) {
                                switch (scratchAmount) {
                                    case "2千":
                                        bodyScratchInsurance = 850;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "5千":
                                        bodyScratchInsurance = 1100;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "1万":
                                        bodyScratchInsurance = 1500;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                    case "2万":
                                        bodyScratchInsurance = 2250;
                                        binding.tvCarBody.setText(bodyScratchInsurance.toString());
                                        break;
                                }
                            }
                            updateTotal(false);
                        }
                    }
                });
                pickerView.setCyclic(false);
                pickerView.show();
                break;
            }
            case R.id.ll_limit_score: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(limitScoreList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String label = limitScoreList.get(options1);
                        // The title must be set before calculateLimit runs, because calculateLimit
                        // reads the percentage back from tvLimitTitle. Reversing the two would
                        // compute the limit with the previous percentage.
                        binding.tvLimitTitle.setText(label);
                        if (!CommonUtil.isEmpty(priceInput)) {
                            Integer limit = calculateLimit(carPrice);
                            // The new amount goes into etLimitScore, which calculateLoan parses as
                            // its down-payment input.
                            binding.etLimitScore.setText(limit.toString());
                            calculateLoan();
                        }
                    }
                });
                pickerView.setCyclic(false);
                // 弹出选择器
                pickerView.show();
                break;
            }
            case R.id.ll_returntime: {
                OptionsPickerView<String> pickerView = new OptionsPickerView<String>(context);
                // 设置数据
                pickerView.setPicker(returnTimeList);
                pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        String label = returnTimeList.get(options1);
                        // calculateLoan takes the year count from the first character of this
                        // text, so writing the label here is how the new term reaches the loan
                        // figures.
                        binding.tvReturnTime.setText(label);
                        if (!CommonUtil.isEmpty(priceInput)) {
                            calculateLoan();
                        }
                    }
                });
                pickerView.setCyclic(false);

                // 弹出选择器
                pickerView.show();
                break;
            }
            case R.id.tv_loanbuy_explain:
                navigateTo(NounExplainActivity.class);
                break;
        }
    }

    /**
     * Reads its inputs partly from views: the down payment from etLimitScore, which must hold an
     * integer, and the term from tvReturnTime, plus carPrice and the two cached sums. With price
     * 10 at 30%: down payment 30000, first payment 30000 + 10297 + 3981 = 44278, principal 70000.
     */
    private void calculateLoan() {
        //使用限额
        Integer limit = Integer.valueOf(binding.etLimitScore.getText().toString().trim());
        //首付总费用
        Integer firstTotal = limit + requiredFee + commercialFee;
        binding.tvFirstPrice.setText(firstTotal.toString() + ".00");
        //贷款本金
        int loanAmount = (int) ((carPrice * 10000) - limit);
        //总还款期数(年)
        Integer termYears = Integer.valueOf(binding.tvReturnTime.getText().toString().trim().substring(0, 1));
        // Only a 1-year term gets the lower rate; terms of 2 to 5 years all use 5.25%.
        if (termYears == 1) {
            monthlyRate = (0.0485 / 12);
        } else {
            monthlyRate = (0.0525 / 12);
        }
        //等额本息还款
        Double monthPay = (loanAmount * (monthlyRate * Math.pow((1 + monthlyRate), termYears * 12))) /
                (Math.pow((1 + monthlyRate), termYears * 12) - 1);
        // This is the annuity formula P·r·(1+r)^n / ((1+r)^n − 1) with n = 12 × years. For a
        // principal of 70000 over 1 year at 4.85%, it gives about 5,988 a month.
        String pay = String.format("%.2f", monthPay);
        binding.tvMonthPrice.setText(pay);
        //贷款还款总额=月还款*期数
        double loanRepayTotal = monthPay * (termYears * 12);
        //还款总和=首期费用+贷款还款总额
        double allTotal = firstTotal + loanRepayTotal;
        // The total counts the first payment plus all installments; in the example above it is
        // about 44278 + 71852 = 116130.
        binding.tvTotalPrice.setText(String.format("%.2f", allTotal));

        // The full-payment total contains the same fees, so the printed difference reduces to the
        // installments minus the principal, which is the loan interest (about 1852 in the
        // example), apart from the int truncation of the principal.
        double buyTotal = carPrice * 10000 + requiredFee;
        double fullPaymentTotal = buyTotal + commercialFee;
        binding.tvExpenditure.
                setText("比全款购车多花费:" + String.format("%.2f", allTotal - fullPaymentTotal));

    }

    /**
     * 更新合力
     *
     * @param isRequiredFee 是否必要费用
     */
    private void updateTotal(boolean isRequiredFee) {
        // Rebuilds only one of the two sums and shows it on its radio button, then always reruns
        // calculateLoan with the other sum as it stood. Price 10 with defaults gives 8547 + 500 +
        // 300 + 950 = 10297 for the required group.
        if (isRequiredFee) {
            requiredFee = purchaseFee + registrationFee + vehicleTaxFee + compulsoryInsurance;
            binding.radioButtonNew.setText("必要花费\n" + requiredFee + ".00");
        } else {
            // With price 10 and defaults, the nine premiums sum to 516 + 103 + 1547 + 552 + 413 +
            // 250 + 150 + 50 + 400 = 3981.
            commercialFee = thirdPartyLiabilityInsurance + noFaultLiabilityInsurance + vehicleDamageInsurance + theftInsurance
                    + deductibleInsurance + glassBreakageInsurance + spontaneousLossInsurance + passengerSeatInsurance
                    + bodyScratchInsurance;
            binding.radioButtonUsed.setText("商业保险\n" + commercialFee + ".00");
        }
        calculateLoan();


    }

    /**
     * 设置编辑框监听
     */
    private void setupPriceWatcher() {
        // Only afterTextChanged does work. It runs on every edit, so each keystroke resets all
        // fees to their defaults and discards earlier picker choices.
        binding.etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                priceInput = binding.etPrice.getText().toString().trim();
                // Empty input zeroes every displayed amount, but the fee fields and the two sums
                // keep their last values.
                if (CommonUtil.isEmpty(priceInput)) {
                    binding.radioButtonNew.setText("必要花费\n0");
                    binding.radioButtonUsed.setText("商业保险\n0");
                    binding.tvTotalPrice.setText("0.00");
                    binding.tvExpenditure.setText("比全款购车多花费:0.00");
                    binding.tvFirstPrice.setText("0.00");
                    binding.tvMonthPrice.setText("0.00");
                    binding.etLimitScore.setText("0");
                    binding.tvPurchase.setText("0");
                    binding.tvCard.setText("0");
                    binding.tvCarUsed.setText("0");
                    binding.tvTraffic.setText("0");
                    binding.tvOutofSafe.setText("0");
                    binding.tvNoDuty.setText("0");
                    binding.tvCarGuard.setText("0");
                    binding.tvRobber.setText("0");
                    binding.tvOnIndemnify.setText("0");
                    binding.tvCarGlass.setText("0");
                    binding.tvSelfSafe.setText("0");
                    binding.tvCarPeople.setText("0");
                    binding.tvCarBody.setText("0");

                } else {
                    // Text that is not a number, such as ".", clears priceInput so the pickers
                    // treat it as no price. The displayed amounts are left as they were.
                    try {
                        carPrice = Double.valueOf(priceInput);
                    } catch (NumberFormatException e) {
                        carPrice = null;
                        priceInput = "";
                    }
                    if (carPrice != null) {
                        // Uses whatever percentage tvLimitTitle currently shows; text outside the
                        // five options yields 0.
                        Integer limit = calculateLimit(carPrice);
                        binding.etLimitScore.setText(limit.toString());

                        // The price is converted from units of 10,000 and rounded: price 10 gives
                        // 100000 / 1.17 × 0.1 ≈ 8547.01, so 8547.
                        purchaseFee = (int) (((carPrice / 1.17) * 0.1) * 10000 + 0.5);
                        binding.tvPurchase.setText(purchaseFee.toString());

                        registrationFee = 500;
                        binding.tvCard.setText(registrationFee.toString());

                        // Several defaults below equal the first option of their picker: 300 for
                        // the tax, 950 for compulsory cover, 516 for third-party cover, 50 for one
                        // seat, and the 2千 scratch premium of the price band.
                        vehicleTaxFee = 300;
                        binding.tvCarUsed.setText(vehicleTaxFee.toString());

                        compulsoryInsurance = 950;
                        binding.tvTraffic.setText(compulsoryInsurance.toString());

                        thirdPartyLiabilityInsurance = 516;
                        binding.tvOutofSafe.setText(thirdPartyLiabilityInsurance.toString());

                        noFaultLiabilityInsurance = 103;
                        binding.tvNoDuty.setText(noFaultLiabilityInsurance.toString());

                        // Price 10 gives 459 + 0.01088 × 10 × 10000 = 1547. Adding 0.5 before the
                        // int cast rounds to nearest for positive prices.
                        vehicleDamageInsurance = (int) (459 + (0.01088 * carPrice) * 10000 + 0.5);
                        binding.tvCarGuard.setText(vehicleDamageInsurance.toString());

                        // Price 10 gives 102 + 450 = 552.
                        theftInsurance = (int) (102 + (0.0045 * carPrice) * 10000 + 0.5);
                        binding.tvRobber.setText(theftInsurance.toString());

                        // Derived from the vehicle-damage and third-party-liability amounts, so both must
                        // be assigned above this line. For price 10: (1547 + 516) × 0.2 = 412.6,
                        // rounded to 413.
                        deductibleInsurance = (int) (((vehicleDamageInsurance + thirdPartyLiabilityInsurance) * 0.2) + 0.5);
                        binding.tvOnIndemnify.setText(deductibleInsurance.toString());

                        // Uses the same rate of 25 per unit as the 进口 picker option, but rounds
                        // instead of truncating; price 10 gives 250.
                        glassBreakageInsurance = (int) (carPrice * 25 + 0.5);
                        binding.tvCarGlass.setText(glassBreakageInsurance.toString());

                        // Price 10 gives 10 × 0.15 × 100 = 150, rounded.
                        spontaneousLossInsurance = (int) ((carPrice * 0.15) * 100 + 0.5);
                        binding.tvSelfSafe.setText(spontaneousLossInsurance.toString());

                        passengerSeatInsurance = 50;
                        binding.tvCarPeople.setText(passengerSeatInsurance.toString());

                        // Uses the same three price bands as the car_body picker, taking each
                        // band's 2千 premium.
                        if (carPrice < 30) {
                            bodyScratchInsurance = 400;
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        } else if (carPrice >= 30 && carPrice < 50) {
                            bodyScratchInsurance = 585;
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        } else {
                            bodyScratchInsurance = 850;
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        }

                        // The order matters. The first call runs calculateLoan with the previous
                        // commercialFee; only the second call, after commercialFee is rebuilt,
                        // leaves the loan figures consistent with the new price.
                        updateTotal(true);
                        updateTotal(false);
                    }
                }
            }

        });
    }

    /**
     * 计算限额
     */
    private int calculateLimit(double carPrice) {
        // Returns the down payment as an int, truncated, from the percentage label in
        // tvLimitTitle: price 10 at 30% gives 30000. A label outside the five options returns 0.
        int limit = 0;
        switch (binding.tvLimitTitle.getText().toString().trim()) {
            case "30%":
                limit = (int) ((carPrice * 10000) * 0.3);
                break;
            case "40%":
                limit = (int) ((carPrice * 10000) * 0.4);
                break;
            case "50%":
                limit = (int) ((carPrice * 10000) * 0.5);
                break;
            case "60%":
                limit = (int) ((carPrice * 10000) * 0.6);
                break;
            case "70%":
                limit = (int) ((carPrice * 10000) * 0.7);
                break;
        }
        return limit;
    }


    /**
     * Hides everything first, so only the nine insurance rows remain visible.
     */
    private void showSafeViews() {
        hideAllViews();
        binding.llRightOutofSafe.setVisibility(View.VISIBLE);
        binding.llRightOnIndemnify.setVisibility(View.VISIBLE);

        binding.llRightNoDuty.setVisibility(View.VISIBLE);
        binding.llRightCarGuard.setVisibility(View.VISIBLE);
        binding.llRightRobber.setVisibility(View.VISIBLE);
        binding.llRightCarGlass.setVisibility(View.VISIBLE);
        binding.llRightSelfSafe.setVisibility(View.VISIBLE);
        binding.llRightCarPeople.setVisibility(View.VISIBLE);
        binding.llRightCarBody.setVisibility(View.VISIBLE);


    }

    /**
     * Hides everything first, then shows the four required-fee rows.
     */
    private void showMasterViews() {
        hideAllViews();
        binding.llLeftPurchase.setVisibility(View.VISIBLE);
        binding.llLeftCard.setVisibility(View.VISIBLE);
        binding.llCarUsed.setVisibility(View.VISIBLE);
        binding.llLeftCarUsed.setVisibility(View.VISIBLE);

    }

    /**
     * 隐藏所有费用项
     */
    private void hideAllViews() {
        // Covers all thirteen rows that the two show methods turn on. A new row must be added here
        // and in one show method to toggle correctly.
        binding.llLeftPurchase.setVisibility(View.GONE);
        binding.llLeftCard.setVisibility(View.GONE);
        binding.llCarUsed.setVisibility(View.GONE);
        binding.llLeftCarUsed.setVisibility(View.GONE);

        binding.llRightOutofSafe.setVisibility(View.GONE);
        binding.llRightOnIndemnify.setVisibility(View.GONE);

        binding.llRightNoDuty.setVisibility(View.GONE);
        binding.llRightCarGuard.setVisibility(View.GONE);
        binding.llRightRobber.setVisibility(View.GONE);
        binding.llRightCarGlass.setVisibility(View.GONE);
        binding.llRightSelfSafe.setVisibility(View.GONE);
        binding.llRightCarPeople.setVisibility(View.GONE);
        binding.llRightCarBody.setVisibility(View.GONE);

    }
}
