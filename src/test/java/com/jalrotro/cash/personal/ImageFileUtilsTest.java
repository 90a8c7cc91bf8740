/*
 * Writes a 1024-byte file into the internal cache and a 2048-byte file into the external cache. It
 * then checks that the reported total equals the formatted sum of the files, cache and external
 * cache directory sizes. After the async clear calls back, the reported total must be 0KB.
 */
package com.jalrotro.cash.personal;

import android.app.Activity;

import com.jalrotro.cash.TestServer;
import com.jalrotro.cash.ui.activity.AboutUsActivity;
import com.jalrotro.cash.util.image.ImageFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/** The cache size counts each cache once, and clearing it leaves nothing. */
@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {

    @Test
    public void sizeCountsEachCacheOnceAndClearingEmptiesThem() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Files.write(new File(activity.getCacheDir(), "a.img").toPath(), new byte[1024]);
        Files.write(new File(activity.getExternalCacheDir(), "b.img").toPath(), new byte[2048]);
        // Each directory is sized separately and summed, so counting any cache twice in the
        // reported total would make the two strings differ.
        long before = ImageFileUtils.getDirSize(activity.getFilesDir()) + ImageFileUtils.getDirSize(activity.getCacheDir())
                + ImageFileUtils.getDirSize(activity.getExternalCacheDir());
        assertEquals(ImageFileUtils.formatSize(before), ImageFileUtils.getTotalCacheSize(activity));

        // A one-element array lets the callback lambda set a flag the test can poll, because
        // captured locals must be effectively final.
        final boolean[] done = new boolean[1];
        ImageFileUtils.clearCacheAsync(activity, () -> done[0] = true);
        TestServer.waitFor(() -> done[0]);
        assertEquals("0KB", ImageFileUtils.getTotalCacheSize(activity));
    }
}
