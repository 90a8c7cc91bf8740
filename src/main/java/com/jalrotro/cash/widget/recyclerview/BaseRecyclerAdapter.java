/*
 * Maps adapter positions onto three ranges: headers first, then data, then footers. Each header
 * and footer gets its own view type, so its fixed view becomes its holder. Only data rows reach
 * the subclass, with the header count subtracted from the position; header and footer views are
 * never bound. Every mutator calls notifyDataSetChanged, so no change is animated.
 */
package com.jalrotro.cash.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with a data list, header views above it and footer views below it.
 * Subclasses create and bind the data rows through onCreateHolder / onBindHolder; the position
 * they get, and the one given to OnItemClickListener, is the index in getData(). While a row is
 * bound, {@link #item} holds its data.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Header i has view type TYPE_HEADER + i, footer i has TYPE_FOOTER + i; data rows use 0.
    private static final int TYPE_HEADER = 100000;
    /**
     * The offsets keep header, footer and data types apart only while there are fewer than 100000
     * headers.
     */
    private static final int TYPE_FOOTER = 200000;

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * getData returns this list itself, so callers that change it must notify the adapter.
     */
    protected List<T> list = new ArrayList<>();
    // The data of the row being bound.
    protected T item;

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context and inflater come from the first parent seen, so they are null until the first
        // holder is created.
        if (context == null) {
            context = parent.getContext();
            inflater = LayoutInflater.from(context);
        }
        // Footers are checked first because footer types are also at least TYPE_HEADER. For
        // example, with 2 headers, 5 data rows and 1 footer, positions 0-1 get 100000-100001,
        // positions 2-6 get 0 and position 7 gets 200000.
        if (viewType >= TYPE_FOOTER) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the stored
            // view.
            return new RecyclerView.ViewHolder(footerViews.get(viewType - TYPE_FOOTER)) {
            };
        }
        if (viewType >= TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerViews.get(viewType - TYPE_HEADER)) {
            };
        }
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 0) {
            return;
        }
        int dataPosition = position - headerViews.size();
        // item is set just before onBindHolder, so subclasses can read it there; afterwards it
        // holds the last bound row.
        item = list.get(dataPosition);
        onBindHolder(holder, dataPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, so rows that moved since binding still
                    // report their current data index.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition() - headerViews.size());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headerViews.size() + list.size()) {
            return TYPE_FOOTER + position - headerViews.size() - list.size();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + list.size() + footerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return list;
    }

    public void addData(List<T> data) {
        // A null list adds nothing but still notifies.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public void removeHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public void removeFooterViews() {
        footerViews.clear();
        notifyDataSetChanged();
    }
}
