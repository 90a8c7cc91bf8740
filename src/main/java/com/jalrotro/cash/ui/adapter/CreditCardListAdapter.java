/*
 * Shows credit card offers in a RecyclerView. onCreateHolder inflates list_item_bank into a
 * BaseViewHolder, and onBindHolder casts it back and calls bindItem. bindItem loads the card icon
 * with Glide and fills the name, content and description text from item.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ListItemBankBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.CreditCardList;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class CreditCardListAdapter extends BaseRecyclerAdapter<CreditCardList.CardListBean, BaseViewHolder<ListItemBankBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from createItemViewHolder.
        bindItem(((BaseViewHolder<ListItemBankBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder<ListItemBankBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout params are resolved against it.
        ListItemBankBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_bank, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ListItemBankBinding> holder, final int position) {
        // getCardIcon is appended to the configured host, so it has to hold a server path rather than a
        // full URL.
        Glide.with(context).load(AppConfig.HOST + item.getCardIcon())
                        .error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).into(holder.binding.logoImage);
        // All three texts are set on every bind, so a recycled row keeps none of the previous
        // card's text.
        holder.binding.titleText.setText(item.getCardName());
        holder.binding.contentText.setText(item.getCardContent());
        holder.binding.bankLabel.setText(item.getCardDescribe());
    }
}
