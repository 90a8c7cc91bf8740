/*
 * Estimates the full cost of buying a car from one entered price, given in units of ten thousand
 * yuan. Typing into etPrice runs the text watcher, which fills every cost field with a default. It
 * then calls updateCostDisplay for the required-cost group and for the commercial-insurance group,
 * and each of those calls updateTotal. Picker dialogs opened from onClick replace single items and
 * recompute the affected sub-total, but only once priceText holds a parsed price, because the
 * boxed Integer cost fields stay null until then. The radio group and onClick choose which group
 * of rows is visible.
 */
package com.jalrotro.cash.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.FragmentAllBuyCarBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.ui.activity.NounExplainActivity;
import com.jalrotro.cash.util.CommonUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class AllBuyCarFragment extends BaseFragment<FragmentAllBuyCarBinding> {

    /**
     * Trimmed text of etPrice. When it is empty or null there is no usable price, and every picker
     * callback checks it before summing the boxed cost fields.
     */
    private String priceText;  //车辆评估价text
    /**
     * Last sub-totals stored by updateCostDisplay and read by updateTotal; as ints they start at 0
     * before any price is entered.
     */
    private int commercialInsuranceTotal;// 总商业保险
    private int requiredExpense;// 总必要花费
    /**
     * Label lists filled by initOptionLists; each picker in onClick is fed one of them and maps
     * the chosen entry to a premium.
     */
    private ArrayList<String> insuredAmountOptions;//第三方赔偿金额
    private ArrayList<String> displacementOptions;//车辆使用费
    private ArrayList<String> vehicleTypeOptions;//交强险
    private ArrayList<String> originOptions;//车玻璃险
    private ArrayList<String> seatOptions;//车上人员险
    private ArrayList<String> bodyOptions;//车身划痕险

    /**
     * Parsed price in units of ten thousand yuan; the formulas multiply it by 10000 to reach yuan,
     * and the body scratch bands compare it against 30 and 50.
     */
    private Double carPrice;
    /**
     * These Integer cost fields stay null until the price watcher first parses a price, so summing
     * them before that would throw a NullPointerException on unboxing.
     */
    private Integer purchaseTax;//车辆购置税
    private Integer plateFee;//车牌费
    private Integer vehicleTax;//车辆使用费
    private Integer compulsoryInsurance;//交强险
    
    private Integer thirdPartyLiability;//第三方赔偿
    private Integer noFaultLiability;// 无过责任险
    /**
     * Vehicle damage premium: 459 plus 1.088% of the price in yuan, rounded. It also feeds
     * insuranceSurcharge.
     */
    private Integer vehicleDamageInsurance;
    private Integer theftInsurance;//全车盗抢险
    /**
     * 20% of the damage premium plus the third-party premium, rounded half up. It is set by the
     * price watcher and again by the outof_safe picker.
     */
    private Integer insuranceSurcharge;//车损险、第三方责任险不计免赔
    private Integer spontaneousLossInsurance;//自燃损失险
    private Integer glassInsurance;//玻璃险
    private Integer passengerInsurance;//车上人员责任险
    private Integer bodyScratchInsurance;//车身划痕损失险

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_buy_car;
    }

    @Override
    protected void initViews() {
        // The change listener is registered only afterwards, so performClick does not switch rows
        // on its own; that is why showMastFields is called explicitly here.
        hideAllFields();
        //默认选中必要花费
        binding.rbOptionC.performClick();
        showMastFields();
        //注册选中事件监听
        binding.rgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_mast, including -1 when the check is cleared, shows
                // the commercial-insurance rows.
                if (checkedId == R.id.rb_mast) {
                    showMastFields(); //切换到必要花费
                } else {
                    showSafeFields(); //切换到商业保险
                }
            }
        });
        initPriceWatcher();// 初始化车辆评估价监听器
        initPicker();
        // Must run before onClick can open a picker, since each picker is handed one of these
        // lists.
        initOptionLists();
        // Passes this fragment to the binding through setFragment, so the layout's bindings can
        // refer to it, for example to reach onClick.
        binding.setFragment(this);

    }

    /**
     * 创建一个选项选择器，创建后不再使用
     */
    private void initPicker() {
        new OptionsPickerView<>(getActivity());
    }

    /**
     * 初始化下拉选项
     */
    private void initOptionLists() {
        // 初始化第三方赔偿金额选项数据
        String[] insuredAmounts = {
                "5万", "10万", "20万", "50万", "100万"
        };
        // Order matters: the outof_safe and car_used handlers map the picked index to a premium,
        // so reordering insuredAmountOptions or displacementOptions changes the prices shown.
        insuredAmountOptions = new ArrayList<>(Arrays.asList(insuredAmounts));
        // 初始化车辆使用费选项数据
        String[] displacements = {
                "1.0L(含)以下", "1.0L-1.6L(含)", "1.6L-2.0L(含)", "2.0L-2.5L(含)",
                "2.5L-3.0L(含)", "3.0L-4.0L(含)", "4.0L以上"
        };
        displacementOptions = new ArrayList<>(Arrays.asList(displacements));
        // 初始化交强险选项数据
        String[] vehicleTypes = {
                "家用6座以下", "家用6座及以上"
        };
        // The traffic, car_glass and car_body handlers switch on the label text itself, so these
        // strings must stay identical to their case labels.
        vehicleTypeOptions = new ArrayList<>(Arrays.asList(vehicleTypes));
        // 初始化车玻璃险选项数据
        String[] origins = {
                "国产", "进口"
        };
        originOptions = new ArrayList<>(Arrays.asList(origins));
        // 初始化车上人员险
        String[] seatNo = {
                "1座", "2座", "3座", "4座", "5座", "6座"

        };
        // The car_people handler reads only the first character as the seat count, so every label
        // here must start with a single digit.
        seatOptions = new ArrayList<>(Arrays.asList(seatNo));
        // 初始化车身划痕
        String[] scratchAmounts = {
                "2千", "5千", "1万", "2万"
        };
        bodyOptions = new ArrayList<>(Arrays.asList(scratchAmounts));
    }


    /**
     * Handles the radio buttons, each picker row and the explanation link. Each picker row builds
     * a fresh non-cyclic OptionsPickerView, stores the chosen premium in a field and shows it,
     * then refreshes a sub-total when a price exists.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_mast:
                showMastFields();
                break;

            case R.id.rb_safe:
                showSafeFields();
                break;

            case R.id.car_used:  //车辆使用费
                OptionsPickerView pvOptions = new OptionsPickerView<>(context);
                pvOptions.setPicker(displacementOptions);//添加数据
                //设置选择回调监听
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // Index-to-fee table for displacementOptions, running from 300 at index 0
                        // to 5280 at index 6. An index outside 0..6 leaves vehicleTax unchanged.
                        switch (options1) {
                            case 0:
                                vehicleTax = 300;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 1:
                                vehicleTax = 420;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 2:
                                vehicleTax = 480;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 3:
                                vehicleTax = 900;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 4:
                                vehicleTax = 1920;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 5:
                                vehicleTax = 3480;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;
                            case 6:
                                vehicleTax = 5280;
                                binding.tvCarUsed.setText(vehicleTax.toString());
                                break;

                        }
                        // The sum needs purchaseTax and plateFee, which are only set once a price has been
                        // entered.
                        if (!CommonUtil.isEmpty(priceText)) {
                            updateCostDisplay(true); // 更新必要花费显示
                        }
                    }
                });
                pvOptions.setCyclic(false);
                pvOptions.show();
                break;

            //交强险
            case R.id.traffic:
                OptionsPickerView pvTraffic = new OptionsPickerView<>(context);
                pvTraffic.setPicker(vehicleTypeOptions);
                pvTraffic.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // Only the two labels in vehicleTypeOptions set a value, giving 950 or
                        // 1100.
                        String usageType = vehicleTypeOptions.get(option1);
                        switch (usageType) {
                            case "家用6座以下":
                                compulsoryInsurance = 950;
                                binding.tvTraffic.setText(compulsoryInsurance.toString());
                                break;

                            case "家用6座及以上":
                                compulsoryInsurance = 1100;
                                binding.tvTraffic.setText(compulsoryInsurance.toString());
                                break;
                        }
                        // A new compulsory premium changes only the required sub-total.
                        if (!CommonUtil.isEmpty(priceText)) {
                            updateCostDisplay(true); // 更新必要花费显示
                        }
                    }
                });
                pvTraffic.setCyclic(false);
                pvTraffic.show();
                break;

            //第三方赔偿
            case R.id.outof_safe:
                OptionsPickerView pvInsuredAmount = new OptionsPickerView<>(context);
                pvInsuredAmount.setPicker(insuredAmountOptions);
                pvInsuredAmount.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // option1 是选中的索引

                        switch (option1) {
                            // Indices 0..4 of insuredAmountOptions map to 516, 746, 924, 1252 or
                            // 1630. thirdPartyLiability is updated and shown even with no price,
                            // but the surcharge waits for one.
                            case 0:
                                thirdPartyLiability = 516;
                                binding.tvOutofSafe.setText(thirdPartyLiability.toString());
                                break;
                            case 1:
                                thirdPartyLiability = 746;
                                binding.tvOutofSafe.setText(thirdPartyLiability.toString());
                                break;

                            case 2:
                                thirdPartyLiability = 924;
                                binding.tvOutofSafe.setText(thirdPartyLiability.toString());
                                break;

                            case 3:
                                thirdPartyLiability = 1252;
                                binding.tvOutofSafe.setText(thirdPartyLiability.toString());
                                break;

                            case 4:
                                thirdPartyLiability = 1630;
                                binding.tvOutofSafe.setText(thirdPartyLiability.toString());
                                break;
                        }
                        // insuranceSurcharge depends on thirdPartyLiability, so it is recomputed
                        // before the commercial sub-total.
                        if (!CommonUtil.isEmpty(priceText)) {
                            // Price 10 with index 2: (1547 + 924) × 0.2 = 494.2, and adding 0.5
                            // then truncating gives 494.
                            insuranceSurcharge = (int) ((vehicleDamageInsurance + thirdPartyLiability) * 0.2 + 0.5);
                            binding.tvOnIndemnify.setText(insuranceSurcharge.toString());
                            updateCostDisplay(false); // 更新商业保险显示
                        }
                    }
                });
                pvInsuredAmount.setCyclic(false);
                pvInsuredAmount.show();
                break;

            case R.id.car_glass:
                OptionsPickerView pvOrigin = new OptionsPickerView<>(context);
                pvOrigin.setPicker(originOptions);
                pvOrigin.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        String origin = originOptions.get(option1);
                        // The glass premium scales with carPrice, so this picker sets it only once
                        // a price exists.
                        if (!CommonUtil.isEmpty(priceText)) {
                            switch (origin) {
                                case "国产":
                                    // 车辆评估价乘以15后取整
                                    double domesticGlassValue = carPrice * 15.0;
                                    // Truncates rather than rounds, unlike the watcher's default.
                                    // At price 10 a domestic pick gives 150 and an import pick
                                    // gives 250.
                                    glassInsurance = (int) (domesticGlassValue);
                                    binding.tvCarGlass.setText(glassInsurance.toString());
                                    break;

                                case "进口":
                                    // 车辆评估价乘以25后取整
                                    double importGlassValue = carPrice * 25.0;
                                    glassInsurance = (int) (importGlassValue);
                                    binding.tvCarGlass.setText(glassInsurance.toString());
                                    break;
                            }
                            updateCostDisplay(false); // 更新商业保险显示
                        }
                    }
                });
                pvOrigin.setCyclic(false);
                pvOrigin.show();
                break;

            case R.id.car_people:
                OptionsPickerView pvSeat = new OptionsPickerView<>(context);
                pvSeat.setPicker(seatOptions);
                pvSeat.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        String seatType = seatOptions.get(option1);
                        // For "4座", substring(0, 1) is "4", so the premium is 4 × 50 = 200.
                        int seatCount = Integer.valueOf(seatType.substring(0, 1));
                        passengerInsurance = seatCount * 50;
                        // The passenger premium is set and shown even with no price; only the
                        // commercial sub-total waits for priceText.
                        binding.tvCarPeople.setText(passengerInsurance.toString());
                        if (!CommonUtil.isEmpty(priceText)) {
                            updateCostDisplay(false); // 更新商业保险显示
                        }
                    }

                });
                pvSeat.setCyclic(false);
                pvSeat.show();
                break;

            case R.id.car_body:
                OptionsPickerView pvBodyScratch = new OptionsPickerView<>(context);
                pvBodyScratch.setPicker(bodyOptions);
                pvBodyScratch.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        String insuredAmount = bodyOptions.get(option1);
                        if (!CommonUtil.isEmpty(priceText)) {
                            // Three price bands pick the table: below 30, from 30 up to 50, and 50
                            // or more. At price 35, a "1万" pick gives 1170.
                            if (carPrice < 30) {
                                switch (insuredAmount) {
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
                                switch (insuredAmount) {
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
                                switch (insuredAmount) {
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
                            updateCostDisplay(false); // 更新商业保险显示
                        }
                    }
                });
                pvBodyScratch.setCyclic(false);
                pvBodyScratch.show();
                break;

            case R.id.tv_allbuy_explain:
                navigateTo(NounExplainActivity.class);
                break;
        }
    }

    /**
     * 车辆评估价监听器
     */
    private void initPriceWatcher() {
        binding.etPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field again instead of using s; the value is in ten thousand yuan.
                priceText = binding.etPrice.getText().toString().trim();  //车辆评估价（万元）
                //输入为空时全部置0
                if (CommonUtil.isEmpty(priceText)) {
                    // Only the text views are reset here. The cost fields keep their previous
                    // values, and the now-empty priceText stops the pickers from summing them.
                    binding.rbOptionC.setText("必要花费\n" + "0");
                    binding.rbOptionD.setText("商业保险\n" + "0");
                    binding.tvTotalPrice.setText("0.00");

                    binding.tvPurchase.setText("0");
                    binding.tvCard.setText("0");
                    binding.tvCarUsed.setText("0");

                    binding.tvTraffic.setText("0");//交强险
                    binding.tvOutofSafe.setText("0");//第三方赔偿
                    binding.tvNoDuty.setText("0");
                    binding.tvCarGuard.setText("0");
                    binding.tvRobber.setText("0");
                    binding.tvOnIndemnify.setText("0");
                    binding.tvCarGlass.setText("0");//车玻璃险
                    binding.tvSelfSafe.setText("0");
                    binding.tvCarPeople.setText("0");// 车上人员险
                    binding.tvCarBody.setText("0");//车身划痕险
                } else {//按评估价计算默认值
                    // Text that Double.valueOf cannot parse is treated as no price yet.
                    try {
                        carPrice = Double.valueOf(priceText);
                    } catch (NumberFormatException e) {
                        priceText = null;
                        return;
                    }

                    if (carPrice != null) {
                        //车辆购置费： 计算公式 VAT（价格除（1+17%）* 0.10）
                        purchaseTax = (int) ((carPrice / 1.17 * 0.1 * 10000.0) + 0.5);
                        binding.tvPurchase.setText(purchaseTax.toString());
                        // Plate fee, use fee and compulsory insurance restart at fixed defaults on
                        // every price edit, overwriting any earlier picker choice.
                        plateFee = 500;
                        binding.tvCard.setText(plateFee.toString());
                        vehicleTax = 300;
                        binding.tvCarUsed.setText(vehicleTax.toString());
                        compulsoryInsurance = 950;
                        binding.tvTraffic.setText(compulsoryInsurance.toString());


                        // The commercial defaults are likewise reset on each edit. At price 10
                        // they are damage 1547, theft 552, glass 250, spontaneous loss 150,
                        // passenger 50 and body scratch 400.
                        thirdPartyLiability = 516;
                        binding.tvOutofSafe.setText(thirdPartyLiability.toString());//第三方赔偿
                        noFaultLiability = 103;
                        binding.tvNoDuty.setText(noFaultLiability.toString());
                        vehicleDamageInsurance = (int) (459.0 + carPrice * 0.01088 * 10000.0 + 0.5);
                        binding.tvCarGuard.setText(vehicleDamageInsurance.toString());
                        // 102 plus 0.45% of the price in yuan; price 10 gives 102 + 450 = 552.
                        theftInsurance = (int) (102.0 + carPrice * 0.0045 * 10000.0 + 0.5);
                        binding.tvRobber.setText(theftInsurance.toString());
                        // 20% of the two premiums as they stand right now. For a price of 10:
                        // (1547 + 516) × 0.2 = 412.6, which rounds to 413. A later outof_safe pick
                        // recomputes it.
                        insuranceSurcharge = (int) ((vehicleDamageInsurance + thirdPartyLiability) * 0.2 + 0.5);
                        binding.tvOnIndemnify.setText(insuranceSurcharge.toString());

                        // The default uses the import multiplier 25 and rounds, while the
                        // car_glass picker truncates.
                        glassInsurance = (int) (carPrice * 25 + 0.5f);
                        binding.tvCarGlass.setText(glassInsurance.toString());//车玻璃险
                        // 0.15 × 100 is 15 yuan per unit of price, so price 10 gives 150.
                        spontaneousLossInsurance = (int) (carPrice * 0.15 * 100.0 + 0.5);
                        binding.tvSelfSafe.setText(spontaneousLossInsurance.toString());
                        passengerInsurance = 50;
                        binding.tvCarPeople.setText(passengerInsurance.toString());
                        //车身划痕险按评估价区间取默认值
                        if (carPrice < 30) {
                            //车身划痕险 默认显示 2千
                            bodyScratchInsurance = 400;
                            // Each band's default equals its "2千" entry in the car_body picker
                            // table: 400, 585 or 850.
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        } else if (carPrice >= 30 && carPrice < 50) {
                            bodyScratchInsurance = 585;
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        } else {
                            bodyScratchInsurance = 850;
                            binding.tvCarBody.setText(bodyScratchInsurance.toString());
                        }

                        // Required sub-total first, then commercial. Each call runs updateTotal,
                        // so the first total uses the previous commercialInsuranceTotal until the
                        // second call replaces it. At price 10 the result is required 10297,
                        // commercial 3981 and total 114278.00.
                        updateCostDisplay(true); // 更新必要花费显示
                        updateCostDisplay(false); // 初始化商业保险显示
                        updateTotal(); // 更新总计显示

                    }

                }
            }
        });
    }

    /**
     * 更新总计
     */
    private void updateTotal() {

        // Uses whatever sub-totals the last updateCostDisplay calls stored. carPrice must already
        // be parsed, which the priceText checks in every caller ensure.
        double essentialCosts = carPrice * 10000 + requiredExpense; // 将车价转换为元
        double total = essentialCosts + commercialInsuranceTotal;

        // Display total rounded to 2 decimal places
        binding.tvTotalPrice.setText(String.format("%.2f", total));
    }

    /**
     * 更新保险/花销面板值
     *
     * @param isRequiredExpense true 时更新必要花费，否则更新商业保险
     */
    private void updateCostDisplay(boolean isRequiredExpense) {
        if (isRequiredExpense) {
            // Price 10 with defaults: 8547 + 500 + 300 + 950 = 10297, shown as "10297.00".
            requiredExpense = purchaseTax + plateFee + vehicleTax + compulsoryInsurance;
            // The sum is an int, so the cents are appended as the literal ".00".
            binding.rbOptionC.setText("必要花费\n" + requiredExpense + ".00");
        } else {
            // All nine are unboxed. noFaultLiability is fixed at 103 and only changes when a
            // price is entered.
            commercialInsuranceTotal = thirdPartyLiability + noFaultLiability + vehicleDamageInsurance + theftInsurance + insuranceSurcharge + glassInsurance + spontaneousLossInsurance + passengerInsurance + bodyScratchInsurance;
            binding.rbOptionD.setText("商业保险\n" + commercialInsuranceTotal + ".00");
        }
        updateTotal();//更新总计行
    }

    private void showSafeFields() {
        // Each show method calls hideAllFields first, so only one group of rows is visible at a
        // time.
        hideAllFields();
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

    private void showMastFields() {
        hideAllFields();
        binding.llLeftPurchase.setVisibility(View.VISIBLE);
        binding.llLeftCard.setVisibility(View.VISIBLE);
        binding.llLeftCarUsed.setVisibility(View.VISIBLE);
        binding.llLeftCarUsedArea.setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE, so hidden rows take no layout space; it covers the four required-cost rows and
     * the nine commercial rows.
     */
    private void hideAllFields() {
        binding.llLeftPurchase.setVisibility(View.GONE);
        binding.llLeftCard.setVisibility(View.GONE);
        binding.llLeftCarUsed.setVisibility(View.GONE);
        binding.llLeftCarUsedArea.setVisibility(View.GONE);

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
