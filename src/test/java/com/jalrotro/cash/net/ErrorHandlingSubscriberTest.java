/*
 * Checks the rules every call shares by sending real ApiService calls through ApiClient to
 * TestServer. Each call is composed with RxTransformers.unwrapHttpResult and subscribed with an
 * ErrorHandlingSubscriber. The subscriber records either the data or the error message, and call()
 * blocks until one of them is set. The tests show that code zero gives the result, another code
 * gives the server's message, and an unauthorised reply ends the session and opens login.
 */
package com.jalrotro.cash.net;

import android.content.Intent;

import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.app.App;
import com.jalrotro.cash.bean.AboutUs;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules every call rests on: ApiClient and ApiService against the server stand-in, unwrapped by RxTransformers. */
@RunWith(RobolectricTestRunner.class)
public class ErrorHandlingSubscriberTest {

    /**
     * One-element arrays let the anonymous subscriber store what it receives; both stay null until
     * a callback runs.
     */
    private final Object[] data = new Object[1];
    private final String[] error = new String[1];

    @Before
    public void setUp() {
        TestServer.get();
    }

    @SuppressWarnings("unchecked")
    private void call(Observable call) throws Exception {
        // A fresh PublishSubject never emits a lifecycle event, so the call is never cut short by
        // DESTROY.
        call.compose(RxTransformers.unwrapHttpResult(LifecycleEvent.DESTROY, PublishSubject.<LifecycleEvent>create()))
                .subscribe(new ErrorHandlingSubscriber<Object>() {
                    @Override
                    protected void onData(Object t) {
                        // A null payload is stored as "", so that a successful call with no data
                        // still ends the wait.
                        data[0] = t == null ? "" : t;
                    }

                    @Override
                    protected void showError(String message) {
                        error[0] = message;
                    }
                });
        TestServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return data[0] != null || error[0] != null;
            }
        });
    }

    @Test
    public void codeZeroGivesTheResult() throws Exception {
        call(ApiClient.getApi().getAboutUs("1"));

        assertNull(error[0]);
        // AboutUs is the type this call's data unwrap to.
        assertNotNull(((AboutUs) data[0]).getAboutTel());
    }

    @Test
    public void anotherCodeShowsTheServersMessage() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("userPhone", "13800000000");
        call(ApiClient.getApi().checkUserPhone(params));

        assertNull(data[0]);
        assertEquals("该手机号已注册", error[0]);
    }

    @Test
    public void unauthorisedClearsTheSessionAndOpensLogin() throws Exception {
        // Stale session values are set first, so the test can show they are cleared.
        PrefsUtil.putString("JSESSIONID", "stale");
        PrefsUtil.putString("token", "stale");

        call(ApiClient.getApi().getUserInfo());

        assertEquals("请先登录", error[0]);
        assertFalse(App.instance.isLoggedIn());
        // Login is started from the application, not from an activity.
        Intent next = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
