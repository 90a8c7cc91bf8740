/*
 * Data-binding adapters that route layout attributes through custom setters: image sources load
 * through Glide, and integer attributes are read as resource ids or sp sizes. The two android:src
 * adapters are chosen by the bound value's type, an int resource id or a String path.
 */
package com.jalrotro.cash.util;

import com.jalrotro.cash.constant.AppConfig;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class BindingAdapters {

    @android.databinding.BindingAdapter("android:src")
    public static void setSrcRes(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    @android.databinding.BindingAdapter("android:src")
    public static void setSrcUrl(ImageView imageView, String url) {
        // The path is appended to AppConfig.HOST with no separator added, so the two must join
        // correctly as given.
        Glide.with(imageView.getContext()).load(AppConfig.HOST + url).into(imageView);
    }

    @android.databinding.BindingAdapter("android:background")
    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @android.databinding.BindingAdapter("android:drawableLeft")
    public static void setDrawableLeft(TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @android.databinding.BindingAdapter("android:textColor")
    public static void setTextColorRes(TextView view, int color) {
        // The int is a color resource id, not a color value. A value of 0 or less is skipped and
        // the current text color stays.
        if (color > 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
    }

    @android.databinding.BindingAdapter("android:textSize")
    public static void setTextSizeSp(TextView view, int size) {
        // The value is taken as sp, so 14 gives the same size as textSize 14sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
