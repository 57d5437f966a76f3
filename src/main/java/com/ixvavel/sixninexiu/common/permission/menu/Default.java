package com.ixvavel.sixninexiu.common.permission.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import n.f0.a.m.permission.menu.PermissionMenu;

/**
 * The app's own page of the system settings, where its permissions are switched. Used for makers
 * without a permission manager of their own, and when theirs is missing on the phone.
 */
public class Default implements PermissionMenu {

    @Override
    public Intent getMenuIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** intent when some activity of the phone answers it, else the app's settings page. */
    static Intent orDefault(Context context, Intent intent) {
        if (intent != null && context.getPackageManager().resolveActivity(intent, 0) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
        return new Default().getMenuIntent(context);
    }
}
