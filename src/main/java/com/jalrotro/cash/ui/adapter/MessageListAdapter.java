/*
 * Lists user messages. Each row shows the title, content and send date, a new-message marker when
 * the status is "0", and extra bottom padding when it is the final row.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ListItemMessageBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.MessageList;
import com.jalrotro.cash.util.DensityUtil;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageList.MessageListBean, BaseViewHolder<ListItemMessageBinding>> {

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(((BaseViewHolder<ListItemMessageBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder<ListItemMessageBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        ListItemMessageBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_message, parent, false);
        return new BaseViewHolder<>(binding);
    }

    /**
     * The padding check compares position against list, so position must index that same list.
     */
    public void bindItem(BaseViewHolder<ListItemMessageBinding> holder, int position) {
        holder.binding.tvTitle.setText(item.getMessageTitle());
        holder.binding.tvContent.setText(item.getMessageContent());
        holder.binding.tvTime.setText(item.getMessageSendDate());
        holder.binding.viewNewMessage.setVisibility(View.GONE);
        // Only status "0" shows the marker, and any other value hides it. equals is called on the
        // status itself, so a null status throws.
        if (item.getMessageStatus().equals("0")) {
            holder.binding.viewNewMessage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.viewNewMessage.setVisibility(View.GONE);
        }

        // Extra bottom padding only on the last item
        if (position == list.size() - 1) {
            // dpToPx converts 15 dp to pixels for the screen density. The else branch resets the
            // padding to 0, because a recycled view that was the last row may still carry the
            // extra padding.
            holder.binding.getRoot().setPadding(0, 0, 0, DensityUtil.dpToPx(context, 15.0F));
        } else {
            holder.binding.getRoot().setPadding(0, 0, 0, 0);
        }
    }
}
