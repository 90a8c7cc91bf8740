/*
 * Hosts MessageListFragment in fl_message_list under the "消息中心" title, and extends the toolbar
 * behind the translucent status bar. The fragment does all the list work; the activity only sizes
 * the toolbar and places the fragment.
 */
package com.jalrotro.cash.ui.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityMessageCenterBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.ui.fragment.MessageListFragment;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;

public class MessageCenterActivity extends BaseActivity<ActivityMessageCenterBinding>{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.layoutToolbar;
    }

    @Override
    protected void initViews() {
        // Posted so getHeight returns the laid-out height. The toolbar grows by the status bar
        // height, and its top padding moves the content below the status bar.
        binding.layoutToolbar.toolbar.post(new Runnable() {
            @Override
            public void run() {
                binding.layoutToolbar.toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, binding.layoutToolbar.toolbar.getHeight() + DisplayUtil.getStatusBarHeight(context)));
                // Keeps the existing left and right padding and replaces only the top and bottom
                // values.
                binding.layoutToolbar.toolbar.setPadding(binding.layoutToolbar.toolbar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(context), binding.layoutToolbar.toolbar.getPaddingRight(), 0);
            }
        });
        CommonUtil.setTranslucentStatus(this,true);
        pageHelper.setTitleWithBack("消息中心");
        MessageListFragment fragment = new MessageListFragment();
        // replace is used, so on recreation a new fragment replaces the one the FragmentManager
        // restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_message_list, fragment).commit();
    }

}
