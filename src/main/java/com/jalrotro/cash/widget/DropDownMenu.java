/*
 * A vertical layout with a row of tabs on top and a content area below, where tapping a tab drops
 * that tab's popup view over the content behind a tinted mask. The constructor builds the tab bar
 * and content frame from styled attributes; setupMenu must be called next, since it creates the
 * tabs, popups, mask and listener that clicks and closeMenu use. The tab bar holds tabs at even
 * child indexes with dividers between them, and currentTabIndex stores that child index, so
 * halving it gives the tab and popup number passed to the ListenerCallback.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.menu.ListenerCallback;

import java.util.List;

public class DropDownMenu extends LinearLayout {

    // 当前点击的tab的索引
    private int currentTabIndex = -1;
    // tab的父容器
    private LinearLayout tabLayout;
    // popupView的父容器
    private FrameLayout menuContainer;
    // 中间内容的父容器
    private FrameLayout contentLayout;
    // tab之间分割线的颜色
    private int dividerColor = 0xffcccccc;
    // tab选中的文字颜色
    private int selectedTextColor = 0xff890c85;
    // tab未选中的文字颜色
    private int unselectedTextColor = 0xff858585;
    // 遮罩view
    private View maskView;
    //遮罩颜色
    private int maskColor = 0x88888888;

    /**
     * Read with getDimensionPixelSize and applied as pixels, so the default 14 means 14 px.
     */
    private int tabTextSize = 14;
    /**
     * addTab loads unselectedIconRes at once and tab state changes load both icons, so real
     * resources must come from the attributes.
     */
    private int selectedIconRes;
    private int unselectedIconRes;
    private int menuIconRes;
    private int tabBackgroundRes;
    /**
     * Set by setupMenu and called on each tab open and close with the tab number, which is the
     * child index divided by 2.
     */
    private ListenerCallback listener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // 按styleable中的属性下标读取
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DropDownMenu);
        ta.getColor(R.styleable.DropDownMenu_ddunderlineColor, 0xffcccccc);
        dividerColor = ta.getColor(R.styleable.DropDownMenu_dddividerColor, dividerColor);
        selectedTextColor = ta.getColor(R.styleable.DropDownMenu_ddtextSelectedColor, selectedTextColor);
        unselectedTextColor = ta.getColor(R.styleable.DropDownMenu_ddtextUnselectedColor, unselectedTextColor);
        int tabBarBackgroundColor = ta.getColor(R.styleable.DropDownMenu_ddmenuBackgroundColor, 0xffffffff);
        maskColor = ta.getColor(R.styleable.DropDownMenu_ddmaskColor, maskColor);
        tabTextSize = ta.getDimensionPixelSize(R.styleable.DropDownMenu_ddmenuTextSize, tabTextSize);
        selectedIconRes = ta.getResourceId(R.styleable.DropDownMenu_ddmenuSelectedIcon, selectedIconRes);
        unselectedIconRes = ta.getResourceId(R.styleable.DropDownMenu_ddmenuUnselectedIcon, unselectedIconRes);
        menuIconRes = ta.getResourceId(R.styleable.DropDownMenu_ddmenuIcon, 0);
        tabBackgroundRes = ta.getResourceId(R.styleable.DropDownMenu_ddtabBackground, 0);
        // Returns the TypedArray to the pool; nothing reads ta after this.
        ta.recycle();
        // 初始化tabView
        tabLayout = new LinearLayout(context);
        // The tab bar is a fixed 40dp tall; tabs share its width by equal weight.
        LayoutParams dropDownLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(40));
        tabLayout.setOrientation(HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setBackgroundColor(tabBarBackgroundColor);
        tabLayout.setLayoutParams(dropDownLayoutParams);
        // Child 0 is the tab bar and child 1 the content frame that setupMenu fills.
        addView(tabLayout, 0); // 添加到第0个位置

        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentLayout, 1); // 添加到第1个位置
    }

    /**
     * 初始化DropDownMenu
     */
    public void setupMenu(@NonNull List<String> tabTexts, @NonNull List<View> popupViews, @NonNull View contentView, ListenerCallback listener) {
        // Tab k opens popupViews.get(k), so both lists must be the same length.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("params not match, tabTexts.size() should be equal popupViews.size()");
        }
        this.listener = listener;
        // init tabs
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        // init content view
        contentView.setVisibility(GONE);
        // The content frame stacks content view (0), mask (1) and popup container (2); later
        // children draw on top, so the popup sits above the mask, which sits above the content.
        contentLayout.addView(contentView, 0);// 添加到第0个位置

        // init maskView
        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the tinted area outside the popup closes the menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        contentLayout.addView(maskView, 1); // 添加到第1个位置
        maskView.setVisibility(GONE);

        // init popupMenuViews
        menuContainer = new FrameLayout(getContext());
        menuContainer.setVisibility(GONE);
        contentLayout.addView(menuContainer, 2); // 添加到第2个位置
        // Each popup sits in menuContainer at its tab number; onTabClicked shows one and hides the
        // others by visibility.
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popupViews.get(i).setBackgroundColor(0xffefeff0);
            popupViews.get(i).setPadding(0, dpToPx(8), 0, dpToPx(8));
            menuContainer.addView(popupViews.get(i), i); // 添加到第i个位置
        }
    }

    /**
     * 添加tab
     */
    private void addTab(@NonNull List<String> tabTexts, int i) {
        final LinearLayout tabItem = new LinearLayout(getContext());
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        tabItem.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        tabItem.setGravity(Gravity.CENTER);
        TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setTextColor(unselectedTextColor);
        tab.setText(tabTexts.get(i));
        ImageView iv = new ImageView(getContext());
        LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(4, 0, 0, 0);
        iv.setLayoutParams(lp);
        iv.setImageDrawable(getResources().getDrawable(unselectedIconRes));

        tabItem.addView(tab);
        tabItem.addView(iv);
        // The item view is passed rather than i because onTabClicked finds the tab by identity
        // among tabLayout's children.
        tabItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(tabItem);
            }
        });
        // Tab i lands at child index 2i because a divider follows every tab but the last; e.g. 3
        // tabs give tabs at 0, 2, 4 and dividers at 1, 3.
        tabLayout.addView(tabItem); // 添加到i*2位置
        if (i < tabTexts.size() - 1) {
            View view = new View(getContext());
            // dpToPx rounds 0.5dp to at least 1 px on densities of 1 or more.
            view.setLayoutParams(new LayoutParams(dpToPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabLayout.addView(view);
        }
    }

    public void setTabText(String text) {
        // Only the open tab is relabelled; with the menu closed this does nothing.
        if (currentTabIndex != -1) {
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(currentTabIndex);
            TextView tv = (TextView) tabView.getChildAt(0);
            tv.setText(text);
        }
    }

    public void setTabClickable(boolean clickable) {
        // Stepping by 2 reaches only tabs and skips dividers.
        for (int i = 0; i < tabLayout.getChildCount(); i = i + 2) {
            View view = tabLayout.getChildAt(i);
            view.setClickable(clickable);
        }
    }

    /**
     * 关闭DropDownMenu
     */
    public void closeMenu() {
        // Does nothing when no tab is open. Only the container and mask are hidden; the open popup
        // keeps its own visibility until a later click hides it in the tab loop.
        if (currentTabIndex != -1) {
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(currentTabIndex);
            listener.onTabClosed(currentTabIndex / 2);
            ((TextView) tabView.getChildAt(0)).setTextColor(unselectedTextColor);
            ((ImageView) tabView.getChildAt(1)).setImageDrawable(getResources().getDrawable(unselectedIconRes));
            menuContainer.setVisibility(GONE);
            menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            // -1 marks the menu closed for isOpen and for the next click.
            currentTabIndex = -1;
        }
    }

    /**
     * DropDownMenu是否处于可见状态
     */
    public boolean isOpen() {
        return currentTabIndex != -1;
    }

    /**
     * 点击tab时触发
     */
    private void onTabClicked(LinearLayout v) {
        System.out.println(currentTabIndex);
        for (int i = 0; i < tabLayout.getChildCount(); i = i + 2) {
            LinearLayout tabView = (LinearLayout) tabLayout.getChildAt(i);
            // Matched by identity; every other tab is restyled, has its popup hidden and is
            // reported through onTabClosed on each click, whether or not it was open.
            if (v == tabLayout.getChildAt(i)) {
                // Clicking the open tab closes the menu.
                if (currentTabIndex == i) {
                    // 关闭菜单
                    closeMenu();
                } else {
                    listener.onTabOpened(i / 2);
                    // The container, mask and in-animations are needed only when opening from
                    // closed; switching tabs just reveals the new popup, while the loop hides the
                    // old one.
                    if (currentTabIndex == -1) {
                        // 打开菜单
                        menuContainer.setVisibility(VISIBLE);
                        menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        menuContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        menuContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    }
                    // The child index i is stored, not i / 2, so it compares directly with the
                    // loop index.
                    currentTabIndex = i;
                    ((TextView) tabView.getChildAt(0)).setTextColor(selectedTextColor);
                    ((ImageView) tabView.getChildAt(1)).setImageDrawable(getResources().getDrawable(selectedIconRes));
                }
            } else {
                listener.onTabClosed(i / 2);
                ((TextView) tabView.getChildAt(0)).setTextColor(unselectedTextColor);
                ((ImageView) tabView.getChildAt(1)).setImageDrawable(getResources().getDrawable(unselectedIconRes));
                menuContainer.getChildAt(i / 2).setVisibility(GONE);
            }
        }
    }

    /**
     * 将dp转化为px
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncation rounds to nearest; e.g. 0.5dp at density 3 is 1.5 + 0.5 = 2
        // px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5);
    }

    public void selectTab(int i) {
        // Maps a tab number to its child index 2i and acts like a tap, so selecting the open tab
        // closes it.
        onTabClicked((LinearLayout) tabLayout.getChildAt(i * 2));
    }
}
