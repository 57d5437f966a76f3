// Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid, served only by JitPack): reads the
// device's OAID from the vendor's identifier service. No vendor service answers here, so the
// getter hears what the real library reports on such a device: onOAIDGetError.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
