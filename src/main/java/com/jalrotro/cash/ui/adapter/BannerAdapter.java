/*
 * Feeds a NestedViewPager with banner images that wrap around. With two or more banners it reports
 * two extra pages, maps each page to a banner by modulo, and finishUpdate jumps from an end page
 * to the inner page showing the same banner. A Handler advances one page per delayed message
 * between startAutoScroll and stopAutoScroll. Clicks report the banner index to clickCallback.
 */
package com.jalrotro.cash.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.bean.Banner;
import com.jalrotro.cash.util.ImageLoader;
import com.jalrotro.cash.widget.FixedDurationScroller;
import com.jalrotro.cash.widget.NestedViewPager;
import rx.functions.Action1;

import java.lang.reflect.Field;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Delay in milliseconds between auto-advances, as passed to sendEmptyMessageDelayed.
     */
    private static final int SCROLL_DELAY = 3000;
    private static final int MSG_AUTO_SCROLL = 1;
    private Context context;
    private LayoutInflater inflater;
    private NestedViewPager viewPager;
    private List<Banner> banners;
    private Action1<Integer> clickCallback;

    public BannerAdapter(Context context, NestedViewPager viewPager, List<Banner> banners, Action1<Integer> clickCallback) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.viewPager = viewPager;
        this.banners = banners;
        this.clickCallback = clickCallback;
        controlViewPagerSpeed(this.viewPager, 1000);
    }

    public void startAutoScroll() {
        // Auto scroll only starts with two or more banners; with one or none there is nothing to
        // page through.
        if (banners != null && banners.size() > 1) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, SCROLL_DELAY);
        }
    }

    public void stopAutoScroll() {
        if (handler.hasMessages(MSG_AUTO_SCROLL)) {
            handler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    private void controlViewPagerSpeed(NestedViewPager viewPager, int during) {
        try {
            Field mField;
            // ViewPager keeps its scroller in the private field mScroller, which is reached here
            // by reflection. If the field is missing or cannot be set, the error is logged and the
            // default scroller stays.
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedDurationScroller mScroller = new FixedDurationScroller(context);
            mScroller.setScrollDuration(during);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            Log.e("BANNER_ADAPTER", "controlViewPagerSpeed have bug");
        }
    }

    @Override
    public int getCount() {
        // Two or more banners get two extra pages for wrap-around, so 3 banners give 5 pages,
        // numbered 0 to 4. An empty or single-item list gives one page.
        return (banners.isEmpty() || banners.size() == 1) ? 1 : banners.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (banners.isEmpty()) {
            imageView.setImageResource(R.mipmap.img_ph_wide_rectangle);
        } else if (banners.size() == 1) {
            ImageLoader.loadImage(context, banners.get(position).getUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("LOG_CAT", "Position=0");
                    if (clickCallback != null) {
                        clickCallback.call(position);
                    }
                }
            });
        } else {
            // Pages map to banners by modulo: with 3 banners, page 3 shows banner 0 like page 0,
            // and page 4 shows banner 1 like page 1.
            final int realPosition = position % banners.size();
            ImageLoader.loadImage(context, banners.get(realPosition).getUrl(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("LOG_CAT", "Position=" + realPosition);
                    if (clickCallback != null) {
                        clickCallback.call(realPosition);
                    }
                }
            });
        }

        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        // After each update, an end page jumps without animation to the inner page showing the
        // same banner. With 3 banners, page 0 goes to 3 and page 4 goes to 1, so swiping appears
        // endless.
        if (banners.size() == 1) {
            viewPager.setCurrentItem(0, false);
        } else {
            int position = viewPager.getCurrentItem();
            if (position == 0) {
                position = banners.size();
                viewPager.setCurrentItem(position, false);
            } else if (position == banners.size() + 2 - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged, so
        // refreshed banner data is loaded again.
        return PagerAdapter.POSITION_NONE;
    }

    public void refresh() {
        notifyDataSetChanged();
        viewPager.setAdapter(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_AUTO_SCROLL:
                    // The next page is the current page mod (count - 1), plus 1. With 3 banners, 1
                    // goes to 2, 2 to 3 and 3 to 4, and finishUpdate then moves 4 to 1.
                    // startAutoScroll re-posts the message, so this repeats until stopAutoScroll
                    // removes it.
                    int pos = viewPager.getCurrentItem() % (getCount() - 1) + 1;
                    viewPager.setCurrentItem(pos, false);
                    startAutoScroll();
                    break;
            }
        }
    };
}
