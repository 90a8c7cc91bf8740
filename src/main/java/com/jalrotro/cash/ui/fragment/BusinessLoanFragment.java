/*
 * Supplies the fragment_business_loan layout id to BaseFragment; initViews is empty, so no views
 * or listeners are set up here.
 */
package com.jalrotro.cash.ui.fragment;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.BusinessLoanFragmentBinding;
import com.jalrotro.cash.base.BaseFragment;

public class BusinessLoanFragment extends BaseFragment<BusinessLoanFragmentBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_loan;
    }

    @Override
    protected void initViews() {

    }
}
