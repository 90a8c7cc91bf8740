/*
 * Shows a swipeable guide with one page per entry in guideImages, then leaves for either
 * LaunchActivity or MainActivity. setupGuidePages builds one dot indicator per page and attaches
 * GuidePagerAdapter. In that adapter every page but the last is a full-screen image, and the last
 * is an inflated layout with an enter button. A page-change listener keeps currentPage and the
 * dots in step and maintains swipedPastEnd. Tapping enter calls loadAdvertisement, which always
 * finishes this activity after choosing where to go.
 */
package com.jalrotro.cash.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityWelcomeBinding;
import com.jalrotro.cash.binding.LayoutToolbarBinding;
import com.jalrotro.cash.base.BaseActivity;
import com.jalrotro.cash.bean.Advertisement;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.net.ErrorHandlingSubscriber;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎
 */
public class WelComeActivity extends BaseActivity<ActivityWelcomeBinding> {
    private GuidePagerAdapter pagerAdapter;
    /**
     * Set when a drag starts while the last page is current; cleared by every other scroll state
     * and when scrolling settles exactly on the last page.
     */
    boolean swipedPastEnd = false;
    /**
     * Index from the latest onPageSelected; starts at 0, the pager's first page.
     */
    private int currentPage;
    /**
     * The order gives the page order, and the length sets the page count and the number of dots.
     * The last slot's page is built from layout_guide rather than from its image.
     */
    private int[] guideImages = {
            R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three, R.mipmap.guide_four
    };

    /**
     * Builds every page view once in the constructor and hands back the same instances.
     * instantiateItem adds the cached view, destroyItem removes it, and isViewFromObject compares
     * by identity because each page's key is the view itself.
     */
    class GuidePagerAdapter extends PagerAdapter {
        List<View> pageViews = new ArrayList<>();

        public GuidePagerAdapter() {
            for (int i = 0; i < guideImages.length; i++) {
                // Index guideImages.length - 1, the last page, takes the else branch and gets the
                // enter button.
                if (i < guideImages.length - 1) {
                    ImageView imageView = new ImageView(WelComeActivity.this);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(guideImages[i]);
                    pageViews.add(imageView);
                } else {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_guide, null);
                    view.findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores taps inside CommonUtil.isFastClick's window, so a burst of
                            // taps does not start several advertisement requests.
                            if (!CommonUtil.isFastClick()) {
                                loadAdvertisement();
                            }
                        }
                    });
                    pageViews.add(view);
                }
            }
        }

        @Override
        public int getCount() {
            // Matches pageViews' size, because the constructor adds exactly one view per image.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wel_come;
    }

    @Override
    protected LayoutToolbarBinding getPageConfig() {
        return null;
    }

    @Override
    protected void initViews() {
        setupGuidePages();
    }

    private void setupGuidePages() {
        // Each dot is an 8dp square, and every dot after the first gets an 8dp left margin; four
        // pages give four dots with 8dp gaps between them.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv = new ImageView(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    DensityUtil.dpToPx(this, 8.0F), DensityUtil.dpToPx(this, 8.0F));
            if (i != 0) param.setMargins(DensityUtil.dpToPx(this, 8.0F), 0, 0, 0);
            iv.setLayoutParams(param);
            iv.setImageResource(R.drawable.selector_guide_indicator);
            binding.llIndicator.addView(iv);
        }
        // The disabled state marks the current page here. The first dot starts disabled to match
        // page 0, and onPageSelected later disables the selected dot and enables all the others.
        binding.llIndicator.getChildAt(0).setEnabled(false);

        pagerAdapter = new GuidePagerAdapter();
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentPage = position;
                        for (int i = 0; i < guideImages.length; i++) {
                            if (i == position) {
                                binding.llIndicator.getChildAt(i).setEnabled(false);
                            } else {
                                binding.llIndicator.getChildAt(i).setEnabled(true);
                            }
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Clears the flag once the pager rests exactly on the last page with no
                        // offset.
                        if ((position == guideImages.length - 1) &&
                                positionOffset == 0 && positionOffsetPixels == 0 && swipedPastEnd) {
                            swipedPastEnd = false;
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // A drag that begins while the last page is current sets the flag;
                        // settling, idling, or a drag on any other page clears it.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPage == (guideImages.length - 1)) {
                            swipedPastEnd = true;
                        } else {
                            swipedPastEnd = false;
                        }
                    }
                }
        );
    }

    /**
     * 加载广告
     */
    private void loadAdvertisement() {
        // The response decides the next screen; every outcome finishes this activity so it is not
        // left behind the next screen.
        bindLifecycle(ApiClient.getApi().getAdvertisement(),
                new ErrorHandlingSubscriber<Advertisement>() {
                    @Override
                    protected void onData(Advertisement data) {
                        // A null response, a null list or an empty list all fall through to
                        // MainActivity; otherwise only the first ad's image URL is used.
                        if (data != null
                                && data.getSplashSyjAdvertising() != null
                                && data.getSplashSyjAdvertising().size() != 0) {
                            String adImageUrl = data.getSplashSyjAdvertising().get(0).getImgUrl();
                            Intent intentLaunch = new Intent(WelComeActivity.this, LaunchActivity.class);
                            // LaunchActivity receives fromType "welcome" and the ad image URL as
                            // extras.
                            intentLaunch.putExtra("fromType", "welcome");
                            intentLaunch.putExtra("adImageUrl", adImageUrl);
                            startActivity(intentLaunch);
                            finish();
                        } else {
                            navigateTo(MainActivity.class);
                            finish();
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        Log.i("LOG_CAT", "message=" + message);
                        navigateTo(MainActivity.class);
                        finish();
                    }
                });
    }
}
