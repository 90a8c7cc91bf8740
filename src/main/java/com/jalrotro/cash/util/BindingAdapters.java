package com.jalrotro.cash.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.l;

public class BindingAdapters {

    @android.databinding.c_2(a = "android:src")
    public static void setSrcRes(ImageView imageView, int resId) {
        l.c(imageView.getContext()).a(resId).a(imageView);
    }

    @android.databinding.c_2(a = "android:src")
    public static void setSrcUrl(ImageView imageView, String url) {
        l.c(imageView.getContext()).a("http://api.service.example" + url).a(imageView);
    }

    @android.databinding.c_2(a = "android:background")
    public static void setBackgroundRes(View view, int resId) {
        view.setBackgroundResource(resId);
    }

    @android.databinding.c_2(a = "android:drawableLeft")
    public static void setDrawableLeft(TextView view, int resId) {
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    @android.databinding.c_2(a = "android:textColor")
    public static void setTextColorRes(TextView view, int color) {
        if (color > 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), color));
        }
    }

    @android.databinding.c_2(a = "android:textSize")
    public static void setTextSizeSp(TextView view, int size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
