/*
 * Car loan calculator screen that sets the title and a translucent status bar, then hosts two
 * calculator fragments in a tab group.
 */
package com.jalrotro.cash.ui.activity;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.ActivityCarLoanCountBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.fragment.AllBuyCarFragment;
import com.jalrotro.cash.ui.fragment.LoanBuyCarFragment;
import com.jalrotro.cash.util.CommonUtil;

/**
 * 汽车计算器
 */
public class CarLoanCountActivity  extends BaseActivity<ActivityCarLoanCountBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_loan_count;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.includedToolbar;
    }

    @Override
    protected void initViews() {
        CommonUtil.setTranslucentStatus(this,true);
        binding.setActivity(this);
        pageHelper.setTitleWithBack("车贷计算器");
        // Tabs are indexed in the order they are added, so index 0 is LoanBuyCarFragment and index
        // 1 is AllBuyCarFragment. Both get null arguments, and the first is shown when the screen
        // opens.
        binding.tabGroup.setup(1);
        binding.tabGroup.addTab(LoanBuyCarFragment.class,null);
        binding.tabGroup.addTab(AllBuyCarFragment.class,null);
        binding.tabGroup.setCurrentTab(0);
    }
}
