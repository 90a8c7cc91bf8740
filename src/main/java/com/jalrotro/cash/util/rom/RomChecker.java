/*
 * Detects device firmware traits. isMiui reports whether build.prop defines any of three ro.*
 * keys, and hasSmartBar reports whether android.os.Build exposes a public hasSmartBar method. Both
 * swallow errors and answer false.
 */
package com.jalrotro.cash.util.rom;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class RomChecker
{
    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    public static boolean isMiui( )
    {
        boolean result = false;
        try
        {
            BuildProp build = BuildProp.create( );
            String versionCode = build.getProperty( MIUI_VERSION_CODE_KEY, null );
            String versionName = build.getProperty( MIUI_VERSION_NAME_KEY, null );
            String storage = build.getProperty( MIUI_STORAGE_KEY, null );
            // One present key is enough, and an unreadable build.prop leaves result false.
            if( versionCode != null || versionName != null || storage != null )
                result = true;
        }
        catch( final IOException ex )
        {

        }
        return result;
    }

    public static boolean hasSmartBar( )
    {
        boolean result = false;
        try
        {
            // getMethod throws NoSuchMethodException when the method is absent instead of
            // returning null, so reaching the next line already means it exists.
            Method m = Build.class.getMethod( "hasSmartBar" );
            if( m != null )
                result = true;
        }
        catch( final Exception ex )
        {

        }
        return result;
    }
}
