package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * LeEco's permission and apps page. Falls back to the app's settings page when it is not on the phone.
 */
public class LETV implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.PermissionAndApps"));
        return Default.orDefault(context, intent);
    }
}
