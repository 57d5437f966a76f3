// Stand-in for Huawei AppGallery Connect core (com.huawei.agconnect, vendor-only): null until
// initialize() is called, then the one instance.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    private static AGConnectInstance instance;

    private final Context context;

    private AGConnectInstance(Context context) {
        this.context = context;
    }

    public static synchronized AGConnectInstance getInstance() {
        return instance;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new AGConnectInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
