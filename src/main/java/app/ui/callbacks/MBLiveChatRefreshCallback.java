/*
 * No-argument function that calls the captured fragment's onUnfollowClick and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBLiveChatFragment;

import kotlin.jvm.functions.Function0;

public final class MBLiveChatRefreshCallback implements Function0 {

    public final MBLiveChatFragment fragment;

    public MBLiveChatRefreshCallback(final MBLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes no input; the fragment is the only state.
     */
    @Override
    public final Object invoke() {
        fragment.onUnfollowClick();
        return null;
    }
}
