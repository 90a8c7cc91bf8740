/*
 * Loads one loan product by the productEId intent extra and shows its quota, terms, rate, labels
 * and texts. The user picks a term and enters an amount to preview repayment and interest, then
 * applies. loadLoanDetail fills productInfo, repaymentPeriods, repaymentUnits, interestWay and
 * rate. The term picker and the amount watcher both feed refreshAmount, which reads the term from
 * the tvAction text. onClick checks login and the quota range, logs analytics events chosen by the
 * entry-source extras, and calls submitApply, which opens the returned link in WebViewActivity.
 * The activity registers with EventBus in initViews, unregisters in onDestroy, and finishes on
 * GoLoanListEvent.
 */
package com.jalrotro.cash.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalrotro.cash.R;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.ApplyNow;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.binding.ActivityLoanDetailBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ApiErrorHandler;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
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

public class LoanDetailActivity extends BaseActivity<ActivityLoanDetailBinding> {
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String title = "贷款产品详情";
    /**
     * Read from the intent in initViews and sent as the only argument of the detail request.
     */
    private String productEId;

    /**
     * Stays null until the detail request delivers data, so onClick and submitApply check it
     * before use.
     */
    private LoanDetail.ProductInfoBean productInfo;
    /**
     * Built on the first term tap and then reused, so its option list is fixed from the data
     * present at that moment.
     */
    private OptionsPickerView timePicker;

    /**
     * Day terms parsed from getRepaymentPeriod with empty, "null" and "0" entries dropped;
     * repaymentUnits holds month terms from getRepaymentUnit, filtered the same way.
     */
    private List<String> repaymentPeriods;
    private List<String> repaymentUnits;
    /**
     * "0" means daily terms, "1" means monthly terms, and any other value mixes day and month
     * terms.
     */
    private String interestWay;
    /**
     * Per-term rate as a fraction, the percentage divided by 100; e.g. a rate text of "0.05" gives
     * 0.0005.
     */
    private double rate;
    // 入口来源标记，决定申请时上报的统计事件
    private String dkSource;
    private String bannerSource;
    private String broadcastSource;
    private String hotSource;
    private String loanTypeSource;
    private String searchSource;
    private String bhdkSource;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_detail;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        // Needed so goLoanList can finish this page; onDestroy does the matching unregister.
        EventBus.getDefault().register(this);

        // 为状态栏留出顶部空间
        binding.toolbarLayout.toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Runs in a posted Runnable because getHeight returns 0 until the toolbar has been
                // laid out; the status-bar height is added once to the height and once to the top
                // padding.
                binding.toolbarLayout.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                         LinearLayout.LayoutParams.MATCH_PARENT, binding.toolbarLayout.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarLayout.toolbar.setPadding(binding.toolbarLayout.toolbar.getPaddingLeft(),
                        DisplayUtil.getStatusBarHeight(context),
                        binding.toolbarLayout.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);

        binding.setActivity(this);
        // Each source extra is non-empty only when the caller put it; onClick tests them in this
        // order to choose the apply event name.
        productEId = getIntent().getStringExtra("productEId");
        dkSource = getIntent().getStringExtra("2_LoanApply_dk_loadP");
        bannerSource = getIntent().getStringExtra("2_LoanApply_sy_banner");
        broadcastSource = getIntent().getStringExtra("2_LoanApply_sy_broadcast");
        hotSource = getIntent().getStringExtra("2_LoanApply_sy_hotP");
        loanTypeSource = getIntent().getStringExtra("2_LoanApply_sy_loanType");
        searchSource = getIntent().getStringExtra("2_LoanApply_sy_search");
        bhdkSource = getIntent().getStringExtra("2_LoanApply_sy_bhdkP");

        // Title stays empty until onData replaces it with the product name.
        pageHelper.setTitleWithBack("");
        binding.toolbarLayout.titleText.setTextColor(Color.WHITE);
        binding.toolbarLayout.toolbar.setBackgroundResource(R.drawable.shape_theme);
        binding.toolbarLayout.leftImage.setImageResource(R.mipmap.back);

