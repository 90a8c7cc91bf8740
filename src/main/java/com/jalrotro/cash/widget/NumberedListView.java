/*
 * A vertical LinearLayout that shows a list of strings as TextViews numbered "1.", "2.", and so
 * on. Every change to the list removes all rows and rebuilds them from the backing list.
 */
package com.jalrotro.cash.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 带序号的文本列表
 */

public class NumberedListView extends LinearLayout {
    private Context context;
    /**
     * Owned by the view; setData copies into it, so later edits to the caller's list are not
     * shown, and direct edits here are not shown until the next rebuild.
     */
    List<String> items;


    public NumberedListView(Context context) {
        this(context, null);
    }

    public NumberedListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(11)
    public NumberedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        items = new ArrayList<>();
        // The list is empty at this point, so this only clears children.
        renderItems();
    }


    public void setData(List<String> items) {
        // A null argument throws from addAll after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        renderItems();
    }

    public void addItem(String item) {
        items.add(item);
        renderItems();
    }

    private void renderItems() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(context);
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The 4dp gap goes only between rows, never above the first.
            if (i > 0)
                params.topMargin = DensityUtil.dpToPx(context, 4f);
            textView.setLayoutParams(params);
            // Example: items ["a", "b"] give "1.a" and "2.b".
            textView.setText((i + 1) + "." + items.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.black_9));
            addView(textView);
        }
    }

}
