/*
 * Shows a two-tab loan-rate screen by swapping the fragment in R.id.ll_layout between
 * BusinessLoanFragment (the rl_benxi tab) and GjjLoanFragment (the rl_benjin tab), and colours the
 * active tab label with theme_color and the other with tab_text. initViews adds the business
 * fragment only when the container is empty. After a recreation, the fragment the FragmentManager
 * restored stays, and the tab colours are corrected if it is the Gjj one. onClick is reached
 * through the layout binding set by setActivity.
 */
package com.jalrotro.cash.ui.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityLoanInterestInquireBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.fragment.BusinessLoanFragment;
import com.jalrotro.cash.ui.fragment.GjjLoanFragment;
import com.jalrotro.cash.util.CommonUtil;

public class LoanInterestInquireActivity extends BaseActivity<ActivityLoanInterestInquireBinding> {

    private GjjLoanFragment gjjLoanFragment;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every click; each transaction is used for one commit only.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_interest_inquire;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        CommonUtil.setTranslucentStatus(this,true);
        pageHelper.setTitleWithBack("贷款利率查询");
        binding.setActivity(this);
        // Assumes the business tab by default; the branch below overrides this when a restored Gjj
        // fragment is found.
        binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
        fragmentManager = getSupportFragmentManager();
        // A fragment is found here only when the activity is being recreated, so the tab colours
        // must follow whatever was restored rather than the default.
        if (fragmentManager.findFragmentById(R.id.ll_layout) instanceof GjjLoanFragment) {
            binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
            binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (fragmentManager.findFragmentById(R.id.ll_layout) == null) {
            // Adding only into an empty container avoids stacking a second BusinessLoanFragment
            // over a restored one.
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.ll_layout, new BusinessLoanFragment()).commit();
        }
    }

    public void onClick(View v) {
        fragmentManager = getSupportFragmentManager();
        // replace removes whichever fragment is shown, so repeated clicks on the same tab rebuild
        // it with a fresh instance.
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.rl_benxi:
                binding.tvBenxi.setTextColor(getResources().getColor(R.color.theme_color));
                binding.tvBenjin.setTextColor(getResources().getColor(R.color.tab_text));
                fragmentTransaction.replace(R.id.ll_layout, new BusinessLoanFragment());
                break;
            case R.id.rl_benjin:
                binding.tvBenxi.setTextColor(getResources().getColor(R.color.tab_text));
                binding.tvBenjin.setTextColor(getResources().getColor(R.color.theme_color));
                fragmentTransaction.replace(R.id.ll_layout, new GjjLoanFragment());
                break;
        }
        // Committed for every id, so a click from any other view commits an empty transaction.
        fragmentTransaction.commit();
    }

}
