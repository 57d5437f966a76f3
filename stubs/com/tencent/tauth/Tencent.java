// Stand-in for the QQ connect SDK (com.tencent.tauth, vendor-only): the privacy-grant switch the
// app sets before QQ share / sign-in (both go through UMShareAPI here).
package com.tencent.tauth;

public class Tencent {
    private static volatile boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
