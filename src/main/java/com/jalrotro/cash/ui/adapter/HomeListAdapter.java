/*
 * Renders home-page loan products. Each row gets a host-prefixed logo, product name, top quota,
 * lowest rate, applicant count, up to two colored labels and an optional tag. Label codes come
 * from item as a comma-separated string and are turned into text and background color through the
 * two maps. The caller sets those maps with setLabelColorMap and setLabelTextMap before binding;
 * while either map is null, both labels stay hidden.
 */
package com.jalrotro.cash.ui.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ListItemLoanBinding;
import com.jalrotro.cash.base.BaseViewHolder;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.widget.recyclerview.BaseRecyclerAdapter;

import java.util.Map;

public class HomeListAdapter extends BaseRecyclerAdapter<Home.HostListBean, BaseViewHolder<ListItemLoanBinding>> {

    private int[] circleBackgrounds = {R.drawable.shape_circle_one, R.drawable.shape_circle_two,
            R.drawable.shape_circle_three, R.drawable.shape_circle_four, R.drawable.shape_circle_five,};
    /**
     * Maps a label code from item.getLabels() to a color string for Color.parseColor; labelTextMap
     * maps the same code to the text shown.
     */
    private Map<String, String> labelColorMap;
    private Map<String, String> labelTextMap;

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is built by createItemViewHolder.
        bindItem(((BaseViewHolder<ListItemLoanBinding>) holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 设置标签颜色集合
     *
     * @param labelColorMap
     */
    public void setLabelColorMap(Map<String, String> labelColorMap) {
        this.labelColorMap = labelColorMap;
    }

    public void setLabelTextMap(Map<String, String> labelTextMap) {
        this.labelTextMap = labelTextMap;
    }


    public BaseViewHolder<ListItemLoanBinding> createItemViewHolder(ViewGroup parent, int viewType) {
        ListItemLoanBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_loan, parent, false);
        return new BaseViewHolder<>(binding);
    }


    public void bindItem(BaseViewHolder<ListItemLoanBinding> holder, final int position) {
        // The logo URL is AppConfig.HOST plus getCompanyLogo, with icon_default shown while
        // loading or on failure. Every field and visibility below is written on each bind, because
        // a recycled holder still shows the previous product until it is overwritten.
        Glide.with(context).load(AppConfig.HOST + item.getCompanyLogo())
                .error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default).into(holder.binding.logoImage);
        holder.binding.titleText.setText(item.getProductName());
        // Quota and rate are concatenated as returned: 5000 and 0.5 give "最高可借：5000元" and "0.5%".
        holder.binding.contentText.setText("最高可借：" + item.getQutaRangeEnd() + "元");
        holder.binding.rateLabel.setText("利率最低：");
        holder.binding.rateText.setText(item.getRate() + "%");
        holder.binding.peopleCountText.setText(item.getApplySuccessNum());

        /**
         * 标签设置
         */
        if (!TextUtils.isEmpty(item.getLabels()) && labelColorMap != null && labelTextMap != null) {
            // String.split drops trailing empty strings, so "a," yields one label and "," yields
            // none, which reaches the no-label branch.
            String[] labels = item.getLabels().split(",");
            if (labels.length == 1) {
                //一个标签
                holder.binding.label1Text.setVisibility(View.VISIBLE);
                holder.binding.label2Text.setVisibility(View.GONE);
            } else if (labels.length >= 2) {
                //两个标签
                holder.binding.label1Text.setVisibility(View.VISIBLE);
                holder.binding.label2Text.setVisibility(View.VISIBLE);
            } else {
                //无标签
                holder.binding.label1Text.setVisibility(View.GONE);
                holder.binding.label2Text.setVisibility(View.GONE);
            }
            for (int i = 0; i < labels.length; i++) {
                // Only indexes 0 and 1 are drawn; with "a,b,c", label c is ignored.
                if (i > 1) {
                    break;
                }
                if (i == 0) {
                    //设置第一个标签
                    GradientDrawable drawable = (GradientDrawable) holder.binding.label1Text.getBackground().mutate();
                    // A key absent from labelColorMap sets no color, so the label keeps the one it
                    // has; a color string must be one Color.parseColor accepts, such as "#FF6600".
                    if (labelColorMap.get(labels[i]) != null) {
                        drawable.setColor(Color.parseColor(labelColorMap.get(labels[i])));
                    }
                    // A code missing from labelTextMap yields null, which leaves the label empty
                    // but still visible.
                    holder.binding.label1Text.setText(labelTextMap.get(labels[i]));
                    // mutate gives this view its own drawable state, so recoloring it does not
                    // recolor other views sharing the same background. The background must be a
                    // GradientDrawable, or the cast above throws.
                    holder.binding.label1Text.setBackgroundDrawable(drawable);
                } else if (i == 1) {
                    //设置第二个标签
                    GradientDrawable drawable = (GradientDrawable) holder.binding.label2Text.getBackground().mutate();
                    if (labelColorMap.get(labels[i]) != null) {
                        drawable.setColor(Color.parseColor(labelColorMap.get(labels[i])));
                    }
                    holder.binding.label2Text.setText(labelTextMap.get(labels[i]));
                    holder.binding.label2Text.setBackgroundDrawable(drawable);
                }
            }
        } else {
            //没有标签数据
            holder.binding.label1Text.setVisibility(View.GONE);
            holder.binding.label2Text.setVisibility(View.GONE);
        }

        // tagText is shown only when keyRifi is non-empty. It is hidden otherwise, so a recycled
        // row loses an old tag.
        if (TextUtils.isEmpty(item.getKeyRifi())) {
            //没有tag标签
            holder.binding.tagText.setVisibility(View.GONE);
        } else {
            holder.binding.tagText.setVisibility(View.VISIBLE);
            holder.binding.tagText.setText(item.getKeyRifi());
        }
    }
}
