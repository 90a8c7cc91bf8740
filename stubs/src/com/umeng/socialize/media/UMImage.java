package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry here serves:
 * a share thumbnail, from an image URL or a drawable resource. The stand-in share sends text
 * only, so the image itself is not kept.
 */
public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
