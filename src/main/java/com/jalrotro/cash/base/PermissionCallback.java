/*
 * Reports the result of BaseActivity's permission check: either all granted, or the denied ones.
 */
package com.jalrotro.cash.base;

import java.util.List;

/**
 * app动态权限检查回调函数
 *
 */
public interface PermissionCallback {
    void onPermissionsGranted();

    void onPermissionsDenied(List<String> permissions, boolean neverAskAgain);
}
