/*
 * Credit card detail screen that sets the title and fills a tab group with three BasicInfoFragment
 * tabs.
 */
package com.jalrotro.cash.ui.activity;

import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.CreditCardDetailBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.tab.FragmentHostTabGroup;
import com.jalrotro.cash.ui.fragment.BasicInfoFragment;

/**
 * 信用卡详情
 */
public class CreditCardDetailActivity  extends BaseActivity<CreditCardDetailBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card_dateil;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        pageHelper.setTitleWithBack("信用卡详情");
        binding.setActivity(this);
        // All three tabs use the same fragment class with null arguments, so they differ only by
        // position. The first, at index 0, is shown when the screen opens.
        FragmentHostTabGroup tab=binding.tabGroup;
        tab.setup(1);
        tab.addTab(BasicInfoFragment.class,null);
        tab.addTab(BasicInfoFragment.class,null);
        tab.addTab(BasicInfoFragment.class,null);
        tab.setCurrentTab(0);

    }

    public void onClick(View view) {
        if(view.equals(binding.submitButton)){
        }
    }
}
