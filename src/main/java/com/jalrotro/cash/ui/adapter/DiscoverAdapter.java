/*
 * Lists discover posts. Each row is inflated from item_rv_discover, its theme image is loaded by
 * Glide, and the whole post is handed to the layout's binding variable for the remaining fields.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemDiscoverBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.Posts;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class DiscoverAdapter extends BaseRecyclerAdapter<Posts.Page.Post, BaseViewHolder<ItemDiscoverBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder builds every holder.
        bindItem(((BaseViewHolder<ItemDiscoverBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder<ItemDiscoverBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        ItemDiscoverBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_rv_discover, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ItemDiscoverBinding> holder, final int position) {
        // The title image URL goes to Glide unchanged, without the AppConfig.HOST prefix the loan
        // adapters add. img_ph_square shows while loading, and no error image is set.
        Glide.with(context).load(item.getTitle_img_url())
                .placeholder(R.mipmap.img_ph_square)
                .into(holder.binding.ivTheme);
        holder.binding.setPost((item));
    }
}
