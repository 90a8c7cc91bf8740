/*
 * Reports whether any of the given runtime permissions is currently denied to the app, checked
 * against the context it was built with.
 */
package com.jalrotro.cash.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionChecker {

    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * Stops at the first denied permission and returns true; with no arguments it returns false.
     */
    public boolean hasDeniedPermission(String... permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

}
