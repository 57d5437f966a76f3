/*
 * Adapts a Kotlin no-argument function to the fragment: each invoke calls onLiveRemindBatchSuccess
 * on the fragment given to the constructor.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.AttentionAnchorFragment;

import kotlin.jvm.functions.Function0;

public final class AttentionAnchorCallback implements Function0 {

    public final AttentionAnchorFragment fragment;

    public AttentionAnchorCallback(final AttentionAnchorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always returns null, so callers get no result.
     */
    @Override
    public final Object invoke() {
        fragment.onLiveRemindBatchSuccess();
        return null;
    }
}
