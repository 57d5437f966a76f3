package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

/**
 * Finish callback of the room popup manager: marks the popups as done and moves the party dialog
 * queue on. Stateless, so one shared instance serves every room.
 */
public final class StaticNoArgCallbackG implements Function0 {
    public static final StaticNoArgCallbackG instance = new StaticNoArgCallbackG();

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.onLivePopupManagerFinished();
        return null;
    }
}
