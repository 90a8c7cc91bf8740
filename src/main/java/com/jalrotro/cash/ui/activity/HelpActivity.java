/*
 * Help screen with a translucent toolbar and a customer-chat row. Tapping that row opens a chat
 * deep link if one of two listed chat client packages is installed, and otherwise shows a toast.
 * Every accepted click, matched or not, is reported to MobclickAgent under one event id with a map
 * naming the item. onResume and onStop bracket the page for the same analytics.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalrotro.cash.R;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.binding.HelpBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpActivity extends BaseActivity<HelpBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbar;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initTitle();
        initBinding();
    }

    private void initTitle() {
        pageHelper.setTitle(true, "帮助");
    }

    private void initBinding() {
        binding.setActivity(this);
    }

    private void initToolbar() {
        // Runs after layout so the measured height is available. The toolbar becomes taller by the
        // status-bar height and is padded at the top by it, with left and right padding reset to
        // 0.
        binding.toolbar.toolbar.post(new Runnable() {
            @Override
            public void run() { // extend the toolbar below the status bar
                binding.toolbar.toolbar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.toolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                binding.toolbar.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this, true);
    }

    public void onClick(View view) {
        if (!CommonUtil.isFastClick()) {
            // The map stays empty when the view id matches no case, and the event below is still
            // sent with it.
            Map<String, String> map = new HashMap<>();
            switch (view.getId()) {
                case R.id.rl_service_qq:
                    map.put("item_modular_帮助", "qq客服");
                    // The package check guards the startActivity call; with neither package
                    // installed, only the toast appears.
                    if (isQQInstalled(activity))
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                    else
                        Toast.makeText(this, "您还没有安装QQ客户端", Toast.LENGTH_SHORT)
                                .show();
                    break;
            }

            MobclickAgent.onEvent(context, "SYJ_PERSONCENTERY_ITEM", map);

        }

    }

    /**
     * Walks every installed package, fetched with flags 0, and stops at the first whose name
     * matches either listed package, ignoring case. A null list or no match returns false.
     */
    public static boolean isQQInstalled(Context ctx) {
        boolean result = false;
        final PackageManager packageManager = ctx.getPackageManager();
        final List<PackageInfo> pinfo = packageManager
                .getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                final String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onStop rather than onPause, so the
        // tracked span lasts until the screen is no longer visible.
        MobclickAgent.onPageStart("帮助");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("帮助");
    }

}
