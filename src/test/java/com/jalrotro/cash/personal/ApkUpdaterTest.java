/*
 * Runs an app update from start to finish inside Robolectric. ApkUpdater queues the APK's URL with
 * DownloadManager and keeps the download id in default preferences. The test then does the host's
 * part: it writes the file, marks the request successful, registers a download provider that
 * reports the file's path, and sends the download-complete broadcast. The receiver should answer
 * with an install Intent that carries a content URI from the app's FileProvider.
 */
package com.jalrotro.cash.personal;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.util.updateapk.ApkUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** App update: the APK is fetched through DownloadManager; when it completes InstallApkReceiver opens it through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdaterTest {

    /** The system's download provider as far as the receiver asks it: the file's path. */
    public static class Downloads extends ContentProvider {
        /**
         * Set by the test before the provider is created; query returns it in a single row
         * whatever URI is asked.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The only column is the data column, which holds the file path.
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            row.addRow(new Object[]{path});
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void updateIsDownloadedAndThenOpenedForInstall() throws Exception {
        FileProviderCache.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Registers the download provider's package with the shadow package manager before the
        // update starts.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        String url = TestServer.get().url() + "/app-update.apk";

        ApkUpdater.getInstance(app).startUpdate(url);

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // ApkUpdater keeps the download id under extra_download_id; -1 means it was never stored.
        long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("extra_download_id", -1);
        DownloadManager.Request request = ((ShadowDownloadManager) shadowOf(manager)).getRequest(id);
        assertEquals(Uri.parse(url), shadowOf(request).getUri());

        // the host's part: the download finishes and the download provider answers where the file is
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app-update.apk");
        // Two bytes are enough, because the flow only needs the file to exist.
        Files.write(apk.toPath(), new byte[]{'P', 'K'});
        assertEquals(Uri.fromFile(apk), shadowOf(request).getDestination());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Downloads.path = apk.getAbsolutePath();
        // Registered under the authority of the URI DownloadManager gives for this id, so that the
        // receiver's lookup reaches Downloads.
        Robolectric.buildContentProvider(Downloads.class).create(manager.getUriForDownloadedFile(id).getAuthority());
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper runs the receiver before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is served through the app's provider authority under a download path, not as a
        // file URI.
        assertEquals("content://com.jalrotro.cash.provider/download/app-update.apk", install.getDataString());
    }
}
