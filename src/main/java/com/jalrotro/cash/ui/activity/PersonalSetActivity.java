/*
 * Lets the user edit a nickname and avatar, then uploads both as one multipart form. The saved
 * nickname and avatar URL are read from preferences into the form. Tapping the avatar row checks
 * camera and storage permissions, and a bottom picker then opens the gallery or the camera, both
 * aimed at a fresh timestamped JPEG reached through a FileProvider URI. onActivityResult copies a
 * picked image into that file, crops either source to 240 by 240, compresses the crop in place and
 * keeps it in croppedFile. The toolbar save button sends the nickname plus croppedFile, if set; on
 * success it clears croppedFile and deletes the temp photo.
 */
package com.jalrotro.cash.ui.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.PermissionCallback;
import com.jalrotro.cash.binding.ActivityPersonalSetBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ImageLoader;
import com.jalrotro.cash.util.PopupUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.util.image.ImageCompressor;
import com.jalrotro.cash.util.image.ImageCropper;
import com.jalrotro.cash.util.image.ImageFileUtils;
import com.jalrotro.cash.util.image.PathUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.functions.Action1;

public class PersonalSetActivity extends BaseActivity<ActivityPersonalSetBinding> {

    /**
     * Last nickname known to be saved: loaded from preferences and replaced only after a
     * successful upload, so the save button can tell whether the field changed.
     */
    private String nickName;
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    /**
     * Compressed, cropped avatar waiting for upload; null means no new avatar has been chosen
     * since the last successful save.
     */
    private File croppedFile;
    /**
     * Absolute path of the temp JPEG that the gallery copy, crop and compress steps all share;
     * launchImageSource sets a new one for every pick.
     */
    private String photoPath;
    /**
     * FileProvider URI for the same file as photoPath, handed to the camera, the gallery and the
     * cropper.
     */
    private Uri photoUri;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_set;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initViews() {
        adjustStatusBarPadding();
        initTitle();
        initBinding();
        loadSavedProfile();
    }

    private void loadSavedProfile() {
        nickName = PrefsUtil.getString("nickName");
        String imgUrl = PrefsUtil.getString("avatarUrl");
        binding.editText.setText(nickName);
        // Puts the cursor after the last character, so typing continues the existing nickname.
        binding.editText.setSelection(binding.editText.getText().toString().length());
        ImageLoader.loadAvatar(this, imgUrl, binding.avatarImage);
    }


    private void initTitle() {
        pageHelper.setTitle(true, "个人设置");
        initSaveButton();
    }

