/*
 * Adapts a Kotlin no-argument function to the fragment: each invoke calls onLiveRemindBatchFailure
 * on the fragment captured at construction.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.AttentionAnchorFragment;

import kotlin.jvm.functions.Function0;

public final class AttentionAnchorLoadCallback implements Function0 {

    public final AttentionAnchorFragment fragment;

    public AttentionAnchorLoadCallback(final AttentionAnchorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The value returned is always null.
     */
    @Override
    public final Object invoke() {
        fragment.onLiveRemindBatchFailure();
        return null;
    }
}
