/*
 * Stateless no-argument Kotlin function that calls the static onLivePopupManagerFinished on the
 * fragment class.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class LivePopupManagerInitCallback implements Function0 {
    /**
     * The class has no fields, so a single shared instance is reused.
     */
    public static final LivePopupManagerInitCallback INSTANCE = new LivePopupManagerInitCallback();

    @Override
    public final Object invoke() {
        BaseLiveCommonFragment.onLivePopupManagerFinished();
        return null;
    }
}
