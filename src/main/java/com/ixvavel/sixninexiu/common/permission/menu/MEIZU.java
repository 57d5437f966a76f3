package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.Context;
import android.content.Intent;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * Flyme's security page of this app. Falls back to the app's settings page when it is not on the phone.
 */
public class MEIZU implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());
        return Default.orDefault(context, intent);
    }
}
