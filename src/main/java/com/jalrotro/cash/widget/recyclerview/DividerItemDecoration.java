package com.jalrotro.cash.widget.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Item decoration for the lists' dividers. LoanListFragment only declares a field of this type,
 * so it has no members of its own.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
}
