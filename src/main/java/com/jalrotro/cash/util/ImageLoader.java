package com.jalrotro.cash.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.l;
import com.jalrotro.cash.R;

import java.io.File;

public class ImageLoader {

    /**
     * 清除硬盘上的缓存
     */
    public static void clearDiskCache(final Context context) {
        try {
            //判断是不是在主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        l.b(context).l();
                    }
                }).start();
            } else {
                l.b(context).l();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内存中的缓存
     */
    public static void clearMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                l.b(context).k();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        l.c(context).a(url)
                .d(R.mipmap.img_ph_wide_rectangle)
                .a(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatarFile(Activity activity, File file, ImageView imageView) {
        l.a(activity).a(file)
                .d(R.mipmap.icon_no_avatar)
                .j(R.mipmap.icon_no_avatar)
                .a(new com.bumptech.glide.load.g[]{new CircleCropTransformation(activity)})
                .a(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatar(Activity activity, String url, ImageView imageView) {
        l.a(activity).a(url)
                .d(R.mipmap.icon_no_avatar)
                .j(R.mipmap.icon_no_avatar)
                .a(new com.bumptech.glide.load.g[]{new CircleCropTransformation(activity)})
                .a(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadFragmentAvatar(Fragment fragment, String url, ImageView imageView) {
        l.a(fragment).a(url)
                .d(R.mipmap.icon_no_avatar)
                .j(R.mipmap.icon_no_avatar)
                .a(new com.bumptech.glide.load.g[]{new CircleCropTransformation(fragment.getActivity())})
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .a(imageView);
    }

    public static void loadRoundedImage(final Activity activity, String url, final ImageView imageView) {
        l.a(activity).a(url).j().a(304, 250)
                .b(R.drawable.shape_white_round_10_bg)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .b(new com.bumptech.glide.f.b.c_2(imageView) {
                    @Override
                    protected void a(Bitmap bitmap) {
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                        rb.setCornerRadius(10f);
                        imageView.setImageDrawable(rb);
                    }
                });
    }

    public static void loadRoundedImageWithContext(final Context context, String url, final ImageView imageView) {
        l.c(context).a(url).j().a(304, 250)
                .b(R.drawable.shape_white_round_10_bg)
                .a(com.bumptech.glide.load.b.c_2.ALL)
                .b(new com.bumptech.glide.f.b.c_2(imageView) {
                    @Override
                    protected void a(Bitmap bitmap) {
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        rb.setCornerRadius(10f);
                        imageView.setImageDrawable(rb);
                    }
                });
    }

}
