/*
 * Wraps a row's data binding in a RecyclerView ViewHolder, using the binding's root view as the
 * item view.
 */
package com.jalrotro.cash.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

public class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public T binding;

    public BaseViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
