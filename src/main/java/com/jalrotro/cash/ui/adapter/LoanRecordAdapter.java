/*
 * Lists loan application records. Each row shows the host-prefixed product logo, the product name,
 * a formatted application time and the status text from getBorrowStatusFormat.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemLoanRecordBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.ApplyRecord;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class LoanRecordAdapter extends BaseRecyclerAdapter<ApplyRecord, BaseViewHolder<ItemLoanRecordBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem(((BaseViewHolder<ItemLoanRecordBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder<ItemLoanRecordBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, since RecyclerView attaches row views itself.
        ItemLoanRecordBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_rv_loan_record, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ItemLoanRecordBinding> holder, final int position) {
        // The logo path is joined to the configured host, so getCompanyLogo holds a relative path.
        Glide.with(context).load(AppConfig.HOST + item.getCompanyLogo())
                .error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).into(holder.binding.ivLogo);

        // The time below is built by Long.parseLong on createTime, which throws
        // NumberFormatException for null or non-digit text. For example, "12" becomes 12000 and is
        // passed on as the string "12000".
        holder.binding.tvName.setText(item.getProductName());
        // createTime is in seconds; the formatter expects milliseconds
        holder.binding.tvApplyTime.setText(CommonUtil.formatTime(Long.parseLong(item.getCreateTime()) * 1000 + ""));
        // The status text is shown as given, with no mapping here.
        holder.binding.tvApplyState.setText(item.getBorrowStatusFormat());
    }
}
