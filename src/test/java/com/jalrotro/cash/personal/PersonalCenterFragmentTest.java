/*
 * Checks the my tab of MainActivity for a guest and for a logged-in user. openMyTab builds
 * MainActivity, taps the tab and clears any started intents. opens taps a row and names the
 * activity that the tap started. Login has to happen before openMyTab, so the guest test never
 * calls TestServer.logIn.
 */
package com.jalrotro.cash.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.HelpActivity;
import com.jalrotro.cash.ui.activity.LoginActivity;
import com.jalrotro.cash.ui.activity.MessageCenterActivity;
import com.jalrotro.cash.ui.activity.PerfectInformationActivity;
import com.jalrotro.cash.ui.activity.PersonalSetActivity;
import com.jalrotro.cash.ui.activity.SettingsActivity;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab of MainActivity: guest login row; a user's name, phone and avatar; each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFragmentTest {

    @Before
    public void setUp() {
        // Only obtains the shared server without logging in, so each test starts as a guest unless
        // it calls logIn itself.
        TestServer.get();
    }

    private Activity openMyTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.tap(main.findViewById(R.id.tab_my));
        // Building the screen or tapping the tab may start activities, so they are cleared and the
        // next getNextStartedActivity returns only what a row tap starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private String opens(Activity main, int row) throws Exception {
        TestServer.tap(main.findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        String name = next.getComponent().getClassName();
        // Rows that carry a tag extra also report their title and tag, for example
        // CommonActivity/申请记录/LoanRecordFragment. This keeps two rows that open the same class
        // apart.
        return next.hasExtra("tag") ? name + "/" + next.getStringExtra("title") + "/" + next.getStringExtra("tag") : name;
    }

    @Test
    public void guestSeesTheLoginRowAndLoginOnlyRowsOpenLogin() throws Exception {
        Activity main = openMyTab();

        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_enter).getVisibility());
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.tv_login));
        // For a guest, the my-information row leads to login as well, while help needs no login.
        assertEquals(LoginActivity.class.getName(), opens(main, R.id.tv_my_info));
        assertEquals(HelpActivity.class.getName(), opens(main, R.id.tv_help));
    }

    @Test
    public void userSeesNameAndPhoneFromTheServerAndEachRowOpensItsScreen() throws Exception {
        TestServer.logIn();
        final Activity main = openMyTab();
        // The phone text is filled from a server answer, so the test polls until it is not empty.
        TestServer.waitFor(() -> !((TextView) main.findViewById(R.id.tv_phone)).getText().toString().isEmpty());

        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_enter).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(TestServer.USER_PHONE, ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(PrefsUtil.getString("nickName"), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The avatar URL stored in prefs points at the test server.
        assertTrue(PrefsUtil.getString("avatarUrl").startsWith(TestServer.get().url()));

        assertEquals(MessageCenterActivity.class.getName(), opens(main, R.id.tv_message_center));
        assertEquals(PersonalSetActivity.class.getName(), opens(main, R.id.rl_enter));
        assertEquals(PerfectInformationActivity.class.getName(), opens(main, R.id.tv_my_info));
        assertEquals(CommonActivity.class.getName() + "/申请记录/LoanRecordFragment", opens(main, R.id.tv_apply_record));
        assertEquals(CommonActivity.class.getName() + "/活动中心/ActivityCenterFragment", opens(main, R.id.rl_activity_center));
        assertEquals(HelpActivity.class.getName(), opens(main, R.id.tv_help));
        assertEquals(SettingsActivity.class.getName(), opens(main, R.id.tv_setting));
    }
}
