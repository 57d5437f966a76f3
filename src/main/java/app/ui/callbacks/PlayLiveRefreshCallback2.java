/*
 * No-argument Kotlin function that calls picLiveOptActionCallback on the MBPlayLiveFragment
 * captured at construction.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

public final class PlayLiveRefreshCallback2 implements Function0 {
    public final MBPlayLiveFragment fragment;

    public PlayLiveRefreshCallback2(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns null afterward, so the caller gets no value.
        fragment.picLiveOptActionCallback();
        return null;
    }
}
