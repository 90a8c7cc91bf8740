/*
 * Handles DownloadManager completion broadcasts and opens the package installer for the download
 * that ApkUpdater recorded. onReceive passes the finished id on, and handleDownloadComplete
 * ignores any id other than the one stored under "extra_download_id". For a matching id it
 * resolves the file path from the manager's URI and opens the file. A missing path or file shows a
 * short toast instead.
 */
package com.jalrotro.cash.util.updateapk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;

public class InstallApkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            handleDownloadComplete(context, downloadId);
        }
    }


    private void handleDownloadComplete(Context context, long downloadId) {

        // Confirm the downloading request id.
        long downloadedId = getDownloadedRequestId(context);
        // Completion broadcasts also arrive for unrelated downloads, and only the stored id goes
        // on to install.
        if (downloadId != downloadedId) {
        	return;
        }
        
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = downloadManager.getUriForDownloadedFile(downloadId);
        String filePath = getDownloadedFilePath(context, downloadUri);
        if (filePath != null) {
            openApk(context, filePath);
        } else {
            Toast.makeText(context,"下载失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void openApk(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //适配7.0
            Uri contentUri = FileProvider.getUriForFile(context, "com.jalrotro.cash.provider",file);
            Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.parse(
                    ContentResolver.SCHEME_FILE + "://" + path) : contentUri;
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Toast.makeText(context,"下载失败", Toast.LENGTH_SHORT).show();
        }
    }

    private long getDownloadedRequestId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("extra_download_id", -1);
    }
    
    private String getDownloadedFilePath(Context context, Uri uri) {
        
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
            	path = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme) ) {
            	path = uri.getPath();
            	
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                // Content URIs are resolved by querying the _data column; the path stays null when
                // the provider returns no row or lacks that column.
                Cursor c = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
                
                int index;
                if (c != null) {
                	if (c.moveToFirst()) {
                		index = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                		if (index > -1)
                			path = c.getString(index);
                	}
                	c.close();
                }
            }
        }
        return path;
    }
}
