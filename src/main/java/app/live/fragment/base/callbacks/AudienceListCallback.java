/*
 * Stateless no-argument Kotlin function that calls the fragment class's static
 * handleAudienceListEmpty hook.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class AudienceListCallback implements Function0 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final AudienceListCallback INSTANCE = new AudienceListCallback();

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.handleAudienceListEmpty();
        return null;
    }
}
