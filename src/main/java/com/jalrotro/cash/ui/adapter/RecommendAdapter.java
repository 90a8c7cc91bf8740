/*
 * Binds Recommend items into RecyclerView rows that are inflated through data binding from
 * item_rv_more_comments. Each row shows a logo loaded with Glide and the product name.
 * onCreateHolder and onBindHolder pass through to createItemViewHolder and bindItem. Those two
 * methods use the inherited inflater, context, list and item.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemMoreCommentsBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.Recommend;
import com.jalrotro.cash.util.DensityUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class RecommendAdapter extends BaseRecyclerAdapter<Recommend, BaseViewHolder<ItemMoreCommentsBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds only because onCreateHolder always builds holders bound to
        // ItemMoreCommentsBinding.
        bindItem((BaseViewHolder<ItemMoreCommentsBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<ItemMoreCommentsBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ItemMoreCommentsBinding itemMoreCommentsBinding = DataBindingUtil.inflate(inflater, R.layout.item_rv_more_comments, parent, false);
        return new BaseViewHolder<>(itemMoreCommentsBinding);
    }


    public void bindItem(BaseViewHolder<ItemMoreCommentsBinding> holder, int position) {
        // Every row gets 42dp of left padding and 11dp of top padding. Only the last row also gets
        // 42dp of right padding. The bottom padding is always 0.
        if(position == list.size()-1){
            holder.binding.getRoot().setPadding(DensityUtil.dpToPx(context, 42.0F), DensityUtil.dpToPx(context, 11.0F)
                    , DensityUtil.dpToPx(context, 42.0F), 0);
        }else{
            holder.binding.getRoot().setPadding(DensityUtil.dpToPx(context, 42.0F), DensityUtil.dpToPx(context, 11.0F)
                    , 0, 0);
        }

        // The logo value is joined to the configured host by string concatenation, so a null logo becomes
        // the text "null" in the URL.
        Glide.with(context)
                .load(AppConfig.HOST + item.getCompanyLogo())
                .error(R.mipmap.icon_default)
                .placeholder(R.mipmap.icon_default)
                .into(holder.binding.ivLogo);
        holder.binding.tvName.setText(item.getProductName());
    }
}
