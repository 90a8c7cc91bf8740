/*
 * Drives FeedbackActivity under Robolectric against the shared TestServer. setUp logs in, stores
 * the about-us phone number in prefs, builds the activity and recovers its data binding. The tests
 * type into the bound edit text and tap submit. They then wait for the activity to finish and read
 * back the form fields the server recorded for web/savefromAdvise.
 */
package com.jalrotro.cash.personal;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.binding.FeedbackBinding;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.activity.FeedbackActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: the text (at most 200 characters) goes to the server; empty is refused; the phone row dials aboutTel. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private FeedbackActivity activity;
    private FeedbackBinding b;

    @Before
    public void setUp() throws Exception {
        TestServer.logIn();
        // stored as MainActivity stores it from web/toAbout
        PrefsUtil.putString("aboutTel", ApiClient.getApi().getAboutUs("1").toBlocking().first().getResult().getAboutTel());
        // Built only after the number is stored, so the phone row has a value to show and dial.
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The layout root is the first child of android.R.id.content, and findBinding returns the
        // binding attached to it, which gives typed access to the views.
        b = DataBindingUtil.findBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void textIsSentAndThePhoneRowDialsTheStoredNumber() throws Exception {
        b.contentEdit.setText("很好用");
        // The counter shows how many of the 200 characters are left: three typed characters give
        // 200 - 3 = 197.
        assertEquals("197", b.sizeText.getText().toString());
        TestServer.tap(b.submitButton);
        // Submitting goes through the server, so the test polls until the activity finishes itself
        // before checking the toast and the recorded content field.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("很好用", TestServer.get().lastFields("web/savefromAdvise").get("content"));

        String tel = PrefsUtil.getString("aboutTel");
        assertEquals(tel, b.companyPhoneText.getText().toString());
        // The permission is granted first so that tapping the row and confirming the alert can
        // lead to an ACTION_CALL intent for the stored number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        TestServer.tap(b.clickableLayout);
        TestServer.tap(TestServer.alertView(activity, R.id.tv_confirm));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getDataString());
    }

    @Test
    public void emptyTextIsRefusedAndLongTextIsCutTo200() throws Exception {
        // Counting the requests before the tap lets the later check look only at the requests this
        // tap could have made.
        int sent = TestServer.get().requests().size();
        TestServer.tap(b.submitButton);
        assertEquals(activity.getString(R.string.input_commit_content), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(TestServer.get().requests().subList(sent, TestServer.get().requests().size()).contains("web/savefromAdvise"));

        StringBuilder text = new StringBuilder();
        // Builds 250 characters cycling through a to z, which is 50 more than the limit.
        for (int i = 0; i < 250; i++) {
            text.append((char) ('a' + i % 26));
        }
        b.contentEdit.setText(text);
        // The text is cut to 200 characters, so the counter shows 200 - 200 = 0 left and only the
        // first 200 are sent.
        assertEquals("0", b.sizeText.getText().toString());
        TestServer.tap(b.submitButton);
        TestServer.waitFor(activity::isFinishing);
        assertEquals(text.substring(0, 200), TestServer.get().lastFields("web/savefromAdvise").get("content"));
    }
}
