/*
 * Builds MainActivity instances through main, which keeps each controller in built so tearDown can
 * destroy any still alive and dismiss DialogHelper's static dialog. A tab fragment is identified
 * as the one in the container that is not hidden. Startup calls are checked by counting paths in
 * the test server's request log, and the server is swapped for one with a newer version to check
 * the download. Other tests cover the pop-up ad, the double back press, and logging in from the
 * guest prompt or a pending PERFECT_INFO purpose.
 */
package com.jalrotro.cash.start;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.event.GoLoanListEvent;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.ui.fragment.CreditCardFragment;
import com.jalrotro.cash.ui.fragment.HomeFragment;
import com.jalrotro.cash.ui.fragment.LoanFragment;
import com.jalrotro.cash.ui.fragment.PersonalCenterFragment;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.PrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.jalrotro.cash.TestServer.tap;
import static com.jalrotro.cash.start.LaunchActivityTest.assertOpened;
import static com.jalrotro.cash.start.LaunchActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity and its guest prompt, with the stand-in behind them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each activity built here, in build order. recreatedMainReusesItsTabFragments reads its first
     * entry.
     */
    private final List<ActivityController<MainActivity>> built = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        LaunchActivityTest.freshGlide();
    }

    @After
    public void tearDown() {
        DialogHelper.dismiss(); // its dialog is static: none left for the next test
        for (ActivityController<MainActivity> c : built) {
            // Controllers a test has already destroyed are skipped.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void tabsShowTheirFragmentsKeptAndShownAgain() {
        MainActivity main = main(null);
        Fragment home = visible(main);
        assertTrue(home instanceof HomeFragment);
        select(main, R.id.tab_credit);
        assertTrue(visible(main) instanceof CreditCardFragment);
        select(main, R.id.tab_loan);
        assertTrue(visible(main) instanceof LoanFragment);
        select(main, R.id.tab_my);
        assertTrue(visible(main) instanceof PersonalCenterFragment);

        select(main, R.id.tab_home);
        // The same home instance comes back: switching tabs hides fragments rather than replacing
        // them, so all four stay added.
        assertSame(home, visible(main));
        assertEquals(4, tabs(main).size());
    }

    /** Recreated, as on a rotation, the activity takes the restored tab fragments back. */
    @Test
    public void recreatedMainReusesItsTabFragments() {
        select(main(null), R.id.tab_credit);
        // built.get(0) is the controller that main(null) just added.
        MainActivity again = built.get(0).recreate().get();
        idle(Duration.ZERO);
        assertNotNull(visible(again));
        // Only the home and credit tabs had been created before recreation, so exactly those two
        // are restored.
        assertEquals(2, tabs(again).size());
    }

    @Test
    public void loanListExtraEventAndBroadcastSwitchTabs() {
        MainActivity main = main(new Intent().putExtra("behavior", "loanList"));
        assertTrue(((RadioButton) main.findViewById(R.id.tab_loan)).isChecked());
        assertTrue(visible(main) instanceof LoanFragment);

        // This broadcast action switches Main to the personal-centre tab.
        main.sendBroadcast(new Intent("com.souyijie.register"));
        idle(Duration.ZERO);
        assertTrue(visible(main) instanceof PersonalCenterFragment);

        EventBus.getDefault().post(new GoLoanListEvent());
        idle(Duration.ZERO);
        assertTrue(visible(main) instanceof LoanFragment);
    }

    @Test
    public void firstStartActivatesOnceAndStoresAboutTel() throws Exception {
        main(null);
        // On the first start, MainActivity fetches the about page and stores its phone number, and
        // reports activation with appId "1".
        TestServer.waitFor(() -> "400-000-0000".equals(PrefsUtil.getString("aboutTel")));
        assertEquals("1", TestServer.get().lastFields("appActivateRecord").get("appId"));
        int activations = count("appActivateRecord");

        int abouts = count("web/toAbout");
        main(null);
        TestServer.waitFor(() -> count("web/toAbout") > abouts);
        // A second MainActivity fetches the about page again but sends no new activation.
        assertEquals(activations, count("appActivateRecord"));
    }

    @Test
    public void aNewerVersionAtStartIsDownloadedAnEqualOneIsNot() throws Exception {
        // Installing the downloads provider package is what lets the app see the download manager
        // as available.
        PackageInfo downloads = new PackageInfo(); // the system's download manager, enabled
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        ShadowDownloadManager manager = (ShadowDownloadManager) shadowOf(
                (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));

        int asked = count("appVersion");
        main(null); // the stand-in's version is the installed one
        TestServer.waitFor(() -> count("appVersion") > asked);
        Thread.sleep(500); // the answer's way back
        idle(Duration.ZERO);
        // With the same version code, no download is requested.
        assertEquals(0, manager.getRequestCount());

        // A copy of content.json whose versionCode is 2, newer than the installed version.
        ApiServer newer = TestServer.other("content.json", content -> content.getAsJsonObject("version").addProperty("versionCode", 2));
        TestServer.pointAt(newer.url());
        try {
            main(null);
            TestServer.waitFor(() -> manager.getRequestCount() == 1);
            // The app stores the download id under extra_download_id. The default of -1 would
            // match no request.
            long id = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getLong("extra_download_id", -1);
            assertEquals(Uri.parse(newer.url() + "/app-update.apk"), shadowOf(manager.getRequest(id)).getUri());
        } finally {
            newer.stop();
            TestServer.pointAt(TestServer.get().url());
        }
    }

    @Test
    public void popUpAdOpensItsLink() throws Exception {
        MainActivity main = main(null);
        // The pop-up ad dialog appears only after the ad answer comes back, so the test polls for
        // it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        tap(ad.findViewById(R.id.iv_ad));
        assertFalse(ad.isShowing());
        Intent web = assertOpened(main, WebViewActivity.class);
        // The ad link opens with "?param=activityEnd" appended and type "ACTIVITY".
        assertEquals(TestServer.get().url() + "/activitys/activity1?param=activityEnd", web.getStringExtra("url"));
        assertEquals("ACTIVITY", web.getStringExtra("type"));
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() {
        MainActivity main = main(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed and only shows a toast. No time passes before the second
        // press, so it falls inside the two seconds and finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginEventReloadsUserBindsPushAndOpensPendingPerfectInfo() throws Exception {
        MainActivity main = main(new Intent().putExtra("PURPOSE", "PERFECT_INFO"));
        assertOpened(main, LoginActivity.class); // a guest logs in first

        // After login, the pending PERFECT_INFO purpose opens PerfectInformationActivity and the
        // dialog closes.
        Dialog login = logIn(main);
        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, PerfectInformationActivity.class);
        assertFalse(login.isShowing());
        TestServer.waitFor(() -> !PrefsUtil.getString("userId").isEmpty());
        assertEquals("13800000000", PrefsUtil.getString("userPhone"));
        String userId = PrefsUtil.getString("userId");
        // The push binding shows up only as a log line under the XgPushManager tag, naming the
        // stored user id.
        assertTrue(ShadowLog.getLogsForTag("XgPushManager").stream().anyMatch(l -> l.msg.equals("bindAccount " + userId)));
    }

    @Test
    public void threeGuestViewsOfHomeOrLoanOpenTheLoginDialog() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup(); // home: 1
        built.add(first);
        select(first.get(), R.id.tab_loan); // loan: 2
        // The home view and the loan view each added one to the count.
        assertEquals(2, PrefsUtil.getInt("UN_LOGIN_LOOK_PAGE_COUNT"));
        first.pause().stop().destroy();

        // The ad-request count before the third view. Waiting for it to rise shows the pop-up ad
        // answer has arrived.
        int ads = count("advisingApi/queryApiSyjAdvertisingInfo");
        MainActivity main = main(null); // home again: 3
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login.findViewById(R.id.et_tel));
        TestServer.waitFor(() -> count("advisingApi/queryApiSyjAdvertisingInfo") > ads);
        // The extra 500 ms gives the pop-up ad time to show, and the login dialog must still be on
        // top.
        idle(Duration.ofMillis(500));
        assertTrue(login.isShowing());
        assertNotNull(login.findViewById(R.id.et_tel)); // the pop-up ad does not cover the login form

        logIn(main);
        TestServer.waitFor(() -> !login.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(App.instance.isLoggedIn());
        assertEquals("13800000000", TestServer.get().lastFields("web/gotoLogin").get("userAccount"));
        // A successful login resets the guest view count to 0.
        assertEquals(0, PrefsUtil.getInt("UN_LOGIN_LOOK_PAGE_COUNT"));
    }

    // ------------------------------------------------------------------------------------------

    private MainActivity main(Intent intent) {
        // The controller is recorded before returning, so tearDown can destroy it whatever the
        // test does next.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        built.add(c);
        return c.get();
    }

    /** Logs in as the seeded user through the login dialog the app shows (opening it if need be). */
    private static Dialog logIn(MainActivity main) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is reused only if it is showing and holds the phone field. Otherwise
        // showLoginDialog opens a new one.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.et_tel) == null) {
            main.showLoginDialog();
            dialog = ShadowDialog.getLatestDialog();
        }
        ((EditText) dialog.findViewById(R.id.et_tel)).setText("13800000000");
        ((EditText) dialog.findViewById(R.id.et_pwd)).setText("test1234");
        // These are the seeded user's phone and password, which the server checks at
        // web/gotoLogin.
        dialog.findViewById(R.id.btn_login).performClick();
        return dialog;
    }

    private static void select(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        idle(Duration.ZERO);
    }

    /** The tab fragments MainActivity added (Glide adds one of its own). */
    private static List<Fragment> tabs(MainActivity main) {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in R.id.container count as tabs. This leaves out Glide's own
            // fragment.
            if (f.getId() == R.id.container) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    /** The one tab fragment shown; fails if another is shown too. */
    private static Fragment visible(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : tabs(main)) {
            if (!f.isHidden()) {
                // A second unhidden tab fragment fails here, because shown is already set.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    private static int count(String path) {
        // Counts the request-log entries equal to this exact path, so one with a query or prefix
        // does not match.
        return Collections.frequency(TestServer.get().requests(), path);
    }
}
