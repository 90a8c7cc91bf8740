/*
 * Shows product types as a checkable list and keeps each type's checked state in checkedStates,
 * indexed by position. Checked types are persisted through ChannelDbHelper as (type name, link
 * url) rows. getView first styles a row from checkedStates, then reads every saved channel from
 * the database and marks the row checked if its name is saved. This lets selections survive a new
 * adapter. toggleType and clearSelections write to the database and then redraw. addTypes must run
 * before getView or toggleType, because it creates the array they index.
 */
package com.jalrotro.cash.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.LoanList;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {
    public List<LoanList.ProductTypeList> productTypes = new ArrayList<LoanList.ProductTypeList>();
    /**
     * This holder is shared across getView calls, and each call reassigns it before using it.
     */
    ProductTypeViewHolder holder = null;
    /**
     * Stays null until addTypes receives a non-null list, and its length is the size of that list.
     */
    private boolean[] checkedStates;
    private Context context;
    private boolean selectable = false;
    ChannelDbHelper dbHelper;

    public ProductTypeAdapter(Context context, boolean selectable) {
        this.context = context;
        this.selectable = selectable;
        dbHelper = new ChannelDbHelper(context);
    }

    public void addTypes(List<LoanList.ProductTypeList> productTypeLists) {
        // A null argument throws NullPointerException from addAll.
        productTypes.addAll(productTypeLists);
        notifyDataSetChanged();
        if (productTypeLists != null) {
            // Java already fills a new boolean array with false. Saved selections are restored
            // later in getView, from the database rather than from this array.
            checkedStates = new boolean[productTypeLists.size()];
            for (int i = 0; i < productTypeLists.size(); i++) {
                checkedStates[i] = false;
            }
        }
    }

    public void clearTypes(){
        productTypes.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (productTypes != null) {
            return productTypes.size();
        } else return 0;
    }

    @Override
    public Object getItem(int i) {
        if (productTypes != null) {
            return productTypes.get(i);
        } else return 0;
    }

    @Override
    public long getItemId(int i) {
        if (productTypes != null) {
            return i;
        } else return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new ProductTypeViewHolder();
            view = View.inflate(context, R.layout.popup_list_item, null);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.ll_all);
            holder.nameText = (TextView) view.findViewById(R.id.tv_all_text);
            holder.checkIcon = (ImageView) view.findViewById(R.id.icon_screen);
            view.setTag(holder);
        } else {
            holder = (ProductTypeViewHolder) view.getTag();
        }
        holder.nameText.setText(productTypes.get(position).getTypeName());
        // This styling comes from memory only. The loop below can still switch the row to checked.
        if (checkedStates[position]) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.theme_color));
            holder.itemLayout.setBackgroundResource(R.drawable.selector_red_tv);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_6));
            holder.itemLayout.setBackgroundResource(R.drawable.selector_gray_tv);
        }
        // The whole table is queried on every getView call. A matching name draws the row as
        // checked and writes true into checkedStates, so a saved name cannot show as unchecked.
        List<String> savedChannelList = loadSavedChannels();
        for (int i = 0; i < savedChannelList.size(); i++) {
            if (productTypes.get(position).getTypeName().equals(savedChannelList.get(i))) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.itemLayout.setBackgroundResource(R.drawable.selector_red_tv);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.theme_color));
                checkedStates[position] = true;

            }

        }
        return view;
    }

    public void toggleType(int pos) {
        // Checking a row inserts its name and link url. Unchecking it calls deleteChannel, which
        // also removes any other row that shares the name or the url.
        checkedStates[pos] = !checkedStates[pos];
        if (checkedStates[pos]) {
            dbHelper.insertChannel(productTypes.get(pos).getTypeName(), productTypes.get(pos).getLinkUrl());
        } else {
            dbHelper.deleteChannel(productTypes.get(pos).getTypeName(), productTypes.get(pos).getLinkUrl());
        }
        notifyDataSetChanged();
    }

    public void clearSelections() {
        for (int i = 0; i < productTypes.size(); i++) {
                // Every listed type's pair is deleted and its flag is cleared. Saved rows whose
                // name and url match no listed type stay in the table.
                dbHelper.deleteChannel(productTypes.get(i).getTypeName(), productTypes.get(i).getLinkUrl());
                checkedStates[i] = false;
        }
        notifyDataSetChanged();
    }

    private List<String> loadSavedChannels() {
        List<String> savedChannel = new ArrayList<>();
        ChannelDbHelper dbHelper = ChannelDbHelper.getInstance(context);
        Cursor c = dbHelper.queryChannels();
        // moveToFirst returns false on an empty table, and the list is then returned empty.
        if (c.moveToFirst()) {
            do {
                // Duplicate names in the table appear more than once in this list, and the match
                // loop in getView is unaffected by that.
                savedChannel.add(c.getString(c.getColumnIndex("channel")));
            } while (c.moveToNext());
        }
        c.close();
        return savedChannel;
    }

    /**
     * Holds the three views found in popup_list_item and is stored as the row view's tag, so a
     * recycled row skips findViewById.
     */
    static class ProductTypeViewHolder {
        TextView nameText;
        ImageView checkIcon;
        RelativeLayout itemLayout;
    }
}