    private void initSaveButton() {
        binding.toolbarBinding.rightText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
        binding.toolbarBinding.rightText.setVisibility(View.VISIBLE);
        binding.toolbarBinding.rightText.setText("保存");
        binding.toolbarBinding.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newNickName = binding.editText.getText().toString().trim();
                // The unchanged check runs before the empty check. With a stored nickname of ""
                // and an empty field and no new avatar, the user sees the no-change toast, not the
                // empty-name toast; with a new avatar, the empty-name toast blocks the save.
                if (TextUtils.equals(nickName, newNickName) && croppedFile == null) {
                    ToastUtil.showToast("您没有更改信息！");
                } else if (TextUtils.isEmpty(newNickName)) {
                    ToastUtil.showToast("昵称不能为空！");
                } else {
                    // croppedFile is null here when only the nickname changed, and saveProfile
                    // then sends no file part.
                    saveProfile(newNickName, croppedFile);
                }
            }
        });


    }


    private void initBinding() {
        binding.setActivity(this);

    }

    private void adjustStatusBarPadding() {
        // Posted so it runs after layout, when getHeight returns the measured toolbar height. The
        // toolbar grows by the status bar height and is padded down by the same amount, so its
        // content sits below the translucent status bar.
        binding.toolbarBinding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbarBinding.toolbar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbarBinding.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbarBinding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
    }

    public void onClick(View v) {

        // Rapid repeat taps are dropped before any analytics or permission work.
        if (CommonUtil.isFastClick()) {
            return;
        }
        // Filled for the clicked view and sent as one analytics event; for an id outside both
        // cases the map goes out empty.
        Map<String, String> map = new HashMap<>();
        switch (v.getId()) {
            case R.id.rl_avatar:
                map.put("item_modular_个人设置", "头像");
                // The result arrives in permissionCallback, and only a full grant opens the avatar
                // picker.
                checkPermissions(permissions, permissionCallback);
                break;
            case R.id.et_nickname:
                map.put("item_modular_个人设置", "昵称");
                break;

        }
        MobclickAgent.onEvent(context, "SYJ_DISCOVER_ITEM", map);


    }


    /**
     * Requested together before any image source is opened.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public void onPermissionsGranted() {
            showAvatarPicker();
        }

        @Override
        public void onPermissionsDenied(List<String> deniedPermissions, boolean hasAllowNoMorePrompt) {
            // When the system may still prompt, the confirm button re-runs the permission check;
            // otherwise it opens the app's system settings page. Both dialogs are non-cancelable,
            // and their cancel button closes this screen.
            if (!hasAllowNoMorePrompt) {
                new AlertFragmentDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                PersonalSetActivity.this.finish();
                            }
                        }).
                        setContent("为了能正常使用应用，请授予所需权限")
                        .setConfirmText("授权")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                checkPermissions(permissions, permissionCallback);
                            }
                        }).setCancelable(false).show();

            } else {
                new AlertFragmentDialog.Builder(activity)
                        .setTitle("温馨提示")
                        .setCancelText("退出")
                        .setCancelListener(new AlertFragmentDialog.OnConfirmListener() {
                            @Override
                            public void onClick() {
                                PersonalSetActivity.this.finish();
                            }
                        }).
                        setContent("当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。\n最后点击两次后退按钮" + "，即可返回").setConfirmText("设置")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 启动Android自带方法进入系统权限设置页面
                                Intent intent = new Intent(
                                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // The package: URI selects this app's own details page.
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).setCancelable(false).show();
            }

        }

    };


    /**
     * 显示底部选择弹窗
     */
    private void showAvatarPicker() {
        PopupUtil.showPhotoPicker(this, binding.shadowView, new Action1<Integer>() {
            @Override
            public void call(Integer choice) {
                // 2 为取消
                if (choice.intValue() != 2) {
                    // Choice 0 goes to the gallery and 1 to the camera; any other non-cancel value
                    // only creates the temp file and URI.
                    launchImageSource(choice);
                }
            }
        });
    }

    private void launchImageSource(Integer choice) {
        // The temp photo lives under external storage, and the directory is created if it is
        // missing.
        File file = new File(Environment.getExternalStorageDirectory(), "");
        if (!file.exists())
            file.mkdirs();
        // The prefix t plus the current milliseconds gives each pick its own file name.
        File photoFile = new File(file, "t" + System.currentTimeMillis() + ".jpg");
        photoPath = photoFile.getAbsolutePath();
        Log.i("LOG_CAT", "==" + photoPath);
        // The authority must match a declared FileProvider, or getUriForFile throws.
        photoUri = FileProvider.getUriForFile(this, "com.jalrotro.cash.provider", photoFile);
        Log.i("LOG_CAT", "==" + photoUri.toString());
        if (choice.intValue() == 0) {
            openGallery();
        } else if (choice.intValue() == 1) {
            openCamera();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent imageIntent = new Intent(Intent.ACTION_PICK);
        // These grants let the receiving app read and write photoUri.
        imageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        imageIntent.setType("image/*");
        // resolveActivity returns null when no app handles the intent; starting it anyway would
        // throw ActivityNotFoundException, so a toast is shown instead.
        if (imageIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(imageIntent, REQUEST_PICK_IMAGE);
        } else {
            Toast.makeText(this, "未找到图片查看器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
        } else {
            Toast.makeText(this, "未找到相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results are handled: a gallery pick, a camera capture and a finished crop. Any
        // cancelled or unmatched result is ignored.
        if (REQUEST_PICK_IMAGE == requestCode && data != null && resultCode == RESULT_OK) {
            final Uri sourceUri = data.getData();

            if (sourceUri != null) {
                //指定了图片文件路径
                String path = getRealPathFromUri(sourceUri);
                // The picked image is resolved to a file path and copied into the temp file, so
                // the cropper always works on photoUri, the same as in the camera case.
                ImageFileUtils.copyFile(path, photoPath);
                ImageCropper.startCrop(this, photoUri, 240, 240);
            } else {
                Toast.makeText(getApplicationContext(), "没有选择文件", Toast.LENGTH_SHORT).show();
            }

        } else if (REQUEST_IMAGE_CAPTURE == requestCode && resultCode == RESULT_OK) {
            Uri fileUri = photoUri;
            // The camera already wrote to photoUri through EXTRA_OUTPUT, so the returned intent is
            // not read.
            ImageCropper.startCrop(this, fileUri, 240, 240);
        } else if (ImageCropper.REQUEST_CROP == requestCode && data != null && resultCode == RESULT_OK) {//裁剪成功
            //压缩截取后的图片
            String path = ImageCompressor.compress(photoPath, photoPath, 30);
            // croppedFile points at the path that compress returns, and this is the file
            // saveProfile uploads.
            croppedFile = new File(path);
            // The preview changes only when the compressed file exists.
            if (croppedFile.exists()) {
                //显示图片
                ImageLoader.loadAvatarFile(activity, croppedFile, binding.avatarImage);
            }
        }

    }

    private String getRealPathFromUri(Uri uri) {
        return PathUtil.getPath(this, uri);
    }


    /**
     * 保存个人信息
     */
    private void saveProfile(final String nickName, File croppedFile) {
        // The progress dialog is hidden in both onData and showError.
        AlertUtil.showProgress(this, "正在保存...");
        MultipartBody.Builder param = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The nickname is always sent; the avatar part is added only when a new image exists.
        param.addFormDataPart("nickName", nickName);
        if (croppedFile != null) {
            //构建要上传的文件
            param.addFormDataPart("avatarImgFile", croppedFile.getName(), RequestBody.create(MediaType.parse("image/*"), croppedFile));
        }
        MultipartBody body = param.build();
        bindLifecycle(ApiClient.getApi().updatePersonSetting(body), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object t) {
                AlertUtil.hideProgress();
                ToastUtil.showToast("保存成功");
                // Making the sent nickname the new baseline and clearing croppedFile means a
                // second save without edits shows the no-change toast.
                PersonalSetActivity.this.nickName = nickName;
                PersonalSetActivity.this.croppedFile = null;
                // photoPath is empty or null when no image was picked, so nothing is deleted then.
                if (!TextUtils.isEmpty(photoPath)) {
                    File file = new File(photoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            @Override
            protected void showError(String msg) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * 刷新图库
     */
    private void scanImageToGallery(String imgPath) {
        // Inserts the image into MediaStore, turns the returned content URI back into a file path,
        // and asks the media scanner to index that path.
        File file = new File(imgPath);
        try {
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            MediaScannerConnection.scanFile(this, new String[]{resolveImagePath(this, Uri.parse(url))}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String paramAnonymousString, Uri paramAnonymousUri) {
                    Log.i("LOG_CAT", "onScanCompleted");
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a file path for a URI. No scheme or the file scheme uses the URI path directly, and
     * the content scheme reads the DATA column of the first row. Any other scheme, a null URI, an
     * empty cursor or a missing column gives null.
     */
    private String resolveImagePath(Context context, Uri uri) {
        String path = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whenever the query returned one, whether or not a row
                    // was read.
                    cursor.close();
                }
            }
        }
        return path;
    }

}
