/*
 * Passes an Integer argument to the fragment's handleAudioStatusChanged and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicPublicIntCallback implements Function1 {

    public final DynamicPublicFragment fragment;

    public DynamicPublicIntCallback(final DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A non-Integer argument fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.handleAudioStatusChanged((Integer) obj);
        return null;
    }
}
