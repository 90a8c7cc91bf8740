/*
 * Runs three independent Robolectric checks, each building its own activity without logging in.
 * The first taps the help screen's service row with and without the messaging client installed in
 * the shadow package manager. The second reads the about screen's styled text, and the third
 * checks how the noun screen handles back.
 */
package com.jalrotro.cash.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.ui.activity.HelpActivity;
import com.jalrotro.cash.ui.activity.NounExplainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Help (QQ service row), About us (text and bold spans from about_us_info), Noun explanation (only its button closes it). */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutNounTest {

    @Test
    public void qqRowOpensQqWhenInstalledElseSaysSo() throws Exception {
        Activity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TestServer.tap(help.findViewById(R.id.rl_service_qq));
        // With no matching package installed, the row only shows a toast and starts nothing.
        assertEquals("您还没有安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(help).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a PackageInfo with that package name in the shadow package manager is enough
        // for the second tap to start a view intent instead.
        shadowOf(help.getPackageManager()).installPackage(qq);
        TestServer.tap(help.findViewById(R.id.rl_service_qq));
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));
    }

    @Test
    public void aboutUsShowsTheTextWithItsBoldSpans() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView content = about.findViewById(R.id.tv_content);

        // The displayed text equals the string resource with every space removed, so spaces in the
        // resource never reach the screen.
        assertEquals(about.getString(R.string.about_us_info).replace(" ", ""), content.getText().toString());
        StyleSpan[] bold = ((Spanned) content.getText()).getSpans(0, content.length(), StyleSpan.class);
        // Nine bold spans are expected over the whole text, and only the first one's style is
        // checked.
        assertEquals(9, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }

    @Test
    public void nounExplanationIgnoresBackAndClosesOnItsButton() throws Exception {
        Activity noun = Robolectric.buildActivity(NounExplainActivity.class).setup().get();
        // onKeyDown is called directly with a back key-down event, and the activity must stay
        // open.
        noun.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(noun.isFinishing());

        TestServer.tap(noun.findViewById(R.id.btn_iknow));
        assertTrue(noun.isFinishing());
    }
}
