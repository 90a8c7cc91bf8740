/*
 * Empties the private static sCache map of FileProvider by reflection, so the next file share
 * builds its roots from the current test's directories rather than an earlier test's.
 */
package com.jalrotro.cash.personal;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it read in a static cache; each Robolectric test has other
 * storage directories, so the cache is emptied before a test that shares files.
 */
final class FileProviderCache {

    private FileProviderCache() {
    }

    static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
