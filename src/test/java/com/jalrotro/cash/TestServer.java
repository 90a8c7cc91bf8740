package com.jalrotro.cash;

import android.os.Looper;

import com.jalrotro.cash.app.App;
import com.jalrotro.cash.constant.AppConfig;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.stub.ApiServer;
import com.jalrotro.cash.util.AlertUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once on a free loopback port, points the app's host setting at it,
 * and runs the main looper until the app's calls have answered.
 */
public final class TestServer {

    private static ApiServer server;
    private static App application;

    private TestServer() {
    }

    /**
     * The running stand-in; the first call starts it and makes ApiClient build anew against it.
     * Each test has a new application, but the app's static progress dialog outlives it: forget it.
     */
    public static synchronized ApiServer get() {
        if (application != App.instance) {
            application = App.instance;
            try {
                Field hud = AlertUtil.class.getDeclaredField("progressHud");
                hud.setAccessible(true);
                hud.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("cash.host", server.url());
            AppConfig.HOST = server.url();
            try {
                Field instance = ApiClient.class.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
