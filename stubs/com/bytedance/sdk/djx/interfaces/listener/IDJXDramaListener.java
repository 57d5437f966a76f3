// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): playback events.
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDramaListener {
    void onDJXVideoPlay(Map<String, Object> map);

    void onDJXRequestFail(int code, String msg, Map<String, Object> map);
}
