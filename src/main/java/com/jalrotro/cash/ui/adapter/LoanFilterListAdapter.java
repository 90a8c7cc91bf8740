/*
 * Lists filter options as RadioVo rows. The layout binds each option through setRadioVo, and
 * bindItem draws the flagged option, where isFlag is true, in bold 0xff2f7cff text and the rest in
 * regular 0xff646a75 text.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ItemLoanFilterBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.RadioVo;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class LoanFilterListAdapter extends BaseRecyclerAdapter<RadioVo, BaseViewHolder<ItemLoanFilterBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem(((BaseViewHolder<ItemLoanFilterBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public BaseViewHolder<ItemLoanFilterBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        ItemLoanFilterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_rv_loan_filter, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ItemLoanFilterBinding> holder, final int position) {
        holder.binding.setRadioVo(item);
        // Both branches set color and typeface, so a recycled row that was flagged returns to
        // normal text. Both colors are ARGB ints with full alpha 0xff.
        if (item.isFlag()) {
            holder.binding.tvContent.setTextColor(0xff2f7cff);
            holder.binding.tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.binding.tvContent.setTextColor(0xff646a75);
            holder.binding.tvContent.setTypeface(Typeface.DEFAULT);
        }
    }
}
