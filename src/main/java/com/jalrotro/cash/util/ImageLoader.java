/*
 * Wraps Glide for the app's image loads and cache clearing. Each loader picks a placeholder and a
 * shape. Plain images load as they are. Avatars are circle-cropped through
 * CircleCropTransformation and fall back to a default icon on error. Rounded images are decoded as
 * bitmaps at 304x250 and shown with 10 pixel corners. The cache methods follow Glide's threading
 * rules: disk clearing runs off the main thread, and memory clearing runs only on it.
 */
package com.jalrotro.cash.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.R;

import java.io.File;

public class ImageLoader {

    /**
     * 清除硬盘上的缓存
     */
    public static void clearDiskCache(final Context context) {
        // On the main thread this returns at once, because the clearing runs on a new thread. From
        // any other thread it blocks until the clearing is done. Failures are only printed.
        try {
            //判断是不是在主线程
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内存中的缓存
     */
    public static void clearMemoryCache(Context context) {
        // Called off the main thread, this does nothing at all.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Shows the wide rectangle placeholder until the image arrives; the request follows the
        // given context's lifecycle.
        Glide.with(context).load(url)
                .placeholder(R.mipmap.img_ph_wide_rectangle)
                .into(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatarFile(Activity activity, File file, ImageView imageView) {
        // Loads a local file into a circle; a file that cannot be loaded shows the default avatar.
        Glide.with(activity).load(file)
                .placeholder(R.mipmap.icon_no_avatar)
                .error(R.mipmap.icon_no_avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(activity)})
                .into(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadAvatar(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url)
                .placeholder(R.mipmap.icon_no_avatar)
                .error(R.mipmap.icon_no_avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(activity)})
                .into(imageView);
    }

    /**
     * 加载用户头像
     */
    public static void loadFragmentAvatar(Fragment fragment, String url, ImageView imageView) {
        // Tied to the fragment's lifecycle, with getActivity supplying the transformation's
        // context. DiskCacheStrategy.ALL keeps both the original and the cropped image on disk.
        Glide.with(fragment).load(url)
                .placeholder(R.mipmap.icon_no_avatar)
                .error(R.mipmap.icon_no_avatar)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CircleCropTransformation(fragment.getActivity())})
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Shares the placeholder and caching of the avatar loaders but uses rounded corners instead of
     * a circle.
     */
    public static void loadRoundedImage(final Activity activity, String url, final ImageView imageView) {
        // override scales the decode to 304x250 pixels before the bitmap reaches setResource.
        Glide.with(activity).load(url).asBitmap().override(304, 250)
                .placeholder(R.drawable.shape_white_round_10_bg)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    // Replaces the target's default display so the bitmap appears through a
                    // RoundedBitmapDrawable with a 10 pixel corner radius instead of as a plain
                    // bitmap.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                        rb.setCornerRadius(10f);
                        imageView.setImageDrawable(rb);
                    }
                });
    }

    /**
     * Same as loadRoundedImage but takes any Context, which is how DialogHelper's ad dialog calls
     * it.
     */
    public static void loadRoundedImageWithContext(final Context context, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap().override(304, 250)
                .placeholder(R.drawable.shape_white_round_10_bg)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        RoundedBitmapDrawable rb = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                        rb.setCornerRadius(10f);
                        imageView.setImageDrawable(rb);
                    }
                });
    }

}
