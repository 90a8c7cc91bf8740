/*
 * Lists loan products in the list_item_loan_baihu layout, showing only a logo, the product name
 * and the keyRifi text. The holder cast in onBindHolder holds because onCreateHolder only returns
 * holders from createItemViewHolder.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ListItemLoanBaihuBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class LoanBaiHuListAdapter extends BaseRecyclerAdapter<LoanList.ListBean, BaseViewHolder<ListItemLoanBaihuBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder<ListItemLoanBaihuBinding>) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<ListItemLoanBaihuBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView attaches row views itself.
        ListItemLoanBaihuBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_loan_baihu, parent, false);
        return new BaseViewHolder<>(binding);
    }


    /**
     * position is unused; every bound value comes from item, and Glide shows icon_default while
     * loading and when the logo fails.
     */
    public void bindItem(BaseViewHolder<ListItemLoanBaihuBinding> holder, int position) {
        // The logo path is appended to the configured host, so getCompanyLogo must be a server path
        // rather than a full URL.
        Glide.with(context).load(AppConfig.HOST + item.getCompanyLogo())
                .error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).into(holder.binding.logoImage);
        holder.binding.titleText.setText(item.getProductName());
        // contentText holds keyRifi, the same field the other loan lists show as a tag. A null
        // value leaves the text empty.
        holder.binding.contentText.setText(item.getKeyRifi());
    }
}
