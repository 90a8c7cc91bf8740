/*
 * A ViewGroup that flows text labels left to right and wraps to a new row when the next label
 * would pass the available width. setLabels and setLabelBackground rebuild every label view from
 * the stored strings; onMeasure walks the children to size the wrapped rows, and onLayout repeats
 * the same walk to place them. Both passes cast child params to MarginLayoutParams, so
 * generateLayoutParams returns that type.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LabelLayout extends ViewGroup {
    /**
     * Holds its own copy of the strings, so later edits to the caller's list do not change the
     * labels.
     */
    private List<String> labels = new ArrayList<>();
    private Context context;
    private int labelBackgroundRes = R.drawable.selector_gray_tv;

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get margin-aware params, matching the casts in onMeasure and
        // onLayout.
        return new MarginLayoutParams(context, attrs);
    }

    public void setLabels(List<String> list) {
        // A null list is ignored and the current labels stay.
        if (null != list) {
            labels.clear();
            labels.addAll(list);
            rebuildLabels();
        }
    }

    public void setLabels(String[] strings) {
        setLabels(Arrays.asList(strings));
    }

    public void setLabelBackground(int resId) {
        this.labelBackgroundRes = resId;
        // Changing the background recreates all label views from labels rather than restyling
        // them.
        rebuildLabels();
    }

    /**
     * 添加labelView
     */
    private void rebuildLabels() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        for (int i = 0; i < labels.size(); i++) {
            TextView textView = new TextView(context);
            // Every label is 25dp tall with 5dp left and top margins and 6dp side padding, so all
            // rows have the same height.
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(context, 25));
            lp.leftMargin = DensityUtil.dpToPx(context, 5);
            lp.topMargin = DensityUtil.dpToPx(context, 5);
            textView.setLayoutParams(lp);

            textView.setPadding(DensityUtil.dpToPx(context, 6), 0, DensityUtil.dpToPx(context, 6), 0);
            textView.setText(labels.get(i));
            textView.setTextColor(ContextCompat.getColor(context, R.color.home_black));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setGravity(Gravity.CENTER);

            textView.setBackgroundResource(labelBackgroundRes);
            addView(textView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children the size chosen by super.onMeasure stands.
        if (getChildCount() == 0) {
            return;
        }
        // 获取最大宽度
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 用于计算出ViewGroup的宽
        int width = 0;
        // 用与计算出ViewGroup的高
        int height = 0;
        /**
         * 每一行的宽和高
         */
        int lineWidth = 0;
        int lineHeight = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // 将子view进行测量
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // 获得子view的LayoutParams
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            // 子view占据的宽和高
            int childWidth = childW + lp.leftMargin + lp.rightMargin;
            int childHeight = childH + lp.topMargin + lp.bottomMargin;
            // 换行
            if (lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                // On a wrap this adds the new child's height; because labels share one height, the
                // total ends as row count times row height once the last row is added.
                height += childHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个view
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        // An EXACTLY spec wins; under AT_MOST or UNSPECIFIED the computed extent of the rows is
        // used.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int layoutWidth = getWidth();
        int x = 0, y = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // GONE children take no space in the flow.
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // 获得子view的宽和高
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // 如果到达 最右端，则换行
            if (lp.leftMargin + x + childWidth + lp.rightMargin > layoutWidth) {
                x = 0;
                y += lp.topMargin + childHeight + lp.bottomMargin;
            }

            // Margins offset the child inside its slot, then x moves past the right margin.
            childView.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + childWidth, y + lp.topMargin + childHeight);
            x = x + lp.leftMargin + childWidth + lp.rightMargin;
        }
    }
}
