/*
 * Shows a fixed term-explanation screen that closes only through its btn_iknow button. onClick is
 * wired through the binding set in initViews, and the back key is consumed so it cannot close the
 * page.
 */
package com.jalrotro.cash.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityNounExplainBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;

public class NounExplainActivity extends BaseActivity<ActivityNounExplainBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noun_explain;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return binding.layoutToolbar;
    }
    @Override
    protected void initViews() {
        binding.setActivity(this);
        pageHelper.setTitle(false,"名词解释");

    }

    public void onClick(View v) {
        switch (v.getId()) {
            // The only way this screen finishes.
            case R.id.btn_iknow:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows back so only btn_iknow can close the screen. Every other key goes to the
        // superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }
}
