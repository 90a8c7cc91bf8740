/*
 * Builds a vertical view with a row of equal-width text tabs above a frame that holds one Fragment
 * per tab. setup must run before addTab, because addTab uses the strip and frame that setup
 * creates. addTab records the tab and picks up any fragment the FragmentManager restored under the
 * tab's tag. setCurrentTab creates a tab's fragment on its first selection and hides the previous
 * one in the same transaction.
 */
package com.jalrotro.cash.base.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页容器：上面一排标签，下面显示当前标签的 Fragment。
 * 用法：setup(1)，依次 addTab(Fragment 类, 参数)，再 setCurrentTab(下标)。标签文字取布局的
 * android:entries（字符串数组），没有时按添加顺序编号。
 */
public class FragmentHostTabGroup extends LinearLayout {

    private LinearLayout tabStrip;
    private FrameLayout container;
    /**
     * tabClasses, tabArgs and fragments grow together only in addTab, so index i names the same
     * tab in each. A null entry in fragments means that tab's fragment is not created yet.
     */
    private List<Class<? extends Fragment>> tabClasses = new ArrayList<>();
    private List<Bundle> tabArgs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int currentTab = -1;
    private CharSequence[] labels;

    public FragmentHostTabGroup(Context context) {
        super(context);
    }

    public FragmentHostTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only android:entries; when the attribute is absent getTextArray returns null and
        // the tabs fall back to numbers.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        labels = array.getTextArray(0);
        array.recycle();
    }

    /**
     * 建立标签栏和内容区。style 为标签样式，调用处都传 1（文字标签在内容上方）。
     */
    public void setup(int style) {
        setOrientation(VERTICAL);
        tabStrip = new LinearLayout(getContext());
        tabStrip.setOrientation(HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(getContext());
        container.setId(View.generateViewId());
        // Height 0 with weight 1 gives the frame all the height left under the tab strip.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void addTab(Class<? extends Fragment> fragmentClass, Bundle args) {
        final int index = tabClasses.size();
        tabClasses.add(fragmentClass);
        tabArgs.add(args);
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        Fragment restored = manager.findFragmentByTag(tabTag(index));
        fragments.add(restored);
        if (restored != null) {
            // A restored fragment's id is the id of the container it was attached to, so the frame
            // takes that id and later adds land in the same place.
            container.setId(restored.getId());
            if (!restored.isHidden()) {
                // Restored fragments start hidden; setCurrentTab shows whichever one gets
                // selected.
                manager.beginTransaction().hide(restored).commit();
            }
        }

        TextView tab = new TextView(getContext());
        // With entries, tab 0 shows the first entry, and entries needs at least as many items as
        // there are tabs; without entries, tab 0 shows "1".
        tab.setText(labels != null ? labels[index] : String.valueOf(index + 1));
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(0xff666666);
        // 12dp converted to pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, padding, 0, padding);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        tabStrip.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setCurrentTab(int index) {
        // Reselecting the current tab returns early, so no empty transaction is committed;
        // currentTab starts at -1, so the first call always proceeds.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments.get(currentTab));
            ((TextView) tabStrip.getChildAt(currentTab)).setTextColor(0xff666666);
        }
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = Fragment.instantiate(getContext(), tabClasses.get(index).getName(), tabArgs.get(index));
            fragments.set(index, fragment);
            transaction.add(container.getId(), fragment, tabTag(index));
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        ((TextView) tabStrip.getChildAt(index)).setTextColor(0xff3f8af5);
        currentTab = index;
    }

    private String tabTag(int index) {
        return getClass().getName() + ":" + getId() + ":" + index;
    }
}
