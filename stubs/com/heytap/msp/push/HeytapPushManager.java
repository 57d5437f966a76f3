// Stand-in for OPPO / HeyTap push (com.heytap.msp.push, vendor-only): push is supported only
// where the HeyTap push service app is installed, which it is not here.
package com.heytap.msp.push;

import android.content.Context;
import android.content.pm.PackageManager;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        if (context == null) return false;
        for (String pkg : new String[]{"com.coloros.mcs", "com.heytap.mcs"}) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not this one
            }
        }
        return false;
    }
}
