package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class EmptyUnitCallback implements Function0 {
    /**
     * Stateless, so one shared instance suffices; each call runs the static noResult handler.
     */
    public static final EmptyUnitCallback INSTANCE = new EmptyUnitCallback();

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.GuideMessageHandler.noResult();
        return null;
    }
}
