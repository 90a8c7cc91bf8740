/*
 * Shows a house-loan calculator titled "房贷计算器" with a translucent status bar. It hosts three
 * fragment tabs, HouseBusinessLoanFragment, AccumulationLoanFragment and HouseGroupLoanFragment,
 * and opens on the first.
 */
package com.jalrotro.cash.ui.activity;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.binding.HouseLoanCalculateBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.ui.fragment.AccumulationLoanFragment;
import com.jalrotro.cash.ui.fragment.HouseBusinessLoanFragment;
import com.jalrotro.cash.ui.fragment.HouseGroupLoanFragment;
import com.jalrotro.cash.util.CommonUtil;

public class LoanHouseCalculateActivity extends BaseActivity<HouseLoanCalculateBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_loan_calculate;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        CommonUtil.setTranslucentStatus(this, true);
        pageHelper.setTitleWithBack("房贷计算器");
        binding.setActivity(this);

        FragmentHostTabGroup tabGroup = binding.tabGroup;
        tabGroup.setup(1);

        // Tabs are added in display order with no arguments, so index 0 in setCurrentTab refers to
        // HouseBusinessLoanFragment.
        tabGroup.addTab(HouseBusinessLoanFragment.class, null);
        tabGroup.addTab(AccumulationLoanFragment.class, null);
        tabGroup.addTab(HouseGroupLoanFragment.class, null);

        tabGroup.setCurrentTab(0);
    }
}
