/*
 * Requests a set of runtime permissions for a calling activity and reports back by result code.
 * start passes the permission array as an extra, and each onResume asks for any still denied,
 * finishing with result 0 once all are granted. A denial shows a non-cancelable dialog whose
 * buttons either exit with RESULT_EXIT or open this app's settings page. needRequest stops the
 * resume that follows the system prompt from asking again, while a later resume, such as a return
 * from settings, checks again.
 */
package com.jalrotro.cash.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.jalrotro.cash.R;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.util.PermissionChecker;

/**
 * 权限申请页面
 */
public class PermissionsActivity extends FragmentActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * Returned when the user picks exit in the denied dialog; the caller decides what that means.
     */
    public static final int RESULT_EXIT = 1;

    /**
     * Value 0, the result sent when every permission is granted; callers compare against it.
     */
    private static final int RESULT_CANCELED = 0;
    private static final String EXTRA_PERMISSIONS = "com.jalrotro.cash.permission.extra_permission";
    private static final String PACKAGE_SCHEME = "package:";


    private PermissionChecker permissionHelper;
    private boolean needRequest;

    /**
     * 跳转到请求权限页面
     *
     * @param activity
     * @param requestCode
     * @param permissions
     */
    public static void start(final Activity activity, final int requestCode, final String... permissions) {

        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // The caller receives RESULT_EXIT or 0 in onActivityResult under its own requestCode.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launching without the permissions extra is rejected at once.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }

        setContentView(R.layout.activity_permissmions);
        permissionHelper = new PermissionChecker(this);
        needRequest = true;

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRequest) {
            String[] permissions = getRequestedPermissions();
            // Asks only when permissionHelper.hasDeniedPermission reports a denial; otherwise the
            // activity finishes at once with result 0.
            if (permissionHelper.hasDeniedPermission(permissions)) {
                requestPermissions(permissions);
            } else {
                //所有权限都已经授权
                finishCancelled();
            }
        } else {
            // This is the resume right after a denial, which onRequestPermissionsResult marked
            // with false, so no request is made. Resetting to true makes the next resume, such as
            // a return from settings, check again.
            needRequest = true;
        }
    }

    /**
     * 获取请求权限中需要授权的权限
     */
    private String[] getRequestedPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    /**
     * 申请权限
     *
     * @param permissions 需要申请的权限
     */
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    /**
     * 权限申请结束时调用
     */
    private void finishCancelled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For example, results of granted and denied fail isAllGranted and show the dialog, while
        // two granted results finish with result 0.
        if (requestCode == REQUEST_CODE && isAllGranted(grantResults)) {
            //权限已申请
            needRequest = true;
            finishCancelled();
        } else {
            //一般是点了拒绝后再次进入会这样，如果权限不够的话.不能让用户进入到APP
            needRequest = false;
            showDeniedDialog();
        }
    }

    /**
     * 是否全部授权
     */
    private boolean isAllGranted(@NonNull int[] grantResults) {
        // An empty array (an interrupted request) counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showDeniedDialog() {
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setContent("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。\n最后点击两次后退按钮，即可返回");
        builder.setCancelText("退出").setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
            @Override
            public void onClick() {
                setResult(RESULT_EXIT);
                finish();
            }

        });
        builder.setConfirmText("设置").setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
            @Override
            public void onConfirm() {
                openAppSettings();
            }
        });
        // The dialog is not cancelable, so only exit or settings closes it; after settings, the
        // next onResume checks again.
        builder.setCancelable(false).show();

    }

    /**
     * 启动应用的设置
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: scheme plus this package name opens this app's details page in system
        // settings.
        Uri uri = Uri.parse(PACKAGE_SCHEME + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }
}
