/*
 * Callback that receives the outcome of PermissionUtil.requestPermission: all permissions granted,
 * or not.
 */
package com.privevia.assemble.permission;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenyed();
}
