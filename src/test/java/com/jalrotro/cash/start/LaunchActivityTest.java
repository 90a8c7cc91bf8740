/*
 * Runs LaunchActivity and WelComeActivity under Robolectric against the test server from
 * TestServer. Timed steps such as the countdown and delayed starts run by moving the paused main
 * looper forward with idle. Results that depend on network answers are polled with
 * TestServer.waitFor. setUp resets Glide, grants the four runtime permissions and marks an earlier
 * start. A test that calls useSplashAds points the app at a second server, which tearDown stops
 * before pointing the app back at the shared one. The package-visible static helpers for idling,
 * resetting Glide and reading the started screen are reused by the other start tests.
 */
package com.jalrotro.cash.start;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonParser;
import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.AppManager;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.LaunchActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.activity.WelComeActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;

import static com.jalrotro.cash.TestServer.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LaunchActivity and WelComeActivity, from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * These are granted in setUp and denied in deny. deny and the granted case both build
     * 4-element result arrays, so this array must keep four entries in the same order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Set only by useSplashAds; tearDown uses it to tell whether a second server has to be
     * stopped.
     */
    private ApiServer other;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        freshGlide();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        PrefsUtil.putBoolean("NoFirstStart", true); // MainActivity has run before: no guide
    }

    @After
    public void tearDown() {
        if (other != null) {
            other.stop();
            // Points the app back at the shared server, so later tests do not call the server that
            // was just stopped.
            TestServer.pointAt(TestServer.get().url());
        }
    }

    @Test
    public void adShowsWithCountdownThenMainOpens() throws Exception {
        LaunchActivity launch = launch(null);

        // launch has already idled one second, so the label reads "2s" here.
        assertEquals("2s", ((TextView) launch.findViewById(R.id.tv_time)).getText().toString());
        // the image comes from the configured host (one prefix)
        TestServer.waitFor(() -> adLoaded(launch));
        // Three more seconds run the countdown from "2s" down to "0s", and its end starts
        // MainActivity.
        idle(Duration.ofSeconds(3));
        assertEquals("0s", ((TextView) launch.findViewById(R.id.tv_time)).getText().toString());
        assertOpened(launch, MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void firstStartShowsTheGuideTheNextDoesNot() throws Exception {
        // Without the flag, the launcher treats this as a first start.
        PrefsUtil.remove("NoFirstStart"); // a new install
        LaunchActivity first = launch(null);
        assertOpened(first, WelComeActivity.class);
        assertTrue(first.isFinishing());

        // Taking MainActivity through its whole lifecycle sets the first-start flag again, so the
        // next launch stays on the ad.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        LaunchActivity next = launch(null);
        assertEquals(View.VISIBLE, next.findViewById(R.id.layout_ad).getVisibility());
        // Nothing was started: the launcher is showing the ad, not moving on.
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void adTapOpensByLinkType() throws Exception {
        // the stand-in's ad links to product p1001 (type 2)
        LaunchActivity launch = launch(null);
        // The ad's link points at product p1001 with type 2, which opens the product detail screen
        // with that id.
        tap(launch.findViewById(R.id.layout_ad));
        assertEquals("p1001", assertOpened(launch, ApplyDetailActivity.class).getStringExtra("productEId"));

        // type 1: a web page
        useSplashAds("[{\"imgUrl\":\"/img/ad.png\",\"linkUrl\":\"{host}/activitys/activity1,1\"}]");
        launch = launch(null);
        tap(launch.findViewById(R.id.layout_ad));
        Intent web = assertOpened(launch, WebViewActivity.class);
        // The "{host}" in linkUrl becomes the second server's URL, and the ",1" suffix picks type
        // 1 and is cut off. For example, "{host}/activitys/activity1,1" opens WebViewActivity with
        // other.url() + "/activitys/activity1" and type "HTML".
        assertEquals(other.url() + "/activitys/activity1", web.getStringExtra("url"));
        assertEquals("HTML", web.getStringExtra("type"));
        // Four seconds is longer than the countdown, which would otherwise have opened
        // MainActivity by now.
        idle(Duration.ofSeconds(4));
        assertNull(shadowOf(launch).getNextStartedActivity()); // the countdown no longer navigates
    }

    @Test
    public void noAdOrErrorOpensMain() throws Exception {
        // An empty splash list means there is no ad to show, so the launcher goes straight to
        // MainActivity.
        useSplashAds("[]");
        assertOpened(launch(null), MainActivity.class);

        other.stop(); // no server: the call fails
        // build is used instead of launch; the failed call comes back asynchronously, so the test
        // idles past the one-second step and then polls for the started screen.
        LaunchActivity launch = build(null);
        idle(Duration.ofSeconds(1));
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertOpened(launch, MainActivity.class);
    }

    /** The guest prompt of Main's home page, the third view, shows on Main, not on the finishing launcher. */
    @Test
    public void guestPromptShowsOnMainNotOnTheFinishingLauncher() throws Exception {
        AppManager.getInstance().exitApp(null); // earlier tests' activities still hear the app's bus
        // With two guest views already counted, the home page MainActivity opens next is the third
        // view.
        PrefsUtil.putInt("UN_LOGIN_LOOK_PAGE_COUNT", 2);
        useSplashAds("[]");
        LaunchActivity launch = launch(null);
        assertTrue(launch.isFinishing());
        // MainActivity is built from the very intent the launcher started, and it must be fully
        // set up for its dialog to appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, assertOpened(launch, MainActivity.class)).setup().get();
        // The dialog's context wraps the activity, so its base context shows which activity owns
        // the dialog.
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void deepLinksOpenMain() throws Exception {
        Intent home = new Intent(Intent.ACTION_VIEW, Uri.parse("jalrotro://cash/home"));
        // the manifest routes the link to the launcher
        assertEquals(LaunchActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(home, 0).activityInfo.name);
        // A deep link reaches MainActivity after the one-second step. The home link adds no
        // PURPOSE extra, while the perfectInfo link adds PURPOSE "PERFECT_INFO".
        LaunchActivity launch = build(home);
        idle(Duration.ofSeconds(1));
        assertNull(assertOpened(launch, MainActivity.class).getStringExtra("PURPOSE"));

        launch = build(new Intent(Intent.ACTION_VIEW, Uri.parse("jalrotro://cash/perfectInfo")));
        idle(Duration.ofSeconds(1));
        assertEquals("PERFECT_INFO", assertOpened(launch, MainActivity.class).getStringExtra("PURPOSE"));
    }

    @Test
    public void deniedPermissionsOfferRetryOrSettings() throws Exception {
        // With every permission denied, building the activity asks for all four of them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        LaunchActivity launch = build(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        assertEquals(4, asked.requestedPermissions.length);

        // denied, may ask again: 授权 asks again
        shadowOf(launch.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        deny(launch);
        assertEquals("授权", dialogButton(launch, R.id.tv_confirm).getText().toString());
        dialogButton(launch, R.id.tv_confirm).performClick();
        // A new request object means the permissions were asked for again.
        assertTrue(shadowOf(launch).getLastRequestedPermission() != asked);

        // never ask again: 设置 opens the app's settings; 退出 closes
        shadowOf(launch.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        // When CAMERA may no longer show a rationale, the dialog offers the settings screen
        // instead of asking again.
        deny(launch);
        assertEquals("设置", dialogButton(launch, R.id.tv_confirm).getText().toString());
        dialogButton(launch, R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
        // After a third denial, cancelling the dialog finishes the launcher.
        deny(launch);
        dialogButton(launch, R.id.tv_cancel).performClick();
        assertTrue(launch.isFinishing());

        // granted on asking: on to the ad
        launch = build(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[4] holds four zeros, and zero is PackageManager.PERMISSION_GRANTED, so this
        // reports every permission as granted. Request code 1 is the same one deny uses.
        launch.onRequestPermissionsResult(1, PERMISSIONS, new int[4]);
        idle(Duration.ofSeconds(1));
        // A final copy of the variable, so the lambda below can capture it.
        LaunchActivity granted = launch;
        TestServer.waitFor(() -> granted.findViewById(R.id.layout_ad).getVisibility() == View.VISIBLE);
    }

    @Test
    public void welcomePagesThenAdOrMain() throws Exception {
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.viewpager);
        LinearLayout indicator = welcome.findViewById(R.id.ll_indicator);
        // The four pages each have one indicator dot. The dot of the current page is the disabled
        // one.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, indicator.getChildCount());
        assertFalse(indicator.getChildAt(0).isEnabled());
        // Jumps to the last page without smooth scrolling. The 100 ms idle lets the page-change
        // callback move the disabled dot from 0 to 3.
        pager.setCurrentItem(3, false);
        idle(Duration.ofMillis(100));
        assertFalse(indicator.getChildAt(3).isEnabled());
        assertTrue(indicator.getChildAt(0).isEnabled());

        // tv_enter is looked up inside the pager, because it sits on the last page.
        tap(pager.findViewById(R.id.tv_enter));
        TestServer.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = assertOpened(welcome, LaunchActivity.class);
        assertEquals("welcome", next.getStringExtra("fromType"));
        // LaunchActivity shows the ad at once, from the configured host
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, launch.findViewById(R.id.layout_ad).getVisibility());
        TestServer.waitFor(() -> adLoaded(launch));
        idle(Duration.ofSeconds(3));
        assertOpened(launch, MainActivity.class);

        // With no splash ads, entering from the welcome pages opens MainActivity directly.
        useSplashAds("[]");
        WelComeActivity noAd = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        ((ViewPager) noAd.findViewById(R.id.viewpager)).setCurrentItem(3, false);
        idle(Duration.ofMillis(100));
        tap(noAd.findViewById(R.id.tv_enter));
        TestServer.waitFor(() -> shadowOf(noAd).peekNextStartedActivity() != null);
        assertOpened(noAd, MainActivity.class);
    }

    // ------------------------------------------------------------------------------------------

    private static LaunchActivity build(Intent intent) {
        // setup runs create, start and resume, so any permission request or delayed step is
        // already posted when this returns.
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
    }

    /** Launches with permissions held, waits the 1 s and the ad (or the next screen). */
    static LaunchActivity launch(Intent intent) throws Exception {
        LaunchActivity launch = build(intent);
        idle(Duration.ofSeconds(1));
        // Returns once the ad is visible or a next screen is queued. peekNextStartedActivity does
        // not remove the intent, so assertOpened can still read it.
        TestServer.waitFor(() -> launch.findViewById(R.id.layout_ad).getVisibility() == View.VISIBLE
                || shadowOf(launch).peekNextStartedActivity() != null);
        return launch;
    }

    private static void deny(LaunchActivity launch) {
        // All four results are set to PERMISSION_DENIED. idle(ZERO) then runs the posted work, so
        // the dialog is showing when this returns.
        int[] denied = new int[4];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        launch.onRequestPermissionsResult(1, PERMISSIONS, denied);
        idle(Duration.ZERO);
    }

    private static TextView dialogButton(LaunchActivity launch, int id) {
        return TestServer.alertView(launch, id);
    }

    static Intent assertOpened(android.app.Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns from the queue, so each start can
        // be checked only once. If nothing was started, next is null and the following line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Glide outlives each test's main looper: a load an earlier test left in flight would hold a
     * later load of the same image for ever. A fresh Glide per test.
     */
    static void freshGlide() throws Exception {
        // Glide's tearDown is private, so it is called through reflection with setAccessible.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    static void idle(Duration d) {
        // Moves the paused main looper's clock forward by d and runs every task due within that
        // time. Duration.ZERO runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Whether the ad image has loaded (from the stand-in, or Glide's cache of the same URL); lets frames run. */
    private static boolean adLoaded(LaunchActivity launch) {
        // Each poll advances 10 ms, so Glide's callbacks and frames can run between checks.
        idle(Duration.ofMillis(10));
        Drawable image = ((ImageView) launch.findViewById(R.id.iv_ad)).getDrawable();
        if (image instanceof TransitionDrawable) { // Glide's cross-fade from the placeholder
            image = ((TransitionDrawable) image).getDrawable(1);
        }
        // The placeholder is never a GlideBitmapDrawable, so this is true only once the real image
        // is set.
        return image instanceof GlideBitmapDrawable;
    }

    /** A second stand-in from the same data but with these splash ads; the app points at it. */
    private void useSplashAds(String splashJson) throws IOException {
        // Serves a copy of content.json where ads.splashSyjAdvertising is replaced by the parsed
        // JSON. An empty array means no splash ads.
        other = TestServer.other("content.json", content -> content.getAsJsonObject("ads").add("splashSyjAdvertising", new JsonParser().parse(splashJson)));
        TestServer.pointAt(other.url());
    }
}
