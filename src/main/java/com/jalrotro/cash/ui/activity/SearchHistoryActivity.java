/*
 * Lets the user pick a search keyword and hands it back to the calling screen as an activity
 * result. It shows two lists: hot products read from the static list held by
 * SearchProductActivity, and past keywords kept as one comma-joined preference string under
 * "key_search". A tap on either list, or on the right-hand button with text typed, goes through
 * returnKeyword. That method saves the keyword at the head of the history and sets RESULT_OK with
 * it under SearchProductActivity.searchKeyExtra before finishing. The returnResult flag decides
 * whether any result is sent; when it is false the screen just closes.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.ActivitySearchHistoryBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.ui.adapter.LoanHotListAdapter;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryActivity extends BaseActivity<ActivitySearchHistoryBinding> {

    private LoanHotListAdapter hotListAdapter;
    private List<Home.HostListBean> hotList;

    private ArrayAdapter<String> historyAdapter;
    private List<String> historyKeywords;
    /**
     * Set true by list taps and by non-empty search text, and false when the text is cleared;
     * returnKeyword reports a keyword only while it is true, so the right button acts as cancel on
     * an empty field.
     */
    private boolean returnResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_history;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    @Override
    protected void initViews() {
        binding.setActivity(this);
        historyKeywords=new ArrayList<>();
        // The list comes from a static field, so it shows whatever the search screen last stored
        // there; this screen keeps no copy of its own.
        hotList = SearchProductActivity.getHotList();

        binding.backIcon.setImageResource(R.mipmap.back);
        binding.swipeTarget.setLayoutManager(new LinearLayoutManager(context));

        hotListAdapter = new LoanHotListAdapter();
        binding.swipeTarget.setAdapter(hotListAdapter);

        if (hotListAdapter.getData().size() > 0) {
            hotListAdapter.clear();
        }
        hotListAdapter.addData(hotList);
        hotListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rapid repeat taps are ignored; an accepted tap sets returnResult and returns the
                // product name as the keyword.
                if (!CommonUtil.isFastClick()) {
                    returnResult = true;
                    returnKeyword(hotListAdapter.getData().get(position).getProductName());
                }
            }
        });

        loadHistory();
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label switches between "搜索" (search) and "取消" (cancel) to match the field. A
                // field holding only spaces counts as non-empty here, although tv_right trims the
                // text before returning it.
                if (s.toString().length() > 0) {
                    binding.searchText.setText("搜索");
                    returnResult = true;
                } else {
                    binding.searchText.setText("取消");
                    returnResult = false;
                }
            }
        });
    }

    /**
     * Splits the stored string on commas, newest first because saveKeyword prepends, so "b,a"
     * gives rows b then a. When nothing is stored, historyKeywords stays the empty list created in
     * initViews, so this must run after that assignment. It then hides the history block when
     * there are no rows.
     */
    public void loadHistory() {
        String keywords = PrefsUtil.getString("key_search");
        if (!TextUtils.isEmpty(keywords)) {
            Log.e(tag, "history===" + keywords);
            List<String> wordList = new ArrayList<>();
            for (String s : keywords.split(",")) {
                wordList.add(s);
            }
            historyKeywords = wordList;
        }

        // The adapter wraps historyKeywords itself, so the insert at index 0 in saveKeyword and
        // the adapter clear in clearHistory change the same list the click listener reads by
        // position.
        historyAdapter = new ArrayAdapter<>(this,R.layout.item_search_history, historyKeywords);
        binding.historyList.setAdapter(historyAdapter);
        binding.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!CommonUtil.isFastClick()) {
                    returnResult = true;
                    returnKeyword(historyKeywords.get(position));
                }
            }
        });
        historyAdapter.notifyDataSetChanged();
        updateEmptyView(historyAdapter.getCount() == 0);
    }

    /**
     * Skips empty keywords and any keyword that already appears as text inside the stored string.
     * A new keyword goes to the front of both the list and the preference, so "x" with "a,b"
     * stored becomes "x,a,b". With nothing stored it writes "x,", and the split in loadHistory
     * drops the trailing empty piece.
     */
    public void saveKeyword(String keyword) {
        String keywordStr = PrefsUtil.getString("key_search");
        if (!TextUtils.isEmpty(keyword) && !keywordStr.contains(keyword)) {
            historyKeywords.add(0, keyword);
            PrefsUtil.putString("key_search", keyword + "," + keywordStr);
            Log.e(tag, "mHistoryKeywords===" + historyKeywords.toString());
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the preference and empties the adapter, which also empties historyKeywords; hiding
     * the history views is left to the dialog's confirm callback.
     */
    public void clearHistory() {
        PrefsUtil.remove("key_search");
        if (historyAdapter.getCount() > 0) {
            historyAdapter.clear();
            historyAdapter.notifyDataSetChanged();
        }
    }

    public void onClick(View view) {
        if (!CommonUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_right:
                    // Returns the trimmed text; whether a result is sent depends on returnResult
                    // as set by the text watcher, so with an empty field the screen only closes.
                    returnKeyword(binding.searchEdit.getText().toString().trim());
                    break;
                case R.id.fl_search:
                    // Swaps the placeholder text for the edit field and gives it focus.
                    binding.recommendText.setVisibility(View.GONE);
                    binding.searchEdit.setVisibility(View.VISIBLE);
                    binding.searchEdit.requestFocus();
                    break;
                case R.id.tv_clear_history:
                    new AlertFragmentDialog.Builder(this).setContent("确认要清空搜索历史？").setConfirmText("确认")
                            .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    clearHistory();
                                    binding.historyLayout.setVisibility(View.GONE);
                                    binding.historyList.setVisibility(View.GONE);
                                }
                            }).show();
                    break;

                case R.id.tv_left:
                    finish();
                    break;
            }
        }
    }

    /**
     * When returnResult is set, saves the keyword to history and returns it with RESULT_OK;
     * otherwise it finishes without setting a result, so the caller receives no keyword.
     */
    private void returnKeyword(String keyword) {
        if (returnResult) {
            saveKeyword(keyword);

            Intent intent = new Intent();
            intent.putExtra(SearchProductActivity.searchKeyExtra, keyword);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Shows or hides the heading and the list together; the null check on historyLayout covers a
     * binding without that view.
     */
    private void updateEmptyView(boolean empty) {
        if (!empty) {
            if (binding.historyLayout != null) {
                binding.historyLayout.setVisibility(View.VISIBLE);
                binding.historyList.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.historyLayout != null) {
                binding.historyLayout.setVisibility(View.GONE);
                binding.historyList.setVisibility(View.GONE);
            }
        }
    }
}
