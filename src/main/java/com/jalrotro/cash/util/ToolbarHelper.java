/*
 * Sets up an activity's toolbar from its binding. The constructor installs the toolbar as the
 * support action bar and turns off the built-in title so that titleText shows it instead. setTitle
 * optionally adds a back arrow that finishes the activity, and setTitleWithAction adds a
 * right-hand text button with its own listener.
 */
package com.jalrotro.cash.util;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.LayoutToolbarBinding;

public class ToolbarHelper {

    private AppCompatActivity activity;
    private LayoutToolbarBinding binding;

    public ToolbarHelper(AppCompatActivity activity, LayoutToolbarBinding binding) {
        // With a null binding, nothing is set up and both fields stay null, so any later setTitle
        // call throws NullPointerException.
        if (binding != null) {
            this.binding = binding;
            this.activity = activity;
            activity.setSupportActionBar(binding.toolbar);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * 设置标题头部
     *
     * @param showLeft 是否显示返回箭头
     * @param title    标题
     */
    public void setTitle(boolean showLeft, String title) {
        binding.titleText.setText(title);
        // When showLeft is false, the left image and its listener are left as they were, not
        // cleared.
        if (showLeft) {
            binding.leftImage.setImageResource(R.mipmap.left_blue_arrow);
            binding.leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    /**
     * 设置带返回箭头的标题
     */
    public void setTitleWithBack(String title) {
        setTitle(true, title);
    }

    /**
     * 带有右侧文字按钮的头部
     */
    public void setTitleWithAction(String title, String action, View.OnClickListener listener) {
        setTitle(true, title);
        binding.rightText.setText(action);
        binding.rightText.setOnClickListener(listener);
    }


}
