/*
 * Shows hot-search loan products as rows inflated from item_search_hot, writing only the product
 * name of each Home.HostListBean into tvHot.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemSearchHotBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

/**
 * 热门搜索adapter
 */
public class LoanHotListAdapter extends BaseRecyclerAdapter<Home.HostListBean, BaseViewHolder<ItemSearchHotBinding>> {
    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because holders are only created by createItemViewHolder.
        bindItem(((BaseViewHolder<ItemSearchHotBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<ItemSearchHotBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView attaches row views itself.
        ItemSearchHotBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_hot, parent, false);
        return new BaseViewHolder<>(binding);
    }

    /**
     * position is unused; the text comes from item alone.
     */
    public void bindItem(BaseViewHolder<ItemSearchHotBinding> holder, final int position) {
        holder.binding.tvHot.setText(item.getProductName());
    }
}
