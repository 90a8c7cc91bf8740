/*
 * Shows the about-us text with fixed runs set in bold, under a toolbar padded for the translucent
 * status bar. initViews sizes the toolbar after layout, binds the activity to the layout and calls
 * showAboutInfo, which styles the resource string by character offset.
 */
package com.jalrotro.cash.ui.activity;

import android.Manifest;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityAboutUsBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DisplayUtil;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    static final String[] requiredPermissions = {Manifest.permission.CALL_PHONE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.toolbarBinding;
    }

    @Override
    protected void initViews() {
        // Runs after layout so the toolbar's measured height is known. It adds the status bar
        // height to that height and pads the top by the same amount.
        binding.toolbarBinding.toolbar.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams llParams=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,binding.toolbarBinding.toolbar.getHeight()+DisplayUtil.getStatusBarHeight(context));
                binding.toolbarBinding.toolbar.setLayoutParams(llParams);
                binding.toolbarBinding.toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
            }
        });
        CommonUtil.setTranslucentStatus(this,true);

        binding.setActivity(this);
        pageHelper.setTitleWithBack("关于我们");
        showAboutInfo();
    }

    private void showAboutInfo() {
        // Spaces are stripped first, so every span offset below counts characters in the
        // space-free text. Editing the string resource or its translations shifts these ranges.
        String infos = getString(R.string.about_us_info).replace(" ","");
        SpannableStringBuilder builder = new SpannableStringBuilder(infos);

        //设置字体的粗体样式
        builder.setSpan(new StyleSpan(Typeface.BOLD), 25, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each range includes its start and excludes its end, so 29 to 32 bolds three characters.
        // An end past the text length, such as 146 on a shorter string, makes setSpan throw
        // IndexOutOfBoundsException.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 29, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 33, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new StyleSpan(Typeface.BOLD), 50, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 54, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new StyleSpan(Typeface.BOLD), 85, 87, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 85 to 87 and 87 to 90 touch, so characters 85 through 89 form one continuous bold run of
        // five.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 87, 90, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 91, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new StyleSpan(Typeface.BOLD), 139, 146, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvContent.setText(builder);
    }

    public void onClick(View v) {
        if (CommonUtil.isFastClick()) {
        }

    }
}
