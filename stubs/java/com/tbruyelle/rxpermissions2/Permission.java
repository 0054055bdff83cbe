// A small replacement of RxPermissions' Permission for this app: the grant state of one runtime permission.
package com.tbruyelle.rxpermissions2;

/**
 * Has no name field, unlike RxPermissions' Permission.
 */
public class Permission {
    public final boolean granted;
    /** Denied, but the system would still show its dialog when asked again. */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
