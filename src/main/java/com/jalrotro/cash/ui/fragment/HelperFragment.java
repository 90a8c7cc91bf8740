/*
 * Builds the helper tab, which routes taps to the loan calculator screens, a support phone call
 * and an external chat client. initViews adjusts the toolbar for the status bar, binds this
 * fragment as the layout's click handler, requests the about-us data and shows a stored phone
 * number if one exists. A phone tap opens a confirmation dialog, then either asks for the call
 * permission through PermissionsActivity or dials the number currently shown.
 */
package com.jalrotro.cash.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.HelperFragmentBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseFragment;
import com.jalrotro.cash.bean.AboutUs;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.ui.PermissionsActivity;
import com.jalrotro.cash.ui.activity.CarLoanCountActivity;
import com.jalrotro.cash.ui.activity.LoanCalculateActivity;
import com.jalrotro.cash.ui.activity.LoanHouseCalculateActivity;
import com.jalrotro.cash.ui.activity.LoanInterestInquireActivity;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.jalrotro.cash.util.PermissionChecker;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Function:助手首页
 */

public class HelperFragment extends BaseFragment<HelperFragmentBinding> {

    private AboutUs aboutUs;
    /**
     * Created lazily on the first confirmed call, in the dialog callback.
     */
    private PermissionChecker permissionUtil;
    /**
     * Request code passed to PermissionsActivity when the call permission is missing.
     */
    private final static int REQUEST_CODE_CALL_PHONE = 0;
    static final String[] callPermissions = {Manifest.permission.CALL_PHONE};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_helper;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        // Same adjustment as the other tabs: after measurement, the toolbar grows by the status
        // bar height and is padded down by the same amount.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override public void run() {
                binding.toolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        pageHelper.setTitle(false, "发现");
        // Lets the layout's click bindings call onClick.
        binding.setFragment(this);

        loadAboutUs();

        // The stored "aboutTel" value replaces the layout's default number only when it is
        // non-empty; both the dialog text and callPhone read this view.
        if (!TextUtils.isEmpty(PrefsUtil.getString("aboutTel"))) {
            binding.textViewFirst.setText(PrefsUtil.getString("aboutTel"));
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dtv_loan_calculate:
                MobclickAgent.onEvent(context, "1_zs_dkjs_click");
                navigateTo(LoanCalculateActivity.class);
                break;
            case R.id.dtv_houseloan_calculate:
                MobclickAgent.onEvent(context, "1_zs_fdjs_click");
                navigateTo(LoanHouseCalculateActivity.class);
                break;
            case R.id.dtv_vehicleloan_calculate:
                MobclickAgent.onEvent(context, "1_zs_cdjs_click");
                navigateTo(CarLoanCountActivity.class);
                break;
            case R.id.dtv_loan_interest:
                MobclickAgent.onEvent(context, "1_zs_dkll_click");
                navigateTo(LoanInterestInquireActivity.class);

                break;
            case R.id.tv_phone:
                MobclickAgent.onEvent(context, "1_zs_dhkf_click");
                // The dialog shows the number currently displayed, and nothing is dialed unless
                // the user confirms.
                new AlertFragmentDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setContent("是否拨打" + binding.textViewFirst.getText().toString())
                        .setConfirmText("拨打")
                        .setConfirmListener(new AlertFragmentDialog.AlertConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (permissionUtil == null) {
                                    permissionUtil = new PermissionChecker(context);
                                }
                                // If the call permission is denied, PermissionsActivity is
                                // launched with REQUEST_CODE_CALL_PHONE and no call is placed from
                                // this tap.
                                if (permissionUtil.hasDeniedPermission(callPermissions)) {
                                    PermissionsActivity.start(HelperFragment.this.getActivity(), REQUEST_CODE_CALL_PHONE, callPermissions);
                                } else {
                                    callPhone();
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_telephone:
                //拉起QQ底层接口
                MobclickAgent.onEvent(context, "1_zs_zxkf_click");
                // The chat intent is started only when one of the two known client packages is
                // installed; otherwise a toast is shown.
                if (isQQInstalled(activity)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"));
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "您还没有安装QQ客户端", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Walks every installed package and compares names without regard to case, returning on the
     * first match; a null list gives false.
     */
    public static boolean isQQInstalled(Context context) {
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packageName = pinfo.get(i).packageName;
                if (packageName.equalsIgnoreCase("com.tencent.qqlite") || packageName.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }

            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 获取关于我们信息
     */
    private void loadAboutUs() {

        // The progress dialog is hidden in both callbacks, so it always closes when the request
        // ends.
        AlertUtil.showProgress(getActivity(), "正在获取信息...");
        bindLifecycle(ApiClient.getApi().getAboutUs("1"), new ErrorHandlingSubscriber<AboutUs>() {
            @Override
            protected void onData(final AboutUs returnData) {
                // The response is stored in aboutUs; the displayed number is not updated from it
                // here.
                aboutUs = returnData;

                AlertUtil.hideProgress();

            }

            @Override
            protected void showError(String errorMsg) {
                AlertUtil.hideProgress();
                ToastUtil.showToast(errorMsg);
            }
        });
    }

    /**
     * Dials the shown text as a "tel:" URI with ACTION_CALL, which places the call directly;
     * onConfirm calls it only after the permission check passes.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + binding.textViewFirst.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page-duration record that onPageEnd in onStop closes.
        MobclickAgent.onPageStart("助手");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("助手");
    }
}
