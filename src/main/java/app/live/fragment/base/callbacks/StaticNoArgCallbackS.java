package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

/**
 * Failure callback of the audience-list check: nothing is shown when the check fails. Stateless,
 * so one shared instance serves every room.
 */
public final class StaticNoArgCallbackS implements Function0 {
    public static final StaticNoArgCallbackS instance = new StaticNoArgCallbackS();

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.handleAudienceListEmpty();
        return null;
    }
}
