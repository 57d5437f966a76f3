// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): ad events.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXAdListener {
    void onDJXAdShow(Map<String, Object> map);
}
