/*
 * Hosts a LoanListFragment built from the criteria Bundle in the "condition" extra, placed in
 * fl_loan_list under the shared toolbar with a back title.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.RecommendLoanListBinding;
import com.jalrotro.cash.ui.fragment.LoanListFragment;

public class RecommendLoanListActivity extends BaseActivity<RecommendLoanListBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_loan_list;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        pageHelper.setTitleWithBack("贷款产品推荐");

        //贷款列表
        Bundle condition = getIntent().getBundleExtra("condition");
        LoanListFragment loanListFragment = LoanListFragment.newInstance(condition);
        // replace means a recreated activity swaps in a fresh fragment built from the same extra.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_loan_list, loanListFragment).commit();
    }
}
