package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.Context;
import android.content.Intent;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * MIUI's permission editor of this app. Falls back to the app's settings page when it is not on the phone.
 */
public class XIAOMI implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        return Default.orDefault(context, intent);
    }
}
