/*
 * Feedback screen where the user types a message and submits it to submitAdvice, or taps the phone
 * row to call the number shown. initViews sets up the translucent toolbar, the phone number to
 * display and a live counter of 200 minus the text length. onClick handles both the submit button
 * and the phone row, and the activity is handed to the binding. A call goes through a confirm
 * dialog and then the permissions listed by AboutUsActivity before callPhone reads the number back
 * from the text view and dials it.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.base.PermissionCallback;
import com.jalrotro.cash.binding.FeedbackBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackBinding> {  //意见反馈

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // Posted so it runs after layout, when getHeight returns the measured height. The toolbar
        // grows by the status-bar height and takes that height as top padding, so its contents sit
        // below the translucent status bar. For example, a 150 px toolbar under a 60 px status bar
        // becomes 210 px high with 60 px of top padding.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() { // extend the toolbar below the status bar
                // The LayoutParams class has to suit the toolbar's parent in this screen's layout;
                // HelpActivity uses RelativeLayout params for the same job.
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(binding.toolbar.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.toolbar.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        binding.setActivity(this);
        pageHelper.setTitleWithBack("意见反馈");
        // The layout's default number stays unless the stored aboutTel preference is non-empty,
        // and callPhone later dials whatever this view shows.
        if (!TextUtils.isEmpty(PrefsUtil.getString("aboutTel")))
            binding.companyPhoneText.setText(PrefsUtil.getString("aboutTel"));
        binding.contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed from the whole edit text on every change rather than from the count
                // arguments. For example, 37 typed characters display 163.
                binding.sizeText.setText(200 - binding.contentEdit.getText().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClick(View view) {
        // Clicks for which isFastClick returns true are dropped entirely.
        if (!CommonUtil.isFastClick()) {
            if (view.equals(binding.submitButton)) {
                // Only an empty string is rejected, so whitespace-only text is still submitted.
                if (TextUtils.isEmpty(binding.contentEdit.getText().toString())) {
                    ToastUtil.showToastResId(R.string.input_commit_content);
                } else {
                    AlertUtil.showProgress(this, "正在提交...");
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content", binding.contentEdit.getText().toString());
                    // bindLifecycle ties the request to this activity. Both callbacks hide the
                    // progress dialog shown above, and only success closes the screen, so after an
                    // error the typed text stays for another try.
                    bindLifecycle(ApiClient.getApi().submitAdvice(params), new ErrorHandlingSubscriber() {
                        @Override
                        protected void onData(Object data) {
                            AlertUtil.hideProgress();
                            ToastUtil.showToast("提交反馈成功");
                            finish();
                        }

                        @Override
                        protected void showError(String message) {
                            AlertUtil.hideProgress();
                            ToastUtil.showToast(message);
                        }
                    });
                }
            } else if (view.equals(binding.clickableLayout)) {
                new AlertFragmentDialog.Builder(this).
                        setTitle("温馨提示").
                        setContent("是否拨打" + binding.companyPhoneText.getText().toString()).
                        setConfirmText("拨打").
                        setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Reuses the permission list declared by AboutUsActivity. An
                                // ordinary denial does nothing and the user can tap again, while a
                                // never-ask denial shows the permission-denied dialog.
                                checkPermissions(AboutUsActivity.requiredPermissions, new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted() {
                                        callPhone();
                                    }

                                    @Override
                                    public void onPermissionsDenied(List<String> deniedList, boolean isNeverAsk) {
                                        if (isNeverAsk)
                                            showPermissionDeniedDialog("拨号权限已被禁止", false);
                                    }
                                });

                            }
                        })
                        .show();
            }
        }
    }

    private void callPhone() {
        try {
            // ACTION_CALL places the call directly instead of opening the dialer, so it depends on
            // the permission granted above. Any exception while starting it is caught and only
            // printed.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + binding.companyPhoneText.getText().toString());
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
