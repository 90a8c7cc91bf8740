/*
 * Copies files, measures and formats the size of the app's storage folders, and deletes those
 * folders. The two copy routines differ: one streams bytes through a 1 KB buffer and first deletes
 * an existing target, while the other passes the whole file to FileChannel.transferTo.
 * getTotalCacheSize and clearAllCache use the same four roots (files, cache, external cache and
 * the app_webview folder beside the cache dir), walking them through getDirSize and
 * deleteRecursively. clearCacheAsync runs the deletion on a background thread and then calls back
 * on the UI thread. Every method is static, and failures are only reported by printing stack
 * traces.
 */
package com.jalrotro.cash.util.image;

import android.app.Activity;
import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class ImageFileUtils {

    /**
     * 使用字节流的方式复制文件，目标文件已存在时先删除
     *
     * @param oldPath 原路径
     * @param newPath   复制到新路径
     */
    public static void copyFile(String oldPath, String newPath) {
        // Declared outside the try so the finally block can close whatever was opened before a
        // failure.
        FileInputStream fis = null;
        OutputStream os = null;
        final int BUFF_SIZE = 1024;

        try {

            File sourceFile = new File(oldPath);
            File targetFile = new File(newPath);

            // When the source is missing, the method does nothing and creates no target.
            if (sourceFile.exists()) {

              // Parent folders are created first because FileOutputStream does not create them and
              // would throw FileNotFoundException.
              if (!targetFile.getParentFile().exists()){
                  targetFile.getParentFile().mkdirs();
              }
               if(targetFile.exists()){
                       new File(newPath).delete();
               }

                    fis = new FileInputStream(sourceFile);
                    os = new FileOutputStream(targetFile);
    
                    int readBytes = 0;
                    byte[] readBuffer = new byte[BUFF_SIZE];
                    // read returns how many bytes it actually filled, so only readBytes bytes are
                    // written; the last chunk is usually shorter than 1024.
                    while ((readBytes = fis.read(readBuffer)) != -1) {
    
                            os.write(readBuffer, 0, readBytes);
                    }
              }

          } catch (final Exception e) {
                    e.printStackTrace();
          } finally {
                    try {
                        if (os != null) {
                            os.close();
                        }
                        if (fis != null) {
                            fis.close();
                        }
                    } catch (final IOException e) {

                            e.printStackTrace();
                     }
            }
    }

    /**
     * 使用文件通道的方式复制文件
     *
     * @param oldPath 原路径
     * @param newPath   复制到新路径
     */
    public static void copyFileWithChannel(String oldPath, String newPath) {
        FileInputStream fi = null;
        FileChannel in = null;
        FileOutputStream fo = null;
        FileChannel out = null;

        File sourceFile = new File(oldPath);
        File targetFile = new File(newPath);

        try {
            // Unlike copyFile, there is no existence check or parent creation here:
            // FileOutputStream truncates an existing target, and a missing source ends in a
            // printed FileNotFoundException.
            fi = new FileInputStream(oldPath);
            fo = new FileOutputStream(newPath);
            in = fi.getChannel();//得到对应的文件通道
            out = fo.getChannel();//得到对应的文件通道
            // Copies from position 0 for in.size() bytes in a single transferTo call.
            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream and channel is closed in its own call, so a failure closing one does not
            // stop the others.
            closeQuietly(fi);
            closeQuietly(in);
            closeQuietly(fo);
            closeQuietly(out);
        }
    }

    /**
     * Closes any non-null Closeable and swallows exceptions so cleanup in a finally block never
     * throws.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取缓存大小
     * @param context 上下文
     * @return  缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        long size = 0;
        size += getDirSize(context.getFilesDir());
        size += getDirSize(context.getCacheDir());
        size += getDirSize(context.getExternalCacheDir());
        // The app_webview folder sits next to the cache dir, so it is located from getCacheDir's
        // parent.
        size += getDirSize(new File(context.getCacheDir().getParent()+File.separator+"app_webview"));

        String cacheSize = "0KB";

        // A total of 0 skips formatSize and yields "0KB".
        if (size > 0) {
            cacheSize = formatSize(size);
        }

        return cacheSize;
    }

    /**
     * 格式化大小
     * @param size  大小
     * @return  格式化后的字符串
     */
    public static String formatSize(long size){

        String formattedSize;

        // "#.00" always prints two decimals and drops a leading zero, so 0.5 formats as ".50".
        DecimalFormat df = new DecimalFormat("#.00");

        // The thresholds are powers of 1024. For example, 1536 is not below 1024 but is below
        // 1048576, so it gives 1536/1024 = 1.5 and "1.50KB".
        if(size < 1024){

            formattedSize = df.format(size) + "B";

        }else if(size < 1048576){
            formattedSize = df.format((double)size/1024) + "KB";
        }else if(size < 1073741824) {
            formattedSize = df.format((double) size / 1048576) + "MB";
        }else{
            formattedSize = df.format((double)size/1073741824) + "G";
        }
        return formattedSize;
    }

    /**
     * 递归地获取文件大小
     * @param dir   文件
     * @return  文件大小
     */
    public static long getDirSize(File dir) {
        // Null or non-directory input counts as 0, so a plain file passed here is not measured.
        if (dir == null) {
            return 0;
        }
        if (!dir.isDirectory()) {
            return 0;
        }

        long dirSize = 0;

        File[] files = dir.listFiles();

        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            }else if (file.isDirectory()) {
                // Subdirectories are summed depth-first, and only regular files add their length.
                dirSize += getDirSize(file); // 递归调用继续统计

            }
        }

        return dirSize;
    }

    /**
     * 异步清理缓存
     * @param activity  Activity
     * @param callback  回调
     */
    public static void clearCacheAsync(final Activity activity, final rx.functions.Action0 callback) {

        // The callback is posted to the activity's UI thread only after clearAllCache has returned
        // on this background thread.
        new Thread(){
            @Override
            public void run() {
                clearAllCache(activity);
                if(callback != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.call();

                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Deletes the same four roots that getTotalCacheSize measures, including the root folders
     * themselves.
     */
    public static void clearAllCache(Context context) {
        deleteRecursively(context.getCacheDir());
        deleteRecursively(context.getFilesDir());
        deleteRecursively(context.getExternalCacheDir());
        deleteRecursively(new File(context.getCacheDir().getParent()+File.separator+"app_webview"));
    }

    private static void deleteRecursively(File file) {

        // Children are removed first because File.delete fails on a non-empty directory, so the
        // root is deleted last.
        if (file != null && file.exists()) {
           File[] files = file.listFiles();
            if(files != null && files.length != 0) {

                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f);
                    }
                }
           }

            file.delete();
        }
    }

}
