/*
 * Stateless shared no-argument Kotlin function whose invoke only calls the static
 * MBPlayLiveFragment.ignoreAudienceListCallback and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（MB_Play_Live showAudienceList 回调）
 */
public final class MBPlayLiveAudienceCallback implements Function0 {
    public static final MBPlayLiveAudienceCallback INSTANCE = new MBPlayLiveAudienceCallback();

    @Override
    public final Object invoke() {
        MBPlayLiveFragment.ignoreAudienceListCallback();
        return null;
    }
}
