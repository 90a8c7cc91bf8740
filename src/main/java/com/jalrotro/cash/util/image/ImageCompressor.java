/*
 * Re-encodes an image file as JPEG at a given quality and frees the decoded bitmap after writing.
 */
package com.jalrotro.cash.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class ImageCompressor {

    /**
     * 以 JPEG 质量 quality(0-100) 压缩 srcPath 写到 destPath（可相同），返回 destPath；
     * 读不到图片时返回 srcPath
     */
    public static String compress(String srcPath, String destPath, int quality) {
        // The whole file is decoded before the output is opened, so destPath may equal srcPath. On
        // a decode or write failure the caller gets srcPath back.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return srcPath;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return destPath;
    }
}
