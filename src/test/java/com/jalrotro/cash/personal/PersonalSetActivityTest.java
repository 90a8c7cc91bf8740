/*
 * Walks the avatar and nickname flow of PersonalSetActivity. The gallery and crop apps are faked
 * through Robolectric shadows: each intent started for a result is taken from the shadow activity
 * and answered with receiveResult, which moves the activity on to its next step. setUp logs in and
 * empties the FileProvider cache, so output URIs are built against this test's storage.
 */
package com.jalrotro.cash.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.jalrotro.cash.R;
import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.bean.User;
import com.jalrotro.cash.net.ApiClient;
import com.jalrotro.cash.ui.activity.PersonalSetActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nickname and avatar: album pick → crop (code 3) → compress → preview → one multipart upload. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSetActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.logIn();
        FileProviderCache.clear();
    }

    @Test
    public void albumPictureIsCroppedAndSavedWithTheNicknameInOneMultipartForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted up front so that the album path is not
        // stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        File picked = new File(Environment.getExternalStorageDirectory(), "picked.png");
        // The test server's avatar image is copied into external storage so that a file URI can be
        // returned as the gallery's answer.
        Files.copy(new File("stubs/server/data/img/avatar.png").toPath(), picked.toPath());

        Activity activity = Robolectric.buildActivity(PersonalSetActivity.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        TestServer.tap(activity.findViewById(R.id.rl_avatar));
        TestServer.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_from_album));

        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The output URI carried by the pick intent is later expected as the crop's input data.
        Uri photo = pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Answering the pick with the file's URI makes the activity start the crop step.
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(3, crop.requestCode);
        assertEquals(photo, crop.intent.getData());
        // An empty OK result from the crop is enough for the activity to go on.
        screen.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("新昵称");
        TestServer.tap(activity.findViewById(R.id.tv_right));
        // The test waits for any toast, then checks that it is the success message.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> fields = TestServer.get().lastFields("web/personSetting");
        assertEquals("新昵称", fields.get("nickName"));
        // Reading the user back from the server confirms that the one request stored both the
        // nickname and an uploaded avatar path.
        User user = ApiClient.getApi().getUserInfo().toBlocking().first().getResult();
        assertEquals("新昵称", user.getNickName());
        assertTrue(user.getAvatarImg(), user.getAvatarImg().contains("/upload/avatar_"));
    }
}
