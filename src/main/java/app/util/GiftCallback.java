package app.util;

import com.ixvavel.sixninexiu.common.util.MbLiveGiftManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards each (code, message) result, together with the stored targetId, to
 * manager.onGiftListError. Returns null where Kotlin expects Unit.
 */
public final class GiftCallback implements Function2<Integer, String, Unit> {
    public final MbLiveGiftManager manager;
    public final long targetId;

    public GiftCallback(MbLiveGiftManager manager, long targetId) {
        this.manager = manager;
        this.targetId = targetId;
    }

    @Override
    public final Unit invoke(Integer code, String msg) {
        manager.onGiftListError(targetId, code, msg);
        return null;
    }
}
