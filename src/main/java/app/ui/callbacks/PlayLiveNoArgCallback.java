/*
 * No-argument function that calls the captured fragment's anchorInfoActionCallback and returns
 * null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

public final class PlayLiveNoArgCallback implements Function0 {

    public final MBPlayLiveFragment fragment;

    public PlayLiveNoArgCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes no input; the fragment is its only state.
     */
    @Override
    public final Object invoke() {
        fragment.anchorInfoActionCallback();
        return null;
    }
}
