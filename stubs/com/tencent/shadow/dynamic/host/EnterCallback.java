// Stand-in for Tencent Shadow's plugin host (com.tencent.shadow.dynamic.host, vendor-only): how
// entering a plugin goes.
package com.tencent.shadow.dynamic.host;

import android.view.View;

public interface EnterCallback {
    void onShowLoadingView(View view);

    void onCloseLoadingView();

    void onEnterComplete();

    void onException(Exception e);
}
