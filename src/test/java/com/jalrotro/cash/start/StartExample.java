package com.jalrotro.cash.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.MainActivity;
import com.jalrotro.cash.ui.activity.LaunchActivity;
import com.jalrotro.cash.ui.activity.WelComeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static com.jalrotro.cash.start.LaunchActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, run by README's start command ({@code mvn -q test -Dtest=StartExample}; the
 * name keeps it out of the normal test run): starts the server stand-in on loopback, launches the
 * launcher the manifest names (a first start: the guide pages, then the splash ad), follows the app
 * into MainActivity, selects each tab, opens the launcher's two shortcuts, and writes each screen's
 * visible text and a picture of it (PNG, drawn by Robolectric's native graphics) under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    private final File out = new File(System.getProperty("start.out", "target/start"));

    @Test
    public void start() throws Exception {
        TestServer.get();
        out.mkdirs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LaunchActivityTest.PERMISSIONS);

        // The launcher, as a device's home screen finds it. A first start opens the guide pages.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LaunchActivity first = LaunchActivityTest.launch(launcher);
        WelComeActivity guide = Robolectric.buildActivity(WelComeActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(3, false);
        settle(2);
        write("1-guide", guide);

        // The last page's 立即体验 opens the launcher again with the splash ad.
        TestServer.tap(pager.findViewById(R.id.tv_enter));
        TestServer.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        settle(10);
        write("2-launch", launch);

        // The splash ad counts down 3 s, then opens the main screen.
        idle(Duration.ofSeconds(3));
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String[] tabs = {"home", "credit", "loan", "my"};
        int[] ids = {R.id.tab_home, R.id.tab_credit, R.id.tab_loan, R.id.tab_my};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            settle(20);
            write((i + 3) + "-main-" + tabs[i], main);
        }

        // The launcher's shortcuts (a long press on the icon), each opened from its intent.
        String[] labels = {"助手", "发现"};
        String[] names = {"helper", "discover"};
        for (int i = 0; i < labels.length; i++) {
            Activity page = TestServer.openShortcut(labels[i]);
            settle(20);
            write((i + 7) + "-shortcut-" + names[i], page);
        }
    }

    /** Lets the app's calls answer and its delayed work run (rounds of 50 ms). */
    private static void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(50);
            idle(Duration.ofMillis(50));
        }
    }

    /** The screen's visible text, and any dialog over it; and the screen as a PNG. */
    private void write(String name, Activity activity) throws Exception {
        StringBuilder text = new StringBuilder();
        View root = activity.getWindow().getDecorView();
        collect(root, text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            text.append("-- dialog --\n");
            collect(dialog.getWindow().getDecorView(), text);
        }
        Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence s = ((TextView) view).getText();
            if (s.length() == 0 && view instanceof EditText) {
                s = ((EditText) view).getHint();
            }
            if (s != null && s.toString().trim().length() > 0) {
                text.append(s.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
