/*
 * Shows the fragment_basic_info layout and, in initViews, passes this fragment to the binding
 * through setFragment so the layout's bindings can refer to it.
 */
package com.jalrotro.cash.ui.fragment;

import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.BasicInfoFragmentBinding;
import com.jalrotro.cash.base.BaseFragment;

public class BasicInfoFragment extends BaseFragment<BasicInfoFragmentBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_info;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
    }

    public void onClick(View v) {
        v.getId();
    }
}
