// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor-only, native). The OAID comes from the
// phone maker's id service, which this device has not: init answers "device not supported"
// (1008612) and tells the listener so, with a supplier that has no ids.
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isWriteLog, final IIdentifierListener listener) {
        if (listener != null) {
            final IdSupplier none = new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(false, none));
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
