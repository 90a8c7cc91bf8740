/*
 * Hosts LoanListFragment under a title taken from the "parameter" bundle of the launching intent,
 * and stretches the toolbar down behind the translucent status bar. The same bundle is handed to
 * the fragment, and the fragment also gets the tvRecommend view before it is committed.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityLoanListBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.fragment.LoanListFragment;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;

public class LoanListActivity extends BaseActivity<ActivityLoanListBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_list;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarLayout;
    }

    @Override
    protected void initViews() {
        // Posted so it runs after layout, when getHeight returns the measured toolbar height. The
        // height grows by the status bar height, and the equal top padding keeps the toolbar
        // content below the status bar.
        binding.toolbarLayout.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarLayout.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbarLayout.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarLayout.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        com.jalrotro.cash.util.CommonUtil.setTranslucentStatus(this,true);
        // The intent must carry this bundle; getBundleExtra returns null otherwise and the next
        // line fails.
        Bundle bundle = getIntent().getBundleExtra("parameter");
        pageHelper.setTitleWithBack(bundle.getString("title"));
        LoanListFragment fragment = LoanListFragment.newInstance(bundle);
        // Set before the commit, so the view is in place before the fragment's lifecycle starts.
        fragment.setShortDescView(binding.tvRecommend);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_loan_list,
                fragment).commit();
    }

}
