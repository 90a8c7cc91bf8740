/*
 * Reads and writes typed values in one SharedPreferences file opened from the application context
 * in private mode. Every getter falls back to a fixed default when the key is absent: an empty
 * string, false, 0, or null for string sets. Writes use apply, so they reach memory at once and
 * disk in the background.
 */
package com.jalrotro.cash.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import com.jalrotro.cash.app.App;

import java.util.Set;

/**
 * 偏好信息管理类
 */

public class PrefsUtil {

    /**
     * TargetApi marks the string-set calls as needing API level 11 or higher.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getStringSet(String name){
        return getPreferences().getStringSet(name, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void putStringSet(String name, Set<String> value){
        getPreferences().edit().putStringSet(name, value).apply();
    }

    public static String getString(String name){
        return getPreferences().getString(name,"");
    }

    public static void putString(String name, String value){
        getPreferences().edit().putString(name, value).apply();
    }

    public static boolean getBoolean(String name){
        return getPreferences().getBoolean(name, false);
    }

    public static void putBoolean(String name, boolean value){
        getPreferences().edit().putBoolean(name, value).apply();
    }

    public static int getInt(String name){
        return getInt(name,0);
    }

    public static int getInt(String name, int defaultValue){
        return getPreferences().getInt(name, defaultValue);
    }

    public static void putInt(String name, int value){
        getPreferences().edit().putInt(name, value).apply();
    }

    public static long getLong(String name){
        return getPreferences().getLong(name, (long)0);
    }

    public static void putLong(String name, long value){
        getPreferences().edit().putLong(name, value).apply();
    }

    public static void remove(String name){
        getPreferences().edit().remove(name).apply();
    }

    public static void clear(){
        getPreferences().edit().clear().apply();
    }

    public static SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE. Every method here goes through App.getAppContext, so it must
        // return a context before any of them is used.
        return App.getAppContext().getSharedPreferences("现金白条", 0);
    }

}
