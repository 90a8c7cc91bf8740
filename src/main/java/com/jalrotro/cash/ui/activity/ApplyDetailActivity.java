/*
 * Shows one loan product fetched by its id, lets the user pick a term and an amount, estimates the
 * total repayment, and submits an application whose returned link opens in WebViewActivity.
 * initViews reads the intent extras, adjusts the toolbar for the translucent status bar and calls
 * loadLoanDetail. Its onData fills the views and sets the shared fields productInfo,
 * repaymentPeriods, repaymentUnits, interestWay and interestRate, which the picker,
 * calculateRepayment, onClick and submitApply read afterwards. Each amount edit and each picker
 * choice recomputes the estimate. The page registers with EventBus at start and closes itself when
 * a GoLoanListEvent arrives.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityApplyDetailBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.ApplyNow;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ApiErrorHandler;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on members inherited from BaseActivity: binding, context, activity, pageHelper,
 * bindLifecycle and navigateTo.
 */
public class ApplyDetailActivity extends BaseActivity<ActivityApplyDetailBinding> {
    /**
     * The same string goes to onPageStart in onResume and onPageEnd in onPause, so the analytics
     * page start and end calls match.
     */
    private final String pageTitle = "贷款产品详情";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_detail;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.includedToolbar;
    }

    /**
     * Stays null until loadLoanDetail's onData runs, which is why the apply path and submitApply
     * check it before reading it.
     */
    private LoanDetail.ProductInfoBean productInfo;
    /**
     * Read from the "productEId" extra, sent to getLoanDetail, and forwarded to WebViewActivity
     * after a successful apply.
     */
    private String productEid;

    /**
     * When it equals "launch", leaving this page first opens MainActivity, and the value is passed
     * on to WebViewActivity.
     */
    private String fromType;

    /**
     * Holds a fraction, not a percent: the server rate string divided by 100, so "1.5" becomes
     * 0.015. It is set in onData and, in mixed mode, again on every picker choice.
     */
    private double interestRate;// 利率
    /**
     * Built on the first tap and then reused, so its options are fixed by the lists and
     * interestWay as they were at that moment.
     */
    private OptionsPickerView periodPicker;
    /**
     * Day terms parsed from getRepaymentPeriod, in server order and unsorted; null before the
     * detail arrives.
     */
    private List<String> repaymentPeriods;
    /**
     * Month terms parsed from getRepaymentUnit the same way; null before the detail arrives.
     */
    private List<String> repaymentUnits;
    /**
     * Any value other than "0" or "1" is handled as a mixed mode that offers both day and month
     * terms.
     */
    private String interestWay; // 计息方式: 0:天,1:月

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroy; without it goLoanList would never receive events.
        EventBus.getDefault().register(this);
        CommonUtil.setTranslucentStatus(this, true);

        // Posted so it runs after layout, when getHeight returns the measured height. The toolbar
        // is then made taller by the status bar height and padded down by the same amount, which
        // keeps its content below the translucent status bar turned on just above.
        binding.includedToolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.includedToolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, binding.includedToolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.includedToolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        // Hands this activity to the layout; the public onClick below tells applyLayout and
        // applyButton apart by comparing the view.
        binding.setActivity(this);

        fromType = getIntent().getStringExtra("fromType");
        // The extra key is "productEId" with a capital I, the same key used again when forwarding
        // to WebViewActivity.
        productEid = getIntent().getStringExtra("productEId");

        //首页统计
        dkLoadSource = getIntent().getStringExtra("2_LoanApply_dk_loadP");
        // At apply time these source extras are only tested for emptiness. The first non-empty
        // one, checked in declaration order from dkLoadSource to bhdkSource, chooses the analytics
        // event id.
        bannerSource = getIntent().getStringExtra("2_LoanApply_sy_banner");
        broadcastSource = getIntent().getStringExtra("2_LoanApply_sy_broadcast");
        hotProductSource = getIntent().getStringExtra("2_LoanApply_sy_hotP");
        loanTypeSource = getIntent().getStringExtra("2_LoanApply_sy_loanType");
        searchSource = getIntent().getStringExtra("2_LoanApply_sy_search");
        bhdkSource = getIntent().getStringExtra("2_LoanApply_sy_bhdkP");

        // The title stays blank until onData sets it to the product name.
        pageHelper.setTitle(false, "");
        binding.includedToolbar.leftImage.setImageResource(R.mipmap.left_blue_arrow);
        // Toolbar back icon: it uses the same "launch" rule as onBackPressed, but calls finish in
        // every case and does not first dismiss an open picker.
        binding.includedToolbar.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick drops rapid repeat taps, so one tap cannot open MainActivity twice.
                if (!CommonUtil.isFastClick()) {
                    if (!TextUtils.isEmpty(fromType) && TextUtils.equals("launch", fromType)) {
                        navigateTo(MainActivity.class);
                    }
                    finish();
                }
            }
        });
        // Starts the request; the amount TextWatcher is attached inside loadLoanDetail right after
        // the request is started.
        loadLoanDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        MobclickAgent.onPause(context);
    }

    // 加载产品详情
    private void loadLoanDetail() {
        // Every subscriber callback (onCompleted, onError, onData, showError) hides this dialog,
        // so it goes away however the request ends.
        AlertUtil.showProgress(context, "正在获取详情信息...");
        bindLifecycle(ApiClient.getApi().getLoanDetail(productEid), new ErrorHandlingSubscriber<LoanDetail>() {
            @Override
            public void onCompleted() {
                AlertUtil.hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                AlertUtil.hideProgress();
                ApiErrorHandler.showError(context, throwable);
            }

            @Override
            protected void onData(final LoanDetail loanDetail) {
                AlertUtil.hideProgress();

                productInfo = loanDetail.getProductInfo();

                // A non-null "applySuccessNum" extra replaces the server value before the product
                // is bound to the layout.
                if (getIntent().getStringExtra("applySuccessNum") != null)
                    productInfo.setApplySuccessNum(getIntent().getStringExtra("applySuccessNum"));
                binding.setProductInfo(productInfo);
                // minRateText always shows getRate with a percent sign, whatever interestWay is.
                binding.minRateText.setText(productInfo.getRate() + "%");

                pageHelper.setTitle(false, productInfo.getProductName());

                Log.i("LOG_CAT", "URL=" + productInfo.getCompanyLogo());
                // The logo path is relative and is joined to AppConfig.HOST. Glide shows
                // icon_default while the image loads.
                Glide.with(activity).load(AppConfig.HOST + productInfo.getCompanyLogo()).placeholder(R.mipmap.icon_default).into(binding.logo);
                // 推荐文字
                if (TextUtils.isEmpty(productInfo.getProduct_common())) {
                    // An empty recommendation text hides its view, so no blank row is left in the
                    // layout.
                    binding.recommendText.setVisibility(View.GONE);
                } else {
                    binding.recommendText.setVisibility(View.VISIBLE);
                    binding.recommendText.setText(productInfo.getProduct_common());
                }
                //设置额度限制
                if (TextUtils.isEmpty(productInfo.getQutaRangeStart()) && TextUtils.isEmpty(productInfo.getQutaRangeEnd())) {
                    // When both quota bounds are empty, the limit reads "0元".
                    binding.limitText.setText("0元");

                } else {
                    // Equal bounds show one formatted amount. Otherwise the label is a range, so
                    // bounds 500 and 5000 show formatMoney("500") + "-" + formatMoney("5000").
                    if (productInfo.getQutaRangeStart().equals(productInfo.getQutaRangeEnd())) {
                        binding.limitText.setText(CommonUtil.formatMoney(productInfo.getQutaRangeStart()));

                    } else {
                        binding.limitText.setText(CommonUtil.formatMoney(productInfo.getQutaRangeStart())
                                + "-" + CommonUtil.formatMoney(productInfo.getQutaRangeEnd()));
                    }

                }

                // 数据初始化
                List<String> repaymentPeriodTemp = Arrays.asList(productInfo.getRepaymentPeriod().replaceAll(" ", "").split(","));
                // Spaces are stripped before splitting, and empty, "null" and "0" entries are
                // dropped. For example, "7, 14, ,0,30" becomes "7,14,,0,30" and then the list [7,
                // 14, 30].
                repaymentPeriods = new ArrayList<>();
                for (String s : repaymentPeriodTemp) {
                    if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s) && !TextUtils.equals("0", s)) {
                        repaymentPeriods.add(s);
                    }
                }
                // 数据初始化
                List<String> repaymentUnitTemp = Arrays.asList(productInfo.getRepaymentUnit().replaceAll(" ", "").split(","));
                // Month terms use the same filter, so "3,null,6" becomes [3, 6].
                repaymentUnits = new ArrayList<>();
                for (String s : repaymentUnitTemp) {
                    if (!TextUtils.isEmpty(s) && !TextUtils.equals("null", s) && !TextUtils.equals("0", s)) {
                        repaymentUnits.add(s);
                    }
                }

                // 设置时间限制文字&申请时间默认值
                interestWay = productInfo.getInterestWay();
                // Daily mode: the label runs from the first term to the last, so [7, 14, 30] gives
                // "7日-30日" and a single term gives "7日". The first term becomes the default, and
                // the rate comes from getRate.
                if (interestWay.equals("0")) {
                    if (repaymentPeriods.size() == 1) {
                        binding.timeLimitText.setText(new StringBuffer().append("")
                                .append(repaymentPeriods.get(0)).toString() + "日");
                    } else if (repaymentPeriods.size() > 1) {
                        binding.timeLimitText.setText(new StringBuffer().append("")
                                .append(repaymentPeriods.get(0) + "日-")
                                .append(repaymentPeriods.get(repaymentPeriods.size() - 1) + "日").toString());
                    }
                    if (repaymentPeriods.size() > 0) {
                        binding.borrowTimeText.setText("" + repaymentPeriods.get(0));
                        binding.borrowTimeUnitText.setText("日");
                    }
                    interestRate = Double.parseDouble(productInfo.getRate()) / 100;
                    binding.rateText.setText(productInfo.getRate() + "%");
                    // 按月计息
                } else if (interestWay.equals("1")) {
                    // Monthly mode follows the same pattern with "个月", but the rate comes from
                    // getEndRate rather than getRate.
                    if (repaymentUnits.size() == 1) {
                        binding.timeLimitText.setText(new StringBuffer().append("")
                                .append(repaymentUnits.get(0)).toString() + "个月");
                    } else if (repaymentUnits.size() > 1) {
                        binding.timeLimitText.setText(new StringBuffer().append("")
                                .append(repaymentUnits.get(0) + "个月-")
                                .append(repaymentUnits.get(repaymentUnits.size() - 1) + "个月").toString());
                    }
                    if (repaymentUnits.size() > 0) {
                        binding.borrowTimeText.setText("" + repaymentUnits.get(0));
                        binding.borrowTimeUnitText.setText("个月");
                    }
                    interestRate = Double.parseDouble(productInfo.getEndRate()) / 100;
                    binding.rateText.setText(productInfo.getEndRate() + "%");
                } else {
                    // Mixed mode has four cases, chosen by which lists are empty. When both have
                    // entries, the label spans the first day term to the last month term, so [7,
                    // 14] and [3, 6] give "7日-6个月", and the default is the first day term.
                    if (repaymentPeriods.size() == 0 && repaymentUnits.size() == 0) {
                        binding.timeLimitText.setText("");
                        binding.borrowTimeText.setText("");
                    } else if (repaymentPeriods.size() > 0 && repaymentUnits.size() == 0) {
                        StringBuffer periods = new StringBuffer(repaymentPeriods.get(0) + "日");
                        if (repaymentPeriods.size() > 1) {
                            periods.append("-" + repaymentPeriods.get(repaymentPeriods.size() - 1) + "日");
                        }
                        binding.timeLimitText.setText(periods.toString());
                        binding.borrowTimeText.setText("" + repaymentPeriods.get(0));
                        binding.borrowTimeUnitText.setText("日");
                    } else if (repaymentPeriods.size() == 0 && repaymentUnits.size() > 0) {
                        StringBuffer unit = new StringBuffer(repaymentUnits.get(0) + "个月");
                        if (repaymentUnits.size() > 1) {
                            unit.append("-" + repaymentUnits.get(repaymentUnits.size() - 1) + "个月");
                        }
                        binding.timeLimitText.setText(unit.toString());
                        binding.borrowTimeText.setText("" + repaymentUnits.get(0));
                        binding.borrowTimeUnitText.setText("个月");
                    } else if (repaymentPeriods.size() > 0 && repaymentUnits.size() > 0) {
                        binding.timeLimitText.setText(repaymentPeriods.get(0) + "日-" + repaymentUnits.get(repaymentUnits.size() - 1) + "个月");
                        binding.borrowTimeText.setText("" + repaymentPeriods.get(0));
                        binding.borrowTimeUnitText.setText("日");
                    }
                    // Mixed mode starts with the day rate because its default term, when one
                    // exists, is in days; picking a month term later switches to the end rate.
                    interestRate = Double.parseDouble(productInfo.getRate()) / 100;
                    binding.rateText.setText(productInfo.getRate() + "%");
                }
                // 申请金额默认值
                binding.borrowMoney.setText(productInfo.getQutaRangeStart());
                binding.borrowMoney.setSelection(binding.borrowMoney.getText().toString().length());

                // 计算还款
                calculateRepayment(binding.borrowMoney.getText().toString());

                // 申请条件
                binding.applyConditionText.setText(productInfo.getApplyConditions());
                binding.applyMaterialText.setText(productInfo.getRequiredMaterials());
                binding.applyKeyText.setText(productInfo.getApplyFeatures());
            }

            @Override
            protected void showError(String message) {
                // Server-side errors reach this callback instead of onError; it also hides the
                // progress dialog and shows the message as a toast.
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }
        });

        // 借款金额改变
        binding.borrowMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit recomputes the estimate. Clearing the field leaves the previous
                // estimate on screen, because calculateRepayment does nothing for empty text.
                calculateRepayment(editable.toString());
            }
        });
    }

    /**
     * Used in single-unit modes. Options get "日" when interestWay is "0" and "个月" otherwise. A
     * pick writes the number and unit back to the two views and recomputes; interestRate is left
     * unchanged, since these modes use a single rate.
     */
    private void showPeriodPicker(final List<String> items) {
        if (items != null) {
            // The items argument is only read when the picker is first built; later calls just
            // show the cached picker.
            if (periodPicker == null) {
                final ArrayList<String> periodOptions = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {

                    if(interestWay.equals("0")) {
                        periodOptions.add(items.get(i)  + "日");


                    }else    {
                        periodOptions.add(items.get(i)  + "个月");
                    }

                }

                periodPicker = new OptionsPickerView<>(context);
                periodPicker.setTitle("选择时间");
                periodPicker.setPicker(periodOptions);
                periodPicker.setCyclic(false);
                periodPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int i, int i1, int i2) {
                        // The picker index maps directly into periodOptions, so suffix stripping
                        // turns "14日" back into "14".
                        String str = periodOptions.get(i);
                        if (str.contains("日")) {
                            binding.borrowTimeText.setText(str.replace("日", ""));
                            binding.borrowTimeUnitText.setText("日");

                        } else if (str.contains("个月")) {
                            binding.borrowTimeText.setText(str.replace("个月", ""));
                            binding.borrowTimeUnitText.setText("个月");
                        }
                        calculateRepayment(binding.borrowMoney.getText().toString());
                    }
                });
            }
            periodPicker.show();
        } else {
            ToastUtil.showToast("未能获取到数据,请重新获取");
        }
    }

    /**
     * Handles clicks on the term row and the apply button, ignoring rapid repeats.
     */
    public void onClick(View view) {
        if (!CommonUtil.isFastClick()) {
            if (view.equals(binding.applyLayout)) {
                // With the constant first, equals returns false while interestWay is still null,
                // so a tap before loading falls through to the mixed branch.
                if ("0".equals(interestWay)) {
                    showPeriodPicker(repaymentPeriods);
                } else if ("1".equals(interestWay)) {
                    showPeriodPicker(repaymentUnits);
                } else {
                    // After onData both lists are set together, so this check stops taps that come
                    // before the detail has loaded.
                    if (repaymentPeriods == null && repaymentUnits == null) {
                        ToastUtil.showToast("未能获取到数据,请重新获取");
                        return;
                    }
                    if (periodPicker == null) {
                        final ArrayList<String> periodOptions = new ArrayList<>();
                        final List<String> months = new ArrayList<>();

                        // Day options come first, then month options. For example, [7, 14] and [3]
                        // give "7日", "14日", "3个月".
                        for (int i = 0; i < repaymentPeriods.size(); i++) {
                            periodOptions.add(repaymentPeriods.get(i) + "日");
                        }
                        for (int j = 0; j < repaymentUnits.size(); j++) {
                            months.add(repaymentUnits.get(j) + "个月");
                        }

                        periodOptions.addAll(months);
                        periodPicker = new OptionsPickerView<>(context);
                        periodPicker.setTitle("选择时间");
                        periodPicker.setPicker(periodOptions);
                        periodPicker.setCyclic(false);
                        periodPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int i, int i1, int i2) {
                                String str = periodOptions.get(i);
                                if (str.contains("日")) {
                                    binding.borrowTimeText.setText(str.replace("日", ""));
                                    binding.borrowTimeUnitText.setText("日");

                                } else if (str.contains("个月")) {
                                    binding.borrowTimeText.setText(str.replace("个月", ""));
                                    binding.borrowTimeUnitText.setText("个月");
                                }

                                // In mixed mode the rate follows the chosen unit: day terms use
                                // getRate, and month terms use getEndRate. If the end rate is
                                // empty, the rate becomes 0 and the label shows only "%".
                                if (binding.borrowTimeUnitText.getText().toString().contains("日")) {
                                    interestRate = Double.parseDouble(productInfo.getRate()) / 100;
                                    binding.rateText.setText(productInfo.getRate() + "%");
                                } else {
                                    if (!TextUtils.isEmpty(productInfo.getEndRate())) {
                                        interestRate = Double.parseDouble(productInfo.getEndRate()) / 100;
                                        binding.rateText.setText(productInfo.getEndRate() + "%");
                                    } else {
                                        interestRate = Double.parseDouble("0") / 100;
                                        binding.rateText.setText("%");
                                    }

                                }
                                calculateRepayment(binding.borrowMoney.getText().toString());
                            }
                        });
                    }
                    periodPicker.show();

                }
            } else if (view.equals(binding.applyButton)) {
                // Guards taps made before the detail has loaded.
                if (productInfo == null) {
                    ToastUtil.showToast("未能获取到数据,请重新获取");
                    return;
                }
                // A logged-out user is sent to LoginActivity with a toast, and nothing is
                // submitted.
                if (App.instance.isLoggedIn()) {
                    String money = binding.borrowMoney.getText().toString();
                    if (TextUtils.isEmpty(money)) {
                        ToastUtil.showToast("请输入借款金额");
                        return;
                    }
                    // Both bounds are inclusive and compared as whole numbers, so with bounds 500
                    // and 5000 the amount 5000 passes and 5001 shows the range toast.
                    if (Long.parseLong(money) >= Long.parseLong(productInfo.getQutaRangeStart()) &&
                            Long.parseLong(money) <= Long.parseLong(productInfo.getQutaRangeEnd())) {

                        // Before submitting, three analytics events are sent: the general apply
                        // event, one source-specific event (or "2_LoanApply_click" when no source
                        // extra is set), and the product-click event. The last two carry the
                        // product name.
                        MobclickAgent.onEvent(context, AppConfig.EVENT_LOAN_APPLY);
                        Map<String, String> product = new HashMap<>();
                        product.put("借款产品名称", productInfo.getProductName());
                        if (!TextUtils.isEmpty(dkLoadSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_dk_loadP", product);
                        } else if (!TextUtils.isEmpty(bannerSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_banner", product);
                        } else if (!TextUtils.isEmpty(broadcastSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_broadcast", product);
                        } else if (!TextUtils.isEmpty(hotProductSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_hotP", product);
                        } else if (!TextUtils.isEmpty(loanTypeSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_loanType", product);
                        } else if (!TextUtils.isEmpty(searchSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_search", product);
                        } else if (!TextUtils.isEmpty(bhdkSource)) {
                            MobclickAgent.onEvent(context, "2_LoanApply_sy_bhdkP", product);
                        } else {
                            MobclickAgent.onEvent(context, "2_LoanApply_click", product);
                        }
                        MobclickAgent.onEvent(context, AppConfig.EVENT_LOAN_PRODUCT_CLICK, product);

                        submitApply();
                    } else {
                        ToastUtil.showToast("借款金额需在" + productInfo.getQutaRangeStart() + "～" + productInfo.getQutaRangeEnd() + "元之内");
                    }
                } else {
                    navigateTo(LoginActivity.class);
                    ToastUtil.showToast("请先登录");
                }
            }
        }
    }

    /**
     * Estimates the total repayment from the amount, the term in borrowTimeText, the unit label
     * and interestRate. Day terms use money + days × rate × money: 1000 for 7 days at 0.0005 gives
     * 1003.5. Month terms use month × (money/month + (money/month + money) × rate / 2): 1200 over
     * 3 months at 0.01 gives 3 × (400 + 8) = 1224.
     */
    private void calculateRepayment(String moneyText) {
        String time = binding.borrowTimeText.getText().toString().trim();
        String timeUnit = binding.borrowTimeUnitText.getText().toString().trim();
        // When the amount or the term is empty, nothing is computed and the previous estimate
        // stays on screen.
        if (!TextUtils.isEmpty(moneyText) && !TextUtils.isEmpty(time)) {
            double money = Double.parseDouble(moneyText);
            double totalRepayment = 0;
            // A unit label of exactly "0" takes the day formula.
            if (timeUnit.equals("0")) {
                totalRepayment = money + (Integer.parseInt(time) * (interestRate * money));
            } else {
                // With interestWay "1", the month formula is used whatever the unit label says.
                if (interestWay.equals("1")) {
                    //计息方式为1时，为月息计算
                    int month = Integer.parseInt(time);
                    totalRepayment = month * (money / month + (money / month + money) * interestRate / 2);
                } else {
                    // In the remaining modes the unit label decides; "个月" and "月" share the month
                    // formula, and any other label leaves the total at 0.
                    if (timeUnit.contains("日")) {
                        totalRepayment = money + (Integer.parseInt(time) * (interestRate * money));
                    } else if (timeUnit.contains("个月")) {
                        int month = Integer.parseInt(time);
                        totalRepayment = month * (money / month + (money / month + money) * interestRate / 2);
                    } else if (timeUnit.contains("月")) {
                        int month = Integer.parseInt(time);
                        totalRepayment = month * (money / month + (money / month + money) * interestRate / 2);
                    }
                }
            }
            // formatDecimal formats the total before it is shown.
            binding.repaymentMoneyText.setText("" + CommonUtil.formatDecimal(totalRepayment));
        }
    }

    // 返回键
    @Override
    public void onBackPressed() {
        // Rapid repeat presses are ignored.
        if (!CommonUtil.isFastClick()) {
            // A created picker takes the back press when periodPicker.isShowing() is true, and the page
            // stays open.
            if (periodPicker != null && periodPicker.isShowing()) {
                periodPicker.dismiss();
            } else {
                // A page opened with fromType "launch" returns to MainActivity instead of the
                // previous task entry.
                if (!TextUtils.isEmpty(fromType) && TextUtils.equals("launch", fromType)) {
                    navigateTo(MainActivity.class);
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    // 提交申请并打开产品链接
    private void submitApply() {
        // Same guard as the apply button, kept because this method reads productInfo directly.
        if (productInfo == null) {
            ToastUtil.showToast("未能获取到数据,请重新获取");
            return;
        }
        // The request body carries the product eid and id, the amount text as typed, the term with
        // any unit suffix removed, and calInterestType.
        Map<String, String> map = new HashMap<>();
        map.put("productEId", productInfo.getEid());
        map.put("productId", productInfo.getId() + "");
        String origTime = binding.borrowTimeText.getText().toString();
        if (origTime.contains("日")) {
            origTime = origTime.replace("日", "");
        } else if (origTime.contains("个月")) {
            origTime = origTime.replace("个月", "");
        }
        // 按天计息为0，其余为1
        String calInterestType = interestWay.equals("0") ? "0" : "1";
        map.put("borrowMoney", binding.borrowMoney.getText().toString());
        map.put("borrowTimeLimit", origTime);
        map.put("calInterestType", calInterestType);
        // Both outcomes hide this dialog: onData and showError each call hideProgress.
        AlertUtil.showProgress(this, "正在跳转中...");
        bindLifecycle(ApiClient.getApi().applyLoan(map), new ErrorHandlingSubscriber<ApplyNow>() {
            @Override
            protected void onData(ApplyNow applyNow) {
                AlertUtil.hideProgress();

                // A null response only hides the dialog, and the user stays on this page.
                if (applyNow != null) {
                    Bundle args = new Bundle();
                    args.putString("title", productInfo.getProductName());
                    args.putString("url", applyNow.getJunklink());
                    args.putString("loanDetail", "loanDetail");
                    // The eid and the "launch" flag are passed on so WebViewActivity receives the
                    // same context this page was opened with.
                    args.putString("productEId", productEid);
                    if (!TextUtils.isEmpty(fromType) && TextUtils.equals("launch", fromType)) {
                        args.putString("fromType", "launch");
                    }
                    navigateTo(args, WebViewActivity.class);
                }
            }

            @Override
            protected void showError(String message) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initViews, so no event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, so finish is called from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoanList(GoLoanListEvent event) {
        finish();
    }

    //首页统计
    private String dkLoadSource;
    /**
     * These fields hold the intent extras with the matching key strings, read in initViews; each
     * is null when its extra is absent.
     */
    private String bannerSource;

    private String broadcastSource;
    private String hotProductSource;
    private String loanTypeSource;
    private String searchSource;

    private String bhdkSource;
}
