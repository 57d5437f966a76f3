// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): how locked
// episodes get unlocked.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    interface CustomAdCallback {
        void onError();
    }

    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    enum UnlockErrorStatus { CANCEL, FAIL }

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, ?> map);

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> map);
}
