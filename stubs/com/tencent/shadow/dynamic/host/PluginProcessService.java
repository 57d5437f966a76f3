// Stand-in for Tencent Shadow's plugin host (com.tencent.shadow.dynamic.host, vendor-only): the
// service process plugins run in. No plugin runtime is here, so it only answers binds.
package com.tencent.shadow.dynamic.host;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class PluginProcessService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
