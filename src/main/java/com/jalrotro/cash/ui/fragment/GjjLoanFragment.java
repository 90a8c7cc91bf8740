/*
 * Holds a fragment that only inflates its layout and performs no setup in initViews.
 */
package com.jalrotro.cash.ui.fragment;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.GjjLoanFragmentBinding;
import com.jalrotro.cash.base.BaseFragment;

/**
 * Function:公积金贷款
 */

public class GjjLoanFragment extends BaseFragment<GjjLoanFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gjj_loan;
    }

    @Override
    protected void initViews() {
    }


}
