/*
 * Shows a share board and gates it behind a runtime permission check. A click on the share button
 * opens the board at once when every entry of permissions is already granted; otherwise it asks
 * for them with request code initFlag, and the response reaches onRequestPermissionsResult, which
 * opens the board. openShareBoard builds a web card with a title, a description and a scaled logo
 * thumbnail, and hands it to the Umeng share SDK with shareListener as the callback.
 * onActivityResult passes results on to that SDK so it can complete the share flow.
 */
package com.jalrotro.cash.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityTestBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class TestActivity extends BaseActivity<ActivityTestBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    /**
     * Request code that ties the permission request in onClick to its response. The same field is
     * the case label in onRequestPermissionsResult, so it must stay a compile-time constant.
     */
    private final int initFlag = 1;
          /**
           * Permissions that are checked and requested as one group. The share board opens
           * directly from onClick only when all of them are held.
           */
          String[] permissions =
                             {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                     Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                                     Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                     Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                                     Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                                     Manifest.permission.WRITE_APN_SETTINGS};

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_share:
                if (CommonUtil.hasPermissions(activity, permissions)){
                    openShareBoard();
                }else {
                    // requestPermissions is called only on API 23 and up; below that, this branch
                    // does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ActivityCompat.requestPermissions(this, permissions, initFlag);
                    }
                }
                break;
        }
    }

    /**
     * 处理请求权限的响应
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 请求权限结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the request made with initFlag is handled here; other request codes fall
            // through without action.
            case initFlag:
                openShareBoard();
                break;
        }
    }

    /**
     * 分享内容
     */
    private void openShareBoard() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setIndicatorVisibility(false);

        UMImage thumb=new UMImage(activity, R.mipmap.icon_logo);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        UMWeb web=new UMWeb("http://www.baidu.com/");//连接地址
        web.setTitle("This is music title");//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription("示例分享");//描述

        // The board lists only the five platforms given to setDisplayList and hides its page
        // indicator through config. Each outcome is reported to shareListener.
        new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(shareListener)
                .open(config);
    }

    /**
     * Turns each share outcome into a long toast. onStart does nothing, and onError appends the
     * throwable's message to the failure text.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(TestActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(TestActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(TestActivity.this,"取消了",Toast.LENGTH_LONG).show();

        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK needs the results of activities started for the target platform to complete a
        // share that began here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
