// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): home list taps.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public interface IDJXDramaHomeListener {
    void onItemClick(DJXDrama drama, Map<String, Object> map);
}
