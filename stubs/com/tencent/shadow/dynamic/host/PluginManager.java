// Stand-in for Tencent Shadow's plugin host (com.tencent.shadow.dynamic.host, vendor-only).
package com.tencent.shadow.dynamic.host;

import android.content.Context;
import android.os.Bundle;

public interface PluginManager {
    void enter(Context context, long fromId, Bundle bundle, EnterCallback callback);
}
