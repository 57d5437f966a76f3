/*
 * Passes an Integer argument to the fragment's createdValueCallback and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLiveIntCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLiveIntCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A non-Integer argument throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.createdValueCallback((Integer) obj);
        return null;
    }
}