        // The amount TextWatcher is attached at the end of loadLoanDetail, after this request has
        // been subscribed.
        loadLoanDetail();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(context);
    }

    private void loadLoanDetail() {
        // The progress dialog is hidden again in onCompleted, onError, onData and showError.
        AlertUtil.showProgress(context, "正在获取详情信息...");
        bindLifecycle(ApiClient.getApi().getLoanDetail(productEId),
                new ErrorHandlingSubscriber<LoanDetail>() {
                    @Override
                    public void onCompleted() {
                        AlertUtil.hideProgress();
                    }

                    @Override
                    public void onError(Throwable ex) {
                        AlertUtil.hideProgress();
                        ApiErrorHandler.showError(context, ex);
                    }

                    @Override
                    protected void onData(LoanDetail data) {
                        AlertUtil.hideProgress();

                        productInfo = data.getProductInfo();
                        pageHelper.setTitleWithBack(productInfo.getProductName());
                        binding.toolbarLayout.leftImage.setImageResource(R.mipmap.back);

                        // Both bounds empty shows "0元". Equal bounds show one formatted value.
                        // Otherwise the label shows "start-end", e.g. "1000" and "5000" give the
                        // two formatted amounts joined by "-".
                        if (TextUtils.isEmpty(productInfo.getQutaRangeStart()) && TextUtils.isEmpty(productInfo.getQutaRangeEnd())) {
                            binding.tvLimit.setText("0元");
                        } else {
                            if (productInfo.getQutaRangeStart().equals(productInfo.getQutaRangeEnd())) {
                                binding.tvLimit.setText(CommonUtil.formatMoney(productInfo.getQutaRangeStart()));
                            } else {
                                binding.tvLimit.setText(CommonUtil.formatMoney(productInfo.getQutaRangeStart()) + "-" + CommonUtil.formatMoney(productInfo.getQutaRangeEnd()));
                            }
                        }

                        // Spaces are stripped before splitting on commas; e.g. "7, 14,0" yields
                        // [7, 14] after filtering.
                        List<String> repaymentPeriodList = Arrays.asList(productInfo.getRepaymentPeriod().replaceAll(" ", "").split(","));
                        repaymentPeriods = new ArrayList<>();
                        for (String item : repaymentPeriodList) {
                            if (!TextUtils.isEmpty(item) && !TextUtils.equals("null", item) && !TextUtils.equals("0", item)) {
                                repaymentPeriods.add(item);
                            }
                        }

                        List<String> repaymentUnitList = Arrays.asList(productInfo.getRepaymentUnit().replaceAll(" ", "").split(","));
                        repaymentUnits = new ArrayList<>();
                        for (String item : repaymentUnitList) {
                            if (!TextUtils.isEmpty(item) && !TextUtils.equals("null", item) && !TextUtils.equals("0", item)) {
                                repaymentUnits.add(item);
                            }
                        }

                        interestWay = productInfo.getInterestWay();
                        // A daily product shows the first and last day terms as its range, e.g.
                        // [7, 14, 30] gives "7日-30日". The first term becomes the default choice,
                        // and the rate comes from getRate.
                        if (interestWay.equals("0")) {
                            // 按日计息
                            if (repaymentPeriods.size() == 1) {
                                binding.tvTimeLimit.setText("" + repaymentPeriods.get(0) + "日");
                            } else if (repaymentPeriods.size() > 1) {
                                binding.tvTimeLimit.setText("" + repaymentPeriods.get(0) + "日-" + repaymentPeriods.get(repaymentPeriods.size() - 1) + "日");
                            }

                            if (repaymentPeriods.size() > 0) {
                                binding.tvAction.setText(repaymentPeriods.get(0) + "日");
                            }
                            rate = Double.parseDouble(productInfo.getRate()) / 100;
                            binding.tvRate.setText(productInfo.getRate() + "%");
                        } else if (interestWay.equals("1")) {
                            // 按月计息
                            if (repaymentUnits.size() == 1) {
                                binding.tvTimeLimit.setText("" + repaymentUnits.get(0) + "个月");
                            } else if (repaymentUnits.size() > 1) {
                                binding.tvTimeLimit.setText("" + repaymentUnits.get(0) + "个月-" + repaymentUnits.get(repaymentUnits.size() - 1) + "个月");
                            }

                            if (repaymentUnits.size() > 0) {
                                binding.tvAction.setText(repaymentUnits.get(0) + "个月");
                            }
                            // Monthly products take their rate from getEndRate instead of getRate.
                            rate = Double.parseDouble(productInfo.getEndRate()) / 100;
                            binding.tvRate.setText(productInfo.getEndRate() + "%");
                        } else {
                            // both
                            if (repaymentPeriods.size() == 0 && repaymentUnits.size() == 0) {
                                binding.tvTimeLimit.setText("");
                                binding.tvAction.setText("");
                            } else if (repaymentPeriods.size() > 0 && repaymentUnits.size() == 0) {
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(repaymentPeriods.get(0) + "日");
                                if (repaymentPeriods.size() > 1) {
                                    buffer.append("-" + repaymentPeriods.get(repaymentPeriods.size() - 1) + "日");
                                }
                                binding.tvTimeLimit.setText(buffer.toString());
                                binding.tvAction.setText(repaymentPeriods.get(0) + "日");
                            } else if (repaymentPeriods.size() == 0 && repaymentUnits.size() > 0) {
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(repaymentUnits.get(0) + "个月");
                                if (repaymentUnits.size() > 1) {
                                    buffer.append("-" + repaymentUnits.get(repaymentUnits.size() - 1) + "个月");
                                }
                                binding.tvTimeLimit.setText(buffer.toString());
                                binding.tvAction.setText(repaymentUnits.get(0) + "个月");
                            } else if (repaymentPeriods.size() > 0 && repaymentUnits.size() > 0) {
                                // With both kinds present, the range runs from the first day term
                                // to the last month term, e.g. [7] and [3, 6] give "7日-6个月"; the
                                // default choice is the first day term.
                                binding.tvTimeLimit.setText(repaymentPeriods.get(0) + "日-" +
                                        repaymentUnits.get(repaymentUnits.size() - 1) + "个月");

                                binding.tvAction.setText(repaymentPeriods.get(0) + "日");
                            }

                            // Mixed products start from getRate because a day term is the default
                            // whenever one exists; the mixed picker switches to getEndRate when a
                            // month term is chosen.
                            rate = Double.parseDouble(productInfo.getRate()) / 100;
                            binding.tvRate.setText(productInfo.getRate() + "%");
                        }

                        // The amount defaults to the lower quota bound with the cursor at its end,
                        // and the preview is computed right away for that amount and the default
                        // term.
                        binding.edtBorrowMoney.setText(productInfo.getQutaRangeStart());
                        binding.edtBorrowMoney.setSelection(binding.edtBorrowMoney.getText().toString().length());

                        refreshAmount(binding.edtBorrowMoney.getText().toString());

                        // 设置标签
                        if (!TextUtils.isEmpty(productInfo.getKeyRifi())) {
                            // A comma-separated value becomes several labels, and a single value
                            // becomes one label.
                            if (productInfo.getKeyRifi().contains(",")) {
                                binding.labels.setLabels(productInfo.getKeyRifi().split(","));
                            } else {
                                String tags[] = new String[]{productInfo.getKeyRifi()};
                                binding.labels.setLabels(tags);
                            }
                        }

                        binding.vtvMainPoint.setText(productInfo.getApplyFeatures());
                        binding.vtvCondition.setText(productInfo.getApplyConditions());
                        binding.vtvMaterial.setText(productInfo.getRequiredMaterials());
                        binding.vtvNewGuidance.setText(productInfo.getNewerNote());
                    }

                    @Override
                    protected void showError(String message) {
                        AlertUtil.hideProgress();
                        ToastUtil.showToast(message);
                    }
                });

        // Each edit recomputes the preview from the new text, using whatever term and rate are
        // current.
        binding.edtBorrowMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshAmount(s.toString());
            }
        });

    }

    /**
     * Serves daily and monthly products, taking items from repaymentPeriods or repaymentUnits and
     * adding the matching unit suffix. A null list, meaning no data yet, shows the retry toast
     * instead.
     */
    private void showTimePicker(final List<String> items) {
        if (items != null) {

            if (timePicker == null) {
                final ArrayList<String> optionsItems = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    if (interestWay.equals("0")) {
                        optionsItems.add(items.get(i) + "日");
                    } else {
                        optionsItems.add(items.get(i) + "个月");
                    }
                }

                timePicker = new OptionsPickerView<>(context);
                timePicker.setTitle("选择时间");
                timePicker.setPicker(optionsItems);
                timePicker.setCyclic(false);
                timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The selected index points into optionsItems, so tvAction gets the label
                        // with its suffix, which refreshAmount then strips.
                        binding.tvAction.setText(optionsItems.get(options1));
                        refreshAmount(binding.edtBorrowMoney.getText().toString());
                    }
                });
            }

            timePicker.show();
        } else {
            ToastUtil.showToast("未能获取到数据,请重新获取");
        }
    }

    /**
     * Handles taps on tvAction and applyButton. Repeated fast taps are dropped through
     * CommonUtil.isFastClick.
     */
    public void onClick(final View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (view.equals(binding.tvAction)) {
            // interestWay stays null until the detail data has arrived.
            if (interestWay == null) {
                ToastUtil.showToast("未能获取到数据,请重新获取");
                return;
            }
            if (interestWay.equals("0")) {
                //按日计息
                showTimePicker(repaymentPeriods);
            } else if (interestWay.equals("1")) {
                // 按月计息
                showTimePicker(repaymentUnits);
            } else {
                // The mixed picker lists every day term first and then every month term; e.g. [7]
                // and [3] give ["7日", "3个月"], and the index chosen in the listener maps back into
                // this combined list.
                if (repaymentPeriods == null && repaymentUnits == null) {
                    ToastUtil.showToast("未能获取到数据,请重新获取");
                    return;
                }

                if (timePicker == null) {
                    final ArrayList<String> optionsItems = new ArrayList<>();
                    ArrayList<String> optionsItems2 = new ArrayList<>();

                    for (int i = 0; i < repaymentPeriods.size(); i++) {
                        optionsItems.add(repaymentPeriods.get(i) + "日");
                    }

                    for (int i = 0; i < repaymentUnits.size(); i++) {
                        optionsItems2.add(repaymentUnits.get(i) + "个月");
                    }

                    optionsItems.addAll(optionsItems2);

                    timePicker = new OptionsPickerView<>(context);
                    timePicker.setTitle("选择时间");
                    timePicker.setPicker(optionsItems);
                    timePicker.setCyclic(false);
                    timePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            binding.tvAction.setText(optionsItems.get(options1));
                            // A day term restores getRate. A month term uses getEndRate, or rate 0
                            // with a bare "%" label when getEndRate is empty.
                            if (binding.tvAction.getText().toString().contains("日")) {
                                rate = Double.parseDouble(productInfo.getRate()) / 100;
                                binding.tvRate.setText(productInfo.getRate() + "%");
                            } else if (!TextUtils.isEmpty(productInfo.getEndRate())) {
                                rate = Double.parseDouble(productInfo.getEndRate()) / 100;
                                binding.tvRate.setText(productInfo.getEndRate() + "%");
                            } else {
                                rate = Double.parseDouble("0") / 100;
                                binding.tvRate.setText("%");
                            }
                            refreshAmount(binding.edtBorrowMoney.getText().toString());
                        }
                    });
                }

                timePicker.show();
            }
        }

        if (view.equals(binding.applyButton)) {
            if (productInfo == null) {
                ToastUtil.showToast("未能获取到数据,请重新获取");
                return;
            }

            // A user who is not logged in is sent to LoginActivity with a toast instead of
            // applying.
            if (App.instance.isLoggedIn()) {
                String loanQuota = binding.edtBorrowMoney.getText().toString();

                if (TextUtils.isEmpty(loanQuota)) {
                    ToastUtil.showToast("请输入借款金额");
                    return;
                }

                // The range check runs only when both bounds are present; e.g. with range
                // 1000–5000, an input of 500 or 6000 is rejected with a toast.
                if (!TextUtils.isEmpty(productInfo.getQutaRangeStart()) && !TextUtils.isEmpty(productInfo.getQutaRangeEnd())
                        && (Long.parseLong(loanQuota) < Long.parseLong(productInfo.getQutaRangeStart())
                        || Long.parseLong(loanQuota) > Long.parseLong(productInfo.getQutaRangeEnd()))) {
                    ToastUtil.showToast("借款金额需在" + productInfo.getQutaRangeStart() + "～" + productInfo.getQutaRangeEnd() + "元之内");
                    return;
                }

                // Three events are logged: the general apply event, then one source-specific or
                // generic click event, then the product click event; the last two carry the
                // product name.
                MobclickAgent.onEvent(context, AppConfig.EVENT_LOAN_APPLY);

                Map<String, String> event = new HashMap<>();
                event.put("借款产品名称", productInfo.getProductName());

                // The first non-empty source extra wins; when none is set, the generic click event
                // is logged.
                if (!TextUtils.isEmpty(dkSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_dk_loadP",event);
                } else if (!TextUtils.isEmpty(bannerSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_banner",event);
                } else if (!TextUtils.isEmpty(broadcastSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_broadcast",event);
                } else if (!TextUtils.isEmpty(hotSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_hotP",event);
                } else if (!TextUtils.isEmpty(loanTypeSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_loanType",event);
                } else if (!TextUtils.isEmpty(searchSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_search",event);
                } else if (!TextUtils.isEmpty(bhdkSource)) {
                    MobclickAgent.onEvent(context, "2_LoanApply_sy_bhdkP",event);
                } else {
                    MobclickAgent.onEvent(context, "2_LoanApply_click",event);
                }
                MobclickAgent.onEvent(context, AppConfig.EVENT_LOAN_PRODUCT_CLICK, event);
                submitApply();
            } else {
                navigateTo(LoginActivity.class);
                ToastUtil.showToast("请先登录");
            }
        }
    }

    /**
     * Recomputes total repayment and interest from the amount text, the term text in tvAction and
     * rate. When either text is empty, both labels keep their earlier values.
     */
    private void refreshAmount(String quota) {
        String term;

        double totalMoney = 0;
        double interestMoney = 0;

        term = binding.tvAction.getText().toString();

        if (!TextUtils.isEmpty(quota) && !TextUtils.isEmpty(term)) {
            double loanQuota = Double.parseDouble(quota);

            // Daily terms use simple interest, amount × rate × days; e.g. 1000 at 0.0005 for 14
            // days gives 7 interest and 1007 total.
            if (interestWay.equals("0")) {
                int days;
                days = Integer.parseInt(term.contains("日") ? term.replace("日", "") : term);
                interestMoney = loanQuota * rate * days;
                totalMoney = loanQuota + interestMoney;
            } else if (interestWay.equals("1")) {
                int months;
                months = Integer.parseInt(term.contains("个月") ? term.replace("个月", "") : term);
                // Monthly terms use months × (amount/months + (amount/months + amount) × rate /
                // 2); e.g. 1200 over 3 months at 0.01 gives 3 × (400 + 8) = 1224 total and 24
                // interest.
                totalMoney = months * ((loanQuota / months) + ((loanQuota / months + loanQuota) * rate) / 2);
                interestMoney = totalMoney - loanQuota;
            } else {
                // For mixed products the suffix of the chosen term picks the formula, and "个月" is
                // tested before the bare "月".
                if (term.contains("日")) {
                    int days;
                    days = Integer.parseInt(term.replace("日", ""));
                    interestMoney = loanQuota * rate * days;
                    totalMoney = loanQuota + interestMoney;
                } else if (term.contains("个月")) {
                    int months;
                    months = Integer.parseInt(term.replace("个月", ""));
                    totalMoney = months * ((loanQuota / months) + ((loanQuota / months + loanQuota) * rate) / 2);
                    interestMoney = totalMoney - loanQuota;
                } else if (term.contains("月")) {
                    int months;
                    months = Integer.parseInt(term.replace("月", ""));
                    totalMoney = months * ((loanQuota / months) + ((loanQuota / months + loanQuota) * rate) / 2);
                    interestMoney = totalMoney - loanQuota;
                }
            }

            binding.tvRepaymentMoney.setText(CommonUtil.formatDecimal(totalMoney) + "元");
            binding.tvInterest.setText(CommonUtil.formatDecimal(interestMoney) + "元");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker; only a second press leaves the page.
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posts product eid and id, the amount text, the numeric term and the interest type. On data
     * it opens WebViewActivity with the product name and the returned link.
     */
    private void submitApply() {
        if (productInfo == null) {
            ToastUtil.showToast("未能获取到数据,请重新获取");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("productEId", productInfo.getEid());
        map.put("productId", "" + productInfo.getId());

        String term = binding.tvAction.getText().toString();//去掉时间单位
        // e.g. "14日" becomes "14" and "6个月" becomes "6"; any other text is sent unchanged.
        if (term.contains("日")) {
            term = term.replace("日", "");
        } else if (term.contains("个月")) {
            term = term.replace("个月", "");
        }

        String calInterestType;

        // Only daily products send "0"; monthly and mixed products both send "1", even when a
        // mixed product has a day term chosen.
        calInterestType = interestWay.equals("0") ? "0" : "1";

        map.put("borrowMoney", binding.edtBorrowMoney.getText().toString());
        map.put("borrowTimeLimit", term);
        map.put("calInterestType", calInterestType);


        AlertUtil.showProgress(this, "正在跳转中...");

        bindLifecycle(ApiClient.getApi().applyLoan(map),
                new ErrorHandlingSubscriber<ApplyNow>() {
                    @Override
                    protected void onData(ApplyNow data) {
                        AlertUtil.hideProgress();

                        // Null data leaves the user on this page with the progress dialog already
                        // hidden.
                        if (data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", productInfo.getProductName());
                            bundle.putString("url", data.getJunklink());
                            bundle.putString("loanDetail", "loanDetail");
                            navigateTo(bundle, WebViewActivity.class);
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so finish runs there whenever any sender posts
     * GoLoanListEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goLoanList(GoLoanListEvent event) {
        finish();
    }
}
