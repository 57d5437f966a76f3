package com.ixvavel.sixninexiu.push.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.util.LogUtil;

/**
 * Huawei push side of the app: sets the unread count on the Huawei launcher's app badge.
 */
public class HUAWEIHmsMessageService {

    private static final String TAG = HUAWEIHmsMessageService.class.getSimpleName();

    /** The Huawei launcher's badge provider and its call. */
    private static final String BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";
    private static final String BADGE_METHOD = "change_badge";

    /**
     * Shows count on the badge of the app's launcher activity (0 clears it). Launchers without the
     * badge provider, and a missing launcher activity, leave the badge as it is.
     */
    public static void updateBadge(Context context, int count) {
        if (context == null) {
            return;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                return;
            }
            ComponentName component = launch.getComponent();
            if (component == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", component.getClassName());
            extra.putInt("badgenumber", Math.max(count, 0));
            context.getContentResolver().call(Uri.parse(BADGE_URI), BADGE_METHOD, null, extra);
        } catch (Exception e) {
            LogUtil.logPrint(TAG, "updateBadge: " + e.getMessage());
        }
    }
}
