/*
 * Builds the loan tab's three-filter dropdown and keeps the loan list in step with it. initViews
 * makes one RecyclerView of options per tab, hands these to the dropdown menu and shows an
 * unfiltered list. Each option click writes one entry into the shared filters Bundle, relabels the
 * tab, closes the menu and replaces the child list fragment with one built from a copy of that
 * Bundle. The three arrays below are indexed by the same tab number, so they must keep the same
 * length and order.
 */
package com.jalrotro.cash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.RadioVo;
import com.jalrotro.cash.binding.FragmentLoanBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.menu.ListenerCallback;
import com.jalrotro.cash.ui.activity.RecommendLoanActivity;
import com.jalrotro.cash.ui.adapter.LoanFilterListAdapter;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 贷款 tab: a DropDownMenu of three filters (金额 / 期限 / 排序) over a LoanListFragment in
 * fl_loan_list. Each choice replaces the list with a new instance built from the filter Bundle.
 */
public class LoanFragment extends BaseFragment<FragmentLoanBinding> {

    /**
     * These are also the labels restored when a tab's first option is chosen.
     */
    private String[] tabTitles = {"金额", "期限", "排序"};
    /**
     * Keys read by LoanListFragment, one per tab.
     */
    private String[] filterKeys = {"checkMoney", "borrowLimit", "sort"};
    /**
     * The amount label itself is sent as checkMoney; LoanListFragment maps it to its code. The
     * term and sort choices are sent as their index, and index 0 of each sends "" (no filter).
     */
    private String[][] filterOptions = {
            {"金额不限", "2000以下", "2000-5000", "5000-10000", "10000-20000", "20000-50000", "50000以上"},
            {"期限不限", "1个月以内", "1-3个月", "3-6个月", "6-12个月", "12个月以上"},
            {"默认排序", "利率最低", "额度最高"}};
    /**
     * Holds the choice of every tab; a click overwrites only its own tab's key, so choices made on
     * the other tabs persist.
     */
    private Bundle filters = new Bundle();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loan;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);
        // 状态栏高度加到标题栏上
        binding.layoutToolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                // New LinearLayout.LayoutParams replace the old ones, so the toolbar's parent is
                // expected to be a LinearLayout.
                binding.layoutToolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.layoutToolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.layoutToolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        pageHelper.setTitle(false, "贷款");
        //我要贷款
        binding.tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(RecommendLoanActivity.class);
            }
        });

        // setupMenu pairs titles with popup views by index, so the views are added in tab order.
        List<View> popupViews = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            popupViews.add(createFilterList(i));
        }
        // The list lives in fl_loan_list, so the menu's own content view is an empty one.
        binding.dropDownMenu.setupMenu(Arrays.asList(tabTitles), popupViews, new View(context), new ListenerCallback() {
            @Override
            public void onTabClosed(int tab) {
            }

            @Override
            public void onTabOpened(int tab) {
            }
        });
        // 无筛选条件的列表
        showLoanList();
    }

    /**
     * 一个筛选项的选项列表，第0项默认选中
     */
    private View createFilterList(final int tab) {
        final LoanFilterListAdapter adapter = new LoanFilterListAdapter();
        List<RadioVo> options = new ArrayList<>();
        for (int i = 0; i < filterOptions[tab].length; i++) {
            RadioVo option = new RadioVo();
            option.setContent(filterOptions[tab][i]);
            // Option 0, the no-limit entry, starts selected, which matches the empty filters
            // Bundle.
            option.setFlag(i == 0);
            options.add(option);
        }
        adapter.addData(options);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The flags act as radio buttons: only the clicked row ends up flagged.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setFlag(i == position);
                }
                adapter.notifyDataSetChanged();
                String value;
                // For example, tab 0 at position 2 sends "2000-5000", tab 1 at position 2 sends
                // "2", and position 0 on any tab sends "".
                if (position == 0) {
                    value = "";
                } else if (tab == 0) {
                    value = filterOptions[tab][position];
                } else {
                    value = String.valueOf(position);
                }
                filters.putString(filterKeys[tab], value);
                // 选"不限"时标签恢复为筛选名
                binding.dropDownMenu.setTabText(position == 0 ? tabTitles[tab] : filterOptions[tab][position]);
                binding.dropDownMenu.closeMenu();
                showLoanList();
            }
        });
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * 按当前筛选条件重建列表
     */
    private void showLoanList() {
        // A copy is passed so that later writes to filters don't reach the arguments of a fragment
        // already created. replace drops the previous list fragment, and the commit runs
        // asynchronously.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_loan_list, LoanListFragment.newInstance(new Bundle(filters))).commit();
    }
}
