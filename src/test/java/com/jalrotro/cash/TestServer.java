/*
 * Shared helpers for the Robolectric tests. Every test calls get() first. It clears the app's
 * leftover static dialog and updater fields whenever App.instance has changed, and it starts one
 * ApiServer for the whole JVM, pointing AppConfig.HOST and ApiClient at it. Tests then drive
 * screens with tap, pick, alert and find, and wait for network answers with waitFor. waitFor
 * alternates short sleeps with idling the main looper, so that callbacks posted by the app's
 * requests get to run. logIn calls ApiClient directly rather than going through a screen, then
 * writes the same three preferences that storeSession writes.
 */
package com.jalrotro.cash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.dialog.AlertFragmentDialog;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.util.AlertUtil;
import com.jalrotro.cash.util.CommonUtil;
import com.jalrotro.cash.util.CryptoUtil;
import com.jalrotro.cash.util.DialogHelper;
import com.jalrotro.cash.util.PrefsUtil;
import com.jalrotro.cash.util.updateapk.ApkUpdater;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once on a free loopback port, points the app's host setting at it,
 * and runs the main looper until the app's calls have answered. Also what the tests of every area
 * do as the user: tap, log in, answer the app's dialogs and pickers, find views.
 */
public final class TestServer {

    /** The user the stand-in's data holds from the start. */
    public static final String USER_PHONE = "13800000000";
    /**
     * Kept as plain text here; logIn DES-encrypts it with AppConfig.DES_KEY before it is sent.
     */
    public static final String USER_PASSWORD = "test1234";

    /**
     * Set once by get() and never cleared in this class, so every test in the JVM talks to one
     * server and sees whatever earlier tests left in its data.
     */
    private static ApiServer server;
    /**
     * The App that get() last saw; when App.instance differs from it, a new test has begun and the
     * static resets must run.
     */
    private static App application;

    private TestServer() {
    }

    /**
     * The running stand-in; the first call starts it and makes ApiClient build anew against it.
     * Each test has a new application, but the app's static progress dialog, DialogHelper's
     * dialog and update helper outlive it: forget them.
     */
    public static synchronized ApiServer get() {
        // This is a reference comparison, so the resets run once for each new App instance rather
        // than on every call.
        if (application != App.instance) {
            application = App.instance;
            // The field names must match the declarations in AlertUtil, DialogHelper and
            // ApkUpdater exactly; a renamed field makes setStatic throw IllegalStateException.
            setStatic(AlertUtil.class, "progressHud", null);
            setStatic(DialogHelper.class, "dialog", null);
            setStatic(ApkUpdater.class, "instance", null);
        }
        if (server == null) {
            // Port 0 is handed to ApiServer.start; the real address is only known afterwards,
            // through url().
            server = ApiServer.start(0);
            // The cash.host property and AppConfig.HOST are both set from the same url(), so they
            // agree on the one server.
            System.setProperty("cash.host", server.url());
            pointAt(server.url());
        }
        return server;
    }

