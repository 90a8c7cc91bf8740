/*
 * Generic host that shows one fragment chosen by the Intent extras. initToolbar sizes the toolbar
 * for the translucent status bar. initFragment reads the title and tag extras, sets the title,
 * maps the tag to a fragment through createFragment and places that fragment in the container.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.ActivityCommonBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.ui.fragment.ActivityCenterFragment;
import com.jalrotro.cash.ui.fragment.CommunicationFragment;
import com.jalrotro.cash.ui.fragment.DiscoverFragment;
import com.jalrotro.cash.ui.fragment.HelperFragment;
import com.jalrotro.cash.ui.fragment.LoanRecordFragment;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;

public class CommonActivity extends BaseActivity<ActivityCommonBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_common;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.includedToolbar;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initFragment();
    }

    private void initToolbar() {
        // Posted so the measured height is available. The toolbar grows by the status bar height
        // and is padded down by the same amount.
        binding.includedToolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams llParams=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,binding.includedToolbar.toolbar.getHeight()+DisplayUtil.getStatusBarHeight(context));
                binding.includedToolbar.toolbar.setLayoutParams(llParams);
                binding.includedToolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
    }

    private void initFragment() {
        // The caller must pass extras that include a tag. With no extras, getExtras returns null;
        // a null tag makes the string switch in createFragment throw NullPointerException.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String tag = bundle.getString("tag");
        pageHelper.setTitleWithBack(title);
        BaseFragment fragment = createFragment(tag);
        // An unknown tag yields null, which leaves the container empty with only the title shown.
        // replace swaps out any fragment already in the container.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    private BaseFragment createFragment(String fragmentTag) {
        BaseFragment fragment = null;

        // Tags are matched exactly against the fragment class names, for example
        // "DiscoverFragment", and each call creates a new instance.
        switch (fragmentTag) {
            case "HelperFragment": // 助手
                fragment = new HelperFragment();
                break;
            case "LoanRecordFragment": // 借款记录
                fragment = new LoanRecordFragment();
                break;
            case "ActivityCenterFragment": // 我的活动
                fragment = new ActivityCenterFragment();
                break;
            case "CommunicationFragment":// 客户交流群
                fragment = new CommunicationFragment();
                break;
            case "DiscoverFragment":// 发现
                fragment = new DiscoverFragment();
                break;

        }
        return fragment;
    }
}
