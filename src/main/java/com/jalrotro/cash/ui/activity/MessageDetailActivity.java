/*
 * Shows one message, taking its id from the intent extra "id" and fetching it with
 * getMessageDetail. The result is handed to the layout through binding.setMessage, so the screen
 * shows nothing from the message until the request succeeds. A progress dialog covers the request
 * and is hidden in both the success and error callbacks. Errors show only a toast, with no retry.
 * The toolbar is extended behind the translucent status bar the same way as in the other screens.
 */
package com.jalrotro.cash.ui.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityMessageDetailBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.MessageDetail;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;

public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding>{

    /**
     * Set in initViews before loadMessageDetail reads it.
     */
    private String messageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected void initViews() {
        binding.layoutToolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.layoutToolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.layoutToolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                // Keeps the left and right padding; only the top gains the status bar height.
                binding.layoutToolbar.toolbar.setPadding(binding.layoutToolbar.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.layoutToolbar.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this,true);
        pageHelper.setTitleWithBack("消息详情");
        // Null when the extra is absent; the value is passed to the API as is.
        messageId = getIntent().getStringExtra("id");
        // Must run after messageId is assigned, since the request reads the field.
        loadMessageDetail();
    }
    /**
     * 获取消息详情并显示
     */
    private void loadMessageDetail() {
        AlertUtil.showProgress(context, "正在获取消息详情...");
        bindLifecycle(ApiClient.getApi().getMessageDetail(messageId),
                new ErrorHandlingSubscriber<MessageDetail>() {
                    @Override
                    protected void onData(MessageDetail messageDetail) {
                        AlertUtil.hideProgress();
                        // Until this call the bound message is unset, so the layout's data binding
                        // fills the views only after a successful load.
                        binding.setMessage(messageDetail);
                    }

                    @Override
                    protected void showError(String msg) {
                        AlertUtil.hideProgress();
                        // On failure the progress dialog closes and the screen stays open with the
                        // error shown as a toast.
                        ToastUtil.showToast(msg);
                    }
                });
    }
}