    /** A second stand-in from the same data, with one data file (e.g. content.json) changed. */
    public static ApiServer other(String file, Consumer<JsonObject> change) throws IOException {
        // Each call makes a new temporary directory that is not deleted here, and the returned
        // server is not stored in the server field. The caller must call pointAt with its url to
        // use it, and pointAt(get().url()) to go back.
        Path dir = Files.createTempDirectory("data");
        Path data = Paths.get(ApiServer.DEFAULT_DATA_DIR);
        try (Stream<Path> files = Files.walk(data)) {
            // Files.walk yields the root first, which is skipped. Parents come before children, so
            // a subdirectory is copied as an empty directory before its files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                if (!p.equals(data)) {
                    // The relative path is turned into a string before resolving, so that it
                    // resolves inside the temp directory: data/a/b.json is copied to dir/a/b.json.
                    Files.copy(p, dir.resolve(data.relativize(p).toString()));
                }
            }
        }
        Path path = dir.resolve(file);
        // The file must exist and hold a JSON object at the top level; otherwise readAllBytes or
        // getAsJsonObject throws before the server starts.
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        // Only the copy is overwritten, in compact form; the default data directory stays as it
        // was for the shared server.
        Files.write(path, json.toString().getBytes(StandardCharsets.UTF_8));
        return ApiServer.start(0, dir.toFile());
    }

    /** Points the app's host setting at url and makes ApiClient build anew against it. */
    public static void pointAt(String url) {
        AppConfig.HOST = url;
        // Clearing the static instance makes the next getApi() build a new client against the host
        // set on the line above.
        setStatic(ApiClient.class, "instance", null);
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time: a condition that is first checked at t=0 and never
        // holds fails on the first check after t=30000 ms, after roughly 3000 sleeps of 10 ms
        // each.
        long end = System.currentTimeMillis() + 30000;
        // The condition runs on the test thread; if it throws, the wait ends and the exception
        // propagates to the test.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // The sleep gives work on other threads time to progress; idle() then runs any
            // main-thread callbacks that this work posted.
            Thread.sleep(10);
            idle();
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        // Only tasks that are already due run here; delayed posts such as countdowns need the
        // looper's idleFor, as the tests use.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the last tap, so the app's double-tap guard (CommonUtil.isFastClick) lets the next one through. */
    public static void forgetLastTap() {
        // Field.set unboxes 0L into the guard's long field, so the next tap always counts as being
        // far enough from the last one.
        setStatic(CommonUtil.class, "lastClickTime", 0L);
    }

    /** A tap as a user makes it (not within the double-tap guard's interval of the last one); then runs the looper. */
    public static void tap(View view) {
        // This must come before performClick, so that two taps in a row, such as a show/hide
        // toggle, both register.
        forgetLastTap();
        view.performClick();
        idle();
    }

    /** Logs the stand-in's seeded user in with the password, as LoginActivity does. */
    public static void logIn() throws Exception {
        logIn(USER_PHONE, USER_PASSWORD);
    }

    /** Logs in with the password through web/gotoLogin, and stores the session as LoginActivity does. */
    public static void logIn(String phone, String password) throws Exception {
        get();
        // The get() above runs first, so ApiClient is built against the test server before the
        // request is made.
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", phone);
        params.put("userPassword", CryptoUtil.encryptDes(password, AppConfig.DES_KEY));
        // toBlocking().first() waits on the test thread for the single answer; a network or HTTP
        // error surfaces here as an exception instead of storing a session.
        storeSession(phone, ApiClient.getApi().loginUser(params).toBlocking().first().getResult());
    }

    /** Stores a login's answer as LoginActivity does. */
    public static void storeSession(String phone, LoginResult result) {
        // The session id and token come from the server's answer, while the phone is stored
        // exactly as it was passed in.
        PrefsUtil.putString("JSESSIONID", result.getJSESSIONID());
        PrefsUtil.putString("token", result.getToken());
        PrefsUtil.putString("userPhone", phone);
    }

    /** The AlertFragmentDialog the screen shows, or null. */
    public static AlertFragmentDialog alert(FragmentActivity activity) {
        idle();
        // The dialog is looked up by the tag string AlertFragmentDialog; a fragment that is found
        // but not added counts as no dialog.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
        return f != null && f.isAdded() ? (AlertFragmentDialog) f : null;
    }

    /** The view of that id in the AlertFragmentDialog the screen shows. */
    public static <T extends View> T alertView(FragmentActivity activity, int id) {
        // This throws NullPointerException when no dialog is shown, because alert returns null in
        // that case.
        return alert(activity).getDialog().findViewById(id);
    }

    /** Sets the columns of the picker dialog just opened and confirms it. */
    public static void pick(int... columns) {
        idle();
        // This is the latest AlertDialog shown by any code, so the picker must be the last dialog
        // that was opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pickers are listed in layout order, so columns[0] sets the first NumberPicker. Passing
        // more values than there are pickers throws IndexOutOfBoundsException; passing fewer
        // leaves the remaining pickers unchanged.
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        for (int i = 0; i < columns.length; i++) {
            pickers.get(i).setValue(columns[i]);
        }
        // The positive button confirms the choice, and the idle that follows runs whatever work
        // the listener posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Opens the launcher shortcut of that label as a launcher does: its intent read from
     * res/xml/shortcuts.xml, resolved to the activity it names.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T openShortcut(String label) throws Exception {
        // This namespace is needed to read the android: attributes through the parser.
        String android = "http://schemas.android.com/apk/res/android";
        XmlResourceParser parser = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
        String current = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && parser.getName().equals("shortcut")) {
                // Records the label of the shortcut currently being read, so that its intent
                // element can be matched to it. A shortcut without the attribute makes
                // getString(0) throw.
                current = RuntimeEnvironment.getApplication().getString(parser.getAttributeResourceValue(android, "shortcutShortLabel", 0));
            } else if (event == XmlPullParser.START_TAG && parser.getName().equals("intent") && label.equals(current)) {
                // Intent.parseIntent reads the intent element's attributes and child elements from
                // the current parser position.
                Intent intent = Intent.parseIntent(RuntimeEnvironment.getApplication().getResources(), parser, parser);
                // resolveActivity returns null when no activity matches the intent, and that
                // throws NullPointerException here.
                String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
                // setup() takes the activity through create, start, post-create, resume and
                // visible, so it comes back on screen and holding the shortcut's intent.
                return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
            }
        }
        // Reached when no shortcut has that label, or when the matching shortcut has no intent
        // element.
        throw new AssertionError("no shortcut " + label);
    }

    /** Every view of the given type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included when it matches, and the walk is depth-first, so a parent
        // always comes before its children.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(find(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Writes a static field by reflection, private ones included. A missing or final field throws
     * IllegalStateException; a value of the wrong type throws IllegalArgumentException from
     * Field.set.
     */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
