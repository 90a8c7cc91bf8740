/*
 * Exercises the app's H5 web screens under Robolectric, logged in against the stub server. It
 * reads what each WebView loaded and what each screen started through the shadow WebView and
 * shadow activity. Every screen is built with a url extra pointing at the server's agreement page,
 * plus any extra key/value pairs. Most tests grant the storage and camera permissions first,
 * because the main web screen loads nothing until they are granted. The tests call the page's
 * JavaScript bridge, WebViewClient and WebChromeClient directly, and read a private field by
 * reflection to know when product info has arrived.
 */
package com.jalrotro.cash.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.CommonWebActivity;
import com.jalrotro.cash.ui.activity.ApplyDetailActivity;
import com.jalrotro.cash.ui.activity.WebViewActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 pages: ui.activity.WebViewActivity (headers, bridge, share, file chooser, apply and its record) and the plain ones. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The three permissions the web screen asks for, in the order that the grant result array
     * below answers them.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private String page;

    @Before
    public void setUp() throws Exception {
        // Logging in sets the session id and token in prefs, which the header check compares
        // against.
        TestServer.logIn();
        FileProviderCache.clear();
        // Every page opened points at the stub server's agreement path.
        page = TestServer.get().url() + "/agreement";
    }

    private void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    /**
     * The extras are read as key, value pairs, so they must come in pairs.
     */
    private Activity open(Class<? extends Activity> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", page);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void pageLoadsWithTheUsersHeadersOnceThePermissionsAreGranted() {
        Activity a = open(WebViewActivity.class, "loanDetail", "loanDetail");
        // With no permissions granted yet, nothing has loaded.
        assertNull(web(a).getLastLoadedUrl());

        grant();
        // Request code 1 with all three permissions granted is the result after which the page
        // loads.
        a.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(page, web(a).getLastLoadedUrl());
        // The session id and token from prefs travel with the load as extra HTTP headers.
        Map<String, String> headers = web(a).getLastAdditionalHttpHeaders();
        assertEquals(PrefsUtil.getString("JSESSIONID"), headers.get("JSESSIONID"));
        assertEquals(PrefsUtil.getString("token"), headers.get("token"));
    }

    @Test
    public void activityPageSharesOpensProductsThroughTheBridgeAndAnswersTheFileChooser() throws Exception {
        grant();
        // Type ACTIVITY with shareFlag 1 shows the share action in the title bar.
        Activity a = open(WebViewActivity.class, "type", "ACTIVITY", "shareFlag", "1", "tag", "loanDetail",
                "shareUrl", page, "shareTitle", "活动");
        ShadowActivity screen = shadowOf(a);
        TextView share = a.findViewById(R.id.tv_right);
        assertEquals("分享", share.getText().toString());
        TestServer.tap(share);
        // The share item in the popup wraps an ACTION_SEND in a chooser, so the send intent is
        // read from the chooser's EXTRA_INTENT.
        TestServer.tap(shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.share_wei_xin));
        Intent sent = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(page));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // The page's script object is registered as nativeMethod; its method is called by
        // reflection, as page script would call it.
        Object bridge = web(a).getJavascriptInterface("nativeMethod");
        Method toLoanDetail = bridge.getClass().getMethod("toLoanDetail", String.class);
        toLoanDetail.invoke(bridge, "p1001");
        Intent detail = screen.getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p1001", detail.getStringExtra("productEId"));

        // One-slot holder, so the anonymous callback can hand the chosen URIs back out.
        final Uri[][] chosen = new Uri[1][];
        web(a).getWebChromeClient().onShowFileChooser((WebView) a.findViewById(R.id.webView), new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                chosen[0] = value;
            }
        }, null);
        // The chooser is started for a result; feeding back RESULT_OK with one data URI must reach
        // the callback as a one-element array.
        ShadowActivity.IntentForResult chooser = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        screen.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, chosen[0]);
    }

    @Test
    public void productLinkAppliesInANewPageAndBackAsksWhetherTheUserAppliedThenRecordsIt() throws Exception {
        grant();
        Activity act = open(WebViewActivity.class, "type", "ACTIVITY");
        // A link made of the page plus ### and a product id is taken as an apply link for that
        // product.
        web(act).getWebViewClient().shouldOverrideUrlLoading((WebView) act.findViewById(R.id.webView), page + "###p1001");
        // The apply request goes to the server first, so the wait covers that round trip before
        // the new page is started.
        TestServer.waitFor(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent apply = shadowOf(act).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("p1001", TestServer.get().lastFields("productinfo/applyForProductInfo").get("productEId"));
        assertTrue(apply.getStringExtra("url").contains("productinfo/applyPage?productEId=p1001"));

        // A loan detail page for the same product; productInfo is private, so it is read by
        // reflection to know that the product data has loaded before back is pressed.
        Activity loan = open(WebViewActivity.class, "loanDetail", "loanDetail", "productEId", "p1001");
        java.lang.reflect.Field product = WebViewActivity.class.getDeclaredField("productInfo");
        product.setAccessible(true);
        TestServer.waitFor(() -> product.get(loan) != null);
        // Request count taken before back, so the sublist below holds only the requests that
        // pressing back and answering caused.
        int before = TestServer.get().requests().size();
        loan.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked.isShowing());
        // Answering yes records the application for this product and then closes the page.
        TestServer.tap(asked.findViewById(R.id.btn_apply_yes));
        TestServer.waitFor(loan::isFinishing);
        assertTrue(TestServer.get().requests().subList(before, TestServer.get().requests().size()).contains("borrowRecord/record"));
        assertEquals("p1001", TestServer.get().lastFields("borrowRecord/record").get("productEId"));
    }

    /** A key other than back, such as a volume key, leaves the page open. */
    @Test
    public void aVolumeKeyLeavesThePageOpen() {
        Activity a = open(WebViewActivity.class, "type", "HTML");
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
    }

    @Test
    public void plainPagesLoadTheirUrl() throws Exception {
        // The other WebViewActivity, in the ui package, loads its url without any permission grant
        // in this test and exposes the same bridge.
        Activity plain = open(com.jalrotro.cash.ui.WebViewActivity.class, "tag", "loanDetail");
        assertEquals(page, web(plain).getLastLoadedUrl());
        Object bridge = web(plain).getJavascriptInterface("nativeMethod");
        bridge.getClass().getMethod("toLoanDetail", String.class).invoke(bridge, "p1002");
        assertEquals("p1002", shadowOf(plain).getNextStartedActivity().getStringExtra("productEId"));

        Activity common = open(CommonWebActivity.class, "type", "HTML", "title", "攻略");
        assertEquals(page, web(common).getLastLoadedUrl());
    }

    /** Links and redirects load in place, a phone link goes to the system, and plain-http scripts stay out of the guide page. */
    @Test
    public void linksLoadInPlaceAndOtherSchemesGoToTheSystem() {
        grant();
        // Both screens are held to the same link rules.
        for (Activity a : new Activity[]{open(CommonWebActivity.class, "type", "HTML", "title", "攻略"),
                open(WebViewActivity.class, "loanDetail", "loanDetail")}) {
            WebView view = a.findViewById(R.id.webView);
            assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
            // False leaves the link to the WebView itself, and the client loads nothing of its
            // own, so the last loaded URL is still the page.
            assertFalse(web(a).getWebViewClient().shouldOverrideUrlLoading(view, page + "?next=1"));
            assertEquals(page, web(a).getLastLoadedUrl());
            // A tel link is consumed, and an intent carrying the same URI is started for the
            // system.
            assertTrue(web(a).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
            assertEquals(Uri.parse("tel:10086"), shadowOf(a).getNextStartedActivity().getData());
        }
    }
}
