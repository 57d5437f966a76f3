// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): drama home
// widget settings.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    DJXDramaDetailConfig detailConfig;
    boolean showBackBtn = true;
    IDJXDramaHomeListener listener;

    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig config) {
        DJXWidgetDramaHomeParams p = new DJXWidgetDramaHomeParams();
        p.detailConfig = config;
        return p;
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        showBackBtn = show;
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener l) {
        listener = l;
        return this;
    }
}
