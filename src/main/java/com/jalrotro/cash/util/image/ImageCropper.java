/*
 * Starts the system crop activity for a square crop whose result is written back over the given
 * uri.
 */
package com.jalrotro.cash.util.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 调用系统裁剪
 */
public class ImageCropper {

    /** 裁剪的 requestCode（PersonalSetActivity.onActivityResult 按 3 判断） */
    public static final int REQUEST_CROP = 3;

    /**
     * 按 1:1 裁剪为 outputX x outputY，结果写回同一个 uri
     */
    public static void startCrop(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The cropping app gets both read and write access, since it reads the source from the uri
        // and writes the result to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false the result is not sent back in the Intent; it is found at the
        // EXTRA_OUTPUT uri.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
