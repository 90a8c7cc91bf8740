/*
 * Runs the first step of password recovery. The user types a phone number, and Next is enabled
 * only at 11 or more characters. onClick checks the same rule again before asking the server about
 * the number. On success the number and a title go on to RetrievePasswordSendCodeActivity while
 * this page stays in the stack. It finishes only when a ForgetPasswordSucceedEvent arrives, which
 * the later recovery page posts after a successful reset.
 */
package com.jalrotro.cash.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.binding.RetrievePasswordBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.event.ForgetPasswordSucceedEvent;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.jalrotro.cash.widget.TextWatcherAdapter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码
 */
public class RetrievePasswordActivity extends BaseActivity<RetrievePasswordBinding> {

    /**
     * Set from the input on each Next click and passed to checkPhoneExists.
     */
    private String phone;//手机号

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {


        //获取宽高
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                //添加Padding不遮挡
                binding.toolbar.toolbar.setPadding(binding.toolbar.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.toolbar.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
        binding.toolbar.toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.global_background));
        pageHelper.setTitleWithBack("忘记密码");
        binding.setActivity(this);
        EventBus.getDefault().register(this);
        watchPhoneInput();//给手机框控件上监听
    }

    /**
     * description : 给手机框控件上监听
     */
    private void watchPhoneInput() {
        //手机框监听
        binding.userPhoneEdit.addTextChangedListener(new TextWatcherAdapter(new rx.functions.Action1() {
            @Override
            public void call(Object value) {
                updateNextButton((String) value);
            }

            // "" or 10 characters keep Next disabled, and 11 or more enable it.
            public void updateNextButton(String value) {
                if (value.isEmpty()) {
                    binding.nextButton.setEnabled(false);

                } else if (value.length() < 11) {
                    binding.nextButton.setEnabled(false);
                } else {
                    binding.nextButton.setEnabled(true);
                }
            }
        }));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next://下一步
                phone = binding.userPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    ToastUtil.showToast("请输入正确的手机号");
                } else {
                    checkPhoneExists(phone);
                }
                break;
        }
    }

    /**
     * description : 验证手机号是否存在
     */
    private void checkPhoneExists(final String phone) {
        AlertUtil.showProgress(this, "正在验证中...");
        HashMap<String, String> params = new HashMap<>();
        // isExist "2" is sent here, unlike the "1" sent at sign-up. A server error only shows a
        // toast, and the user stays on this page.
        params.put("isExist", "2");
        params.put("userPhone", phone);
        bindLifecycle(ApiClient.getApi().checkUserPhone(params), new ErrorHandlingSubscriber() {
            @Override
            protected void onData(Object data) {
                AlertUtil.hideProgress();
                Bundle bundle = new Bundle();
                bundle.putString("userPhone", phone);
                bundle.putString("title", "忘记密码");
                // This page is not finished here, so back returns to it until the recovery event
                // closes it.
                navigateTo(bundle, RetrievePasswordSendCodeActivity.class);
            }

            @Override
            protected void showError(String errorCode) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorCode);
            }
        });
    }

    /**
     * description : 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void forgetPasswordSucceed(ForgetPasswordSucceedEvent forgetPasswordSucceedEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
