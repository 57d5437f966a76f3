/*
 * Adapts a Kotlin no-argument function to the fragment: each invoke calls
 * onLiveRemindSwitchFailure on the captured fragment.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.AttentionAnchorFragment;

import kotlin.jvm.functions.Function0;

public final class AttentionAnchorRefreshCallback implements Function0 {

    public final AttentionAnchorFragment fragment;

    public AttentionAnchorRefreshCallback(final AttentionAnchorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment is fixed when constructed; invoke takes nothing and returns null.
     */
    @Override
    public final Object invoke() {
        fragment.onLiveRemindSwitchFailure();
        return null;
    }
}
