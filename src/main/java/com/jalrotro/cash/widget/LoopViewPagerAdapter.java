/*
 * A pager adapter that shows one image per banner, a row of indicator dots and a timed
 * auto-advance. setBanners rebuilds the image views and dots, attaches this object as the pager's
 * adapter and page-change listener, and starts the timer when there is more than one banner. Page
 * selection moves the highlighted dot; dragging pauses the timer and any other scroll state
 * restarts it. The timer is a Handler message that moves one page every five seconds, wraps to
 * page 0 after the last page and re-posts itself until removed. Page position, itemViews index and
 * banner index are the same number.
 */
package com.jalrotro.cash.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.Banner;
import com.jalrotro.cash.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 无限轮播的ViewPagerAdapter
 */
public class LoopViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private Context context;
    private ViewPager viewPager;
    //轮播图点容器
    private LinearLayout dotContainer;
    //轮播图数据结合
    private List<Banner> banners;
    /**
     * One view per banner, in banner order; the pager adds and removes these same instances.
     */
    private LinkedList<View> itemViews = new LinkedList<>();
    //itemView占位资源
    private int placeholderRes;
    //轮播图点选中资源
    private int selectedDotRes = R.color.theme_color;
    //轮播图点非选中资源
    private int normalDotRes = R.color.black;
    //当前位置
    private int currentPosition = 1;
    //是否自动轮播
    private boolean autoScroll = true;
    private AutoScrollHandler autoScrollHandler;

    public LoopViewPagerAdapter(ViewPager viewPager, LinearLayout dotContainer) {
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.dotContainer = dotContainer;
        // Handler's no-argument constructor takes the current thread's Looper, so the adapter must
        // be built on a Looper thread such as the main one.
        autoScrollHandler = new AutoScrollHandler(this.viewPager);
    }

    /**
     * 获取轮播图数据结合
     *
     * @return 轮播图数据结合
     */
    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * 设置轮播图数据，并用此数据更新ViewPager
     *
     * @param list 轮播图数据实体类结合
     */
    public void setBanners(List<Banner> list) {
        // A null list is ignored; an empty one clears views and dots and stops the timer.
        if (null != list) {
            banners = list;
            currentPosition = 1;
            itemViews.clear();
            dotContainer.removeAllViews();
            // Removes every page-change listener on the pager, not only this one; the adapter
            // re-adds itself below.
            viewPager.clearOnPageChangeListeners();
            if (banners.size() >= 1) {
                //itemView数据
                for (int position = 0; position < banners.size(); position++) {
                    ImageView itemView = createItemView(banners.get(position));
                    itemViews.add(itemView);
                    //轮播图点
                    ImageView dot = new ImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            DensityUtil.dpToPx(context, 8), DensityUtil.dpToPx(context, 8));
                    // Dot 0 starts selected to match currentPosition 1; the others get a 5dp left
                    // gap.
                    if (position == 0) {
                        dot.setBackgroundResource(selectedDotRes);
                        dot.setAlpha(0.8f);
                    } else {
                        lp.setMargins(DensityUtil.dpToPx(context, 5), 0, 0, 0);
                        dot.setBackgroundResource(normalDotRes);
                        dot.setAlpha(0.4f);
                    }
                    dot.setLayoutParams(lp);
                    dotContainer.addView(dot);
                }
            }
            // The adapter is set once; later calls rely on notifyDataSetChanged, where
            // getItemPosition reports the discarded views as POSITION_NONE.
            if (viewPager.getAdapter() == null) {
                //设置轮播图适配器
                viewPager.setAdapter(this);
            }
            notifyDataSetChanged();
            if (banners.size() >= 1) {
                //设置轮播图当前显示项
                viewPager.setCurrentItem(0);
                // Listeners were cleared above, so the jump to page 0 does not reach
                // onPageSelected.
                viewPager.addOnPageChangeListener(this);
                //设置轮播图预加载Item数
                viewPager.setOffscreenPageLimit(3);
                //设置itemView之间的间距
                viewPager.setPageMargin(20);
                //如果轮播图数据为1个则不自动轮播，反之则自动轮播
                setAutoScroll(banners.size() > 1);
            } else {
                stopAutoScroll();
            }
        }
    }

    /**
     * 创建轮播图的ItemView
     *
     * @param banner 轮播图的数据实体
     * @return ItemView
     */
    private ImageView createItemView(final Banner banner) {
        final ImageView itemView = new ImageView(context);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A URL takes precedence over a resource id, and with neither the view stays blank.
        // placeholderRes shows only when loading fails and is read here, so set it before
        // setBanners.
        if (banner.getUrl() != null) {
            Glide.with(context).load(banner.getUrl()).error(placeholderRes).into(itemView);
        } else if (banner.getResId() > 0) {
            Glide.with(context).load(banner.getResId()).error(placeholderRes).into(itemView);
        }
        return itemView;
    }

    /**
     * 设置轮播图ItemView的占位图
     *
     * @param placeholderRes 占位图的ResId
     */
    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /**
     * 设置轮播图点的资源ID
     *
     * @param selectedDotRes   选中资源ID
     * @param unselectedDotRes 非选中资源ID
     */
    public void setDotResources(int selectedDotRes, int unselectedDotRes) {
        this.selectedDotRes = selectedDotRes;
        this.normalDotRes = unselectedDotRes;
        for (int i = 0; i < dotContainer.getChildCount(); i++) {
            // Existing dots are repainted with the new resources at once, as well as storing them
            // for later switches.
            if (viewPager.getCurrentItem() == i + 1) {
                dotContainer.getChildAt(i).setBackgroundResource(selectedDotRes);
                dotContainer.getChildAt(i).setAlpha(0.8f);
            } else {
                dotContainer.getChildAt(i).setBackgroundResource(unselectedDotRes);
                dotContainer.getChildAt(i).setAlpha(0.4f);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Call after setBanners. Only the views present now get listeners, and setBanners replaces
     * them. position is the banner index.
     */
    public void setItemOnclickListener(final OnItemClickListener listener) {
        if (null != itemViews && itemViews.size() > 0) {
            for (int i = 0; i < itemViews.size(); i++) {
                // Copied into a final local so each listener keeps its own banner index.
                final int position=i;
                itemViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onItemClick(itemViews.get(position),position);
                    }
                });
            }
        }
    }

    @Override
    public int getCount() {
        // Page count equals banner count; there are no extra pages for wrapping.
        return itemViews == null ? 0 : itemViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reuses the cached view; destroyItem detaches it again when the pager releases the page.
        View view = itemViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = itemViews.indexOf(object);
        // Views still in itemViews keep their index; anything else gets POSITION_NONE, so
        // notifyDataSetChanged removes it.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //如果当前是最后一个itemView，滑动停止的时候就重新设置当前显示item到开始itemView
        if (positionOffset == 0 && positionOffsetPixels == 0 && itemViews.size() > 1) {
            // Acts only once scrolling has settled exactly on a page; a position past the last
            // banner is reset to page 0 without animation.
            if (position >= banners.size()) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Page position selects dot position; currentPosition stays 1-based.
        if (itemViews.size() > 1) {
            if (position >= 0 && position < banners.size()) {
                if (currentPosition != position + 1) {
                    switchDot(currentPosition - 1, position);
                    currentPosition = position + 1;
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (itemViews.size() > 1) {
            if (autoScroll) {
                // Auto-scroll pauses while the user drags. Any other state
                // restarts it, so the full delay counts from the release.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoScroll();
                } else {
                    startAutoScroll();
                }
            }
        }
    }
    
    private void switchDot(int oldPosition, int newPosition) {
        // Arguments are dot indexes; selected dots use alpha 0.8 and the others 0.4, the same
        // values setBanners starts with.
        dotContainer.getChildAt(oldPosition).setBackgroundResource(normalDotRes);
        dotContainer.getChildAt(oldPosition).setAlpha(0.4f);
        dotContainer.getChildAt(newPosition).setBackgroundResource(selectedDotRes);
        dotContainer.getChildAt(newPosition).setAlpha(0.8f);
    }

    /**
     * 设置是否自动轮播
     *
     * @param autoScroll true/自动轮播；false/不自动轮播
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (autoScroll) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    /**
     * 开始自动轮播
     */
    private void startAutoScroll() {
        if (autoScroll) {
            // Removing the pending message first keeps a single one queued, so repeated calls
            // restart the five-second wait instead of stacking moves.
            stopAutoScroll();
            autoScrollHandler.sendEmptyMessageDelayed(AutoScrollHandler.SCROLL_MESSAGE, AutoScrollHandler.scrollDelay);
        }
    }

    /**
     * 暂停自动轮播
     */
    private void stopAutoScroll() {
        if (autoScrollHandler.hasMessages(AutoScrollHandler.SCROLL_MESSAGE)) {
            autoScrollHandler.removeMessages(AutoScrollHandler.SCROLL_MESSAGE);
        }
    }

    /**
     * 自动轮播Handler
     */
    private static class AutoScrollHandler extends Handler {
        public static final int SCROLL_MESSAGE = 0;
        /**
         * Milliseconds between automatic page moves.
         */
        private static long scrollDelay = 5000;
        private ViewPager pager;

        public AutoScrollHandler(ViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_MESSAGE:
                    int currentItem = pager.getCurrentItem();
                    // After the last adapter page, scrolling wraps to page 0.
                    if (currentItem < pager.getAdapter().getCount() - 1) {
                        currentItem++;
                    } else {
                        currentItem = 0;
                    }
                    pager.setCurrentItem(currentItem);
                    // Re-posting keeps the cycle running until stopAutoScroll removes the message.
                    sendEmptyMessageDelayed(SCROLL_MESSAGE, scrollDelay);
                    break;
            }
        }
    }
}
