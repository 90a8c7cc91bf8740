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

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Set<String> getStringSet2(String name){
        return getPreferences().getStringSet(name, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void putStringSet2(String name, Set<String> value){
        getPreferences().edit().putStringSet(name, value).apply();
    }

    public static String getString2(String name){
        return getPreferences().getString(name,"");
    }

    public static void putString2(String name, String value){
        getPreferences().edit().putString(name, value).apply();
    }

    public static boolean getBoolean2(String name){
        return getPreferences().getBoolean(name, false);
    }

    public static void putBoolean2(String name, boolean value){
        getPreferences().edit().putBoolean(name, value).apply();
    }

    public static int getIntValue(String name){
        return getInt2(name,0);
    }

    public static int getInt2(String name, int defaultValue){
        return getPreferences().getInt(name, defaultValue);
    }

    public static void putInt2(String name, int value){
        getPreferences().edit().putInt(name, value).apply();
    }

    public static long getLong2(String name){
        return getPreferences().getLong(name, (long)0);
    }

    public static void putLong2(String name, long value){
        getPreferences().edit().putLong(name, value).apply();
    }

    public static void remove2(String name){
        getPreferences().edit().remove(name).apply();
    }

    public static void clear2(){
        getPreferences().edit().clear().apply();
    }

    public static SharedPreferences getPreferences() {
        return App.getAppContext().getSharedPreferences("现金白条", 0);
    }

}
