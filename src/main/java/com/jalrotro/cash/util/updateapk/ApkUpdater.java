/*
 * Downloads an update APK through the system DownloadManager and installs it once a newer build is
 * on disk. startUpdate first checks that the download provider app is enabled, and opens its
 * settings page if it is not. Otherwise downloadOrInstall looks up the last download id, kept
 * under "extra_download_id" in the default shared preferences. A finished download whose package
 * matches this app with a higher versionCode is installed directly; in every other case the old
 * download is removed and a fresh one is enqueued, with its id stored back. InstallApkReceiver
 * reads the same preference key when a download completes.
 */
package com.jalrotro.cash.util.updateapk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.util.List;

public class ApkUpdater {

	private PackageInfo apkInfo;
	private DownloadManager downloadManager;

	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
	 */
	private volatile static ApkUpdater instance;
	/**
	 * Static and set only in the constructor, so the Context from the first getInstance call is
	 * kept; later Context arguments are ignored.
	 */
	private static Context appContext;

	private ApkUpdater(Context context) {
		appContext = context;
		downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	public static ApkUpdater getInstance(Context context) {
		if (null == instance) {
			synchronized (ApkUpdater.class) {
				if (null == instance) {
					instance = new ApkUpdater(context);
				}
			}
		}
		return instance;
	}

	public void startUpdate(String url) {
		if (!isDownloadManagerEnabled()) {
			openDownloadSettings();
		} else {
			downloadOrInstall(url);
		}
	}

	private boolean isDownloadManagerEnabled() {
		boolean isEnabled = false;
		try {
			int stateCode = appContext.getPackageManager().
					getApplicationEnabledSetting("com.android.providers.downloads");
			// Below GINGERBREAD the flag stays false. Any exception, such as the provider package
			// not being installed, also yields false.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				if (stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
						stateCode != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
					isEnabled = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isEnabled;
	}

	private void openDownloadSettings() {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		
		final String packageName = "com.android.providers.downloads";
		intent.setData(Uri.parse("package:" + packageName));
		// Starting an intent that nothing can handle throws ActivityNotFoundException, so the
		// settings screen opens only when an activity matches.
		if (isIntentResolvable(intent)){
			appContext.startActivity(intent);
		}
	}

	private boolean isIntentResolvable(Intent intent) {
		PackageManager pm = appContext.getPackageManager();
		@SuppressWarnings("deprecation")
		List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	private void downloadOrInstall(String url) {

		long downloadId = PreferenceManager.getDefaultSharedPreferences(appContext)
				.getLong("extra_download_id", -1);
		// -1 is the default when no download was ever enqueued.
		if (downloadId != -1) {

			int downloadStatus = getDownloadStatus(downloadId);
			//下载成功
			if(downloadStatus == DownloadManager.STATUS_SUCCESSFUL){

				Uri downloadUri = downloadManager.getUriForDownloadedFile(downloadId);
				// If the manager gives no URI for a successful download, this call neither
				// installs nor downloads again.
				if (downloadUri != null) {

					String apkPath = getDownloadedFilePath(downloadId);
					// Reads the package name and versionCode from the APK file itself, not from
					// the installed app.
					apkInfo = apkPath == null ? null : getArchiveInfo(apkPath);

					if(isNewerVersion(apkInfo)){
						installApk(downloadUri);
					}else{
						downloadManager.remove(downloadId);
						enqueueUpdate(url);
					}
				}
			}else{
				 // Any status other than success, including -1 when no row matches the id,
				 // discards the old entry and starts a new download.
				 downloadManager.remove(downloadId);
				 enqueueUpdate(url);
			}

		}else{
			enqueueUpdate(url);
		}

	}

	private void enqueueUpdate(String url){
		long downloadId = enqueueDownload(url);
		// commit writes synchronously, so the new id is saved before this method returns.
		PreferenceManager.getDefaultSharedPreferences(appContext).edit().
				putLong("extra_download_id", downloadId).commit();
	}

	private void installApk(Uri downloadUri){

		Intent intentInstall = new Intent(Intent.ACTION_VIEW);
		intentInstall.setDataAndType(downloadUri, "application/vnd.android.package-archive");
		// NEW_TASK is needed because appContext may not be an Activity.
		intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intentInstall);
	}

	private PackageInfo getArchiveInfo(String filePath) {
		PackageManager pm = appContext.getPackageManager();
		return pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
	}

	private boolean isNewerVersion(PackageInfo info) {

		boolean isNewer = false;
		if (info != null) {

			String packageName = appContext.getPackageName();
			if (info.packageName.equals(packageName)) {

				PackageManager pm = appContext.getPackageManager();
				try {

					PackageInfo pi = pm.getPackageInfo(packageName, 0);
					// The check is strictly greater, so an APK with the same versionCode counts as
					// old and is downloaded again.
					if (info.versionCode > pi.versionCode) {
						isNewer = true;
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		return isNewer;
	}

	private int getDownloadStatus(long requestId) {
		
		//通过下载的id查找
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(requestId);
		// Stays -1 when the cursor is null or empty.
		int status = -1;
		Cursor c = downloadManager.query(query);
		if (c != null) {
			try {

				if (c.moveToFirst()) {

					status = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
				}
			} finally {
				c.close();
			}
		}
		return status;
	}

	private String getDownloadedFilePath(long requestId) {
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(requestId);
		String path = null;
		Cursor c = downloadManager.query(query);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					String localUri = c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
					if (localUri != null) {
						// COLUMN_LOCAL_URI holds a URI string, and getPath strips the scheme to
						// give a plain file path for getPackageArchiveInfo.
						path = Uri.parse(localUri).getPath();
					}
				}
			} finally {
				c.close();
			}
		}
		return path;
	}

	private long enqueueDownload(String url) {
		
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		//通知栏可见，下载完成后仍保留
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setTitle("更新");
		request.setDescription("下载完成后点击打开");
		//存储路径
		request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, "app-update.apk");
		//文件类型
		request.setMimeType("application/vnd.android.package-archive");
		return downloadManager.enqueue(request);
	}
}
