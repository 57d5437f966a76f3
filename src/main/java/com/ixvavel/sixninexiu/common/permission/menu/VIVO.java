/*
 * Builds the intent for a permission settings screen: below API 23, if the package has a launch
 * intent, it starts that package directly and returns null; otherwise it returns a new-task intent
 * for the system settings screen.
 */
package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import n.f0.a.m.permission.menu.PermissionMenu;

public class VIVO implements PermissionMenu{
    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
        //安全中心应用存在且系统低于6.0时直接打开它
        if (intent != null && Build.VERSION.SDK_INT<23) {
            context.startActivity(intent);
            return null;
        } else {
            intent = new Intent();
            // The new-task flag lets the returned intent start even when the caller's context is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.SETTINGS");
        }
        return intent;
    }
}
