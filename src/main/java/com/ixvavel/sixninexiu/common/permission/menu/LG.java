package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * LG's access lock page of the settings. Falls back to the app's settings page when it is not on the phone.
 */
public class LG implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessLockSummaryActivity"));
        return Default.orDefault(context, intent);
    }
}
