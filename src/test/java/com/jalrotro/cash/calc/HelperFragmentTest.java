/*
 * Checks the 助手 page the launcher shortcut opens. Its buttons start the four calculators, and the
 * rate screen swaps its two tables. The hotline asks before dialling and needs the call
 * permission, and the chat link works only when its app is installed. Setup stores the hotline
 * number before the shortcut opens a CommonActivity hosting HelperFragment. Started activities are
 * read back from the Robolectric shadow's queue, so each check consumes one.
 */
package com.jalrotro.cash.calc;

import static com.jalrotro.cash.TestServer.idle;
import static com.jalrotro.cash.calc.CalcScreens.tap;
import static com.jalrotro.cash.calc.CalcScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.PermissionsActivity;
import com.jalrotro.cash.ui.activity.CarLoanCountActivity;
import com.jalrotro.cash.ui.activity.CommonActivity;
import com.jalrotro.cash.ui.activity.LoanCalculateActivity;
import com.jalrotro.cash.ui.activity.LoanHouseCalculateActivity;
import com.jalrotro.cash.ui.activity.LoanInterestInquireActivity;
import com.jalrotro.cash.ui.fragment.BusinessLoanFragment;
import com.jalrotro.cash.ui.fragment.GjjLoanFragment;
import com.jalrotro.cash.ui.fragment.HelperFragment;
import com.jalrotro.cash.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelperFragmentTest {

    private CommonActivity activity;
    private View page;

    /** The page as the launcher's 助手 shortcut opens it. */
    @Before
    public void open() throws Exception {
        TestServer.get();
        // the hotline number as MainActivity stores it from the server's about answer
        PrefsUtil.putString("aboutTel", ApiClient.getApi().getAboutUs("1").toBlocking().first().getResult().getAboutTel());
        activity = TestServer.openShortcut("助手");
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HelperFragment);
        assertEquals("助手", text(activity.getWindow().getDecorView(), R.id.tv_title));
        page = activity.getWindow().getDecorView();
    }

    private String started() {
        // Pops the next started intent, so each assertion consumes exactly one start; if nothing
        // was started, the null intent fails here with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheCalculators() {
        tap(page, R.id.dtv_loan_calculate);
        assertEquals(LoanCalculateActivity.class.getName(), started());
        tap(page, R.id.dtv_houseloan_calculate);
        assertEquals(LoanHouseCalculateActivity.class.getName(), started());
        tap(page, R.id.dtv_vehicleloan_calculate);
        assertEquals(CarLoanCountActivity.class.getName(), started());
        tap(page, R.id.dtv_loan_interest);
        assertEquals(LoanInterestInquireActivity.class.getName(), started());
    }

    /** The rate page shows one of its two rate tables at a time, whichever tab was tapped last. */
    @Test
    public void rateInquiryTabsSwapTheirPages() {
        tap(page, R.id.dtv_loan_interest);
        // Tapping only records the intent; the rate screen is built from it by hand.
        LoanInterestInquireActivity rates = Robolectric.buildActivity(LoanInterestInquireActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        View screen = rates.getWindow().getDecorView();
        // Three taps that end on rl_benjin check that back-and-forth swaps do not pile up
        // fragments.
        tap(screen, R.id.rl_benjin);
        tap(screen, R.id.rl_benxi);
        tap(screen, R.id.rl_benjin);
        // Only the last tab's fragment may remain: rl_benjin shows GjjLoanFragment and rl_benxi
        // shows BusinessLoanFragment.
        assertEquals(1, rates.getSupportFragmentManager().getFragments().size());
        assertTrue(rates.getSupportFragmentManager().findFragmentById(R.id.ll_layout) instanceof GjjLoanFragment);
        tap(screen, R.id.rl_benxi);
        assertTrue(rates.getSupportFragmentManager().findFragmentById(R.id.ll_layout) instanceof BusinessLoanFragment);
        // A single child in the container shows the previous table's view was removed too.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_layout)).getChildCount());
    }

    private void confirmCall() {
        tap(page, R.id.tv_phone);
        // The tap opens a dialog fragment; its window holds the content text and the confirm
        // button.
        View dialog = TestServer.alert(activity).getDialog().getWindow().getDecorView();
        assertEquals("是否拨打400-000-0000", text(dialog, R.id.tv_content));
        tap(dialog, R.id.tv_confirm);
    }

    @Test
    public void hotlineAsksThenAsksForThePermissionThenDials() {
        confirmCall();
        // Without CALL_PHONE, confirming starts PermissionsActivity instead of dialling.
        assertEquals(PermissionsActivity.class.getName(), started());

        // The permission is granted on the application's shadow, so confirming again now yields
        // the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirmCall();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void chatLinkOpensQqOnlyWhenInstalled() {
        tap(page, R.id.tv_telephone);
        // Before the package is registered, the link only shows a toast and starts nothing.
        assertEquals("您还没有安装QQ客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a package under that name in the shadow package manager is what makes the
        // page treat the app as installed.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        tap(page, R.id.tv_telephone);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
    }
}
