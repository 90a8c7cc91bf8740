/*
 * Supplies RecyclerView rows inflated from item_rv_activity_center, each wrapped in a
 * BaseViewHolder that keeps its binding. onCreateHolder and onBindHolder forward to the typed
 * createItemViewHolder and bindItem. bindItem sets nothing, so every row keeps the content it was
 * inflated with.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemActivityCenterBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class ActivityCenterAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked cast holds because onCreateHolder only returns BaseViewHolder instances
        // built by createItemViewHolder.
        bindItem(((BaseViewHolder<ItemActivityCenterBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder<ItemActivityCenterBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        ItemActivityCenterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_rv_activity_center, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ItemActivityCenterBinding> holder, final int position) {
    }
}
