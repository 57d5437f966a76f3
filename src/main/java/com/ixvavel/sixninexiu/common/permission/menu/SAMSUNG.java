package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.Context;
import android.content.Intent;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * Samsung's smart manager. Falls back to the app's settings page when it is not on the phone.
 */
public class SAMSUNG implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.sm");
        return Default.orDefault(context, intent);
    }
}
