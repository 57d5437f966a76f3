/*
 * Wraps a DynamicPublicFragment as a no-argument Kotlin function; each invoke calls
 * resetAudioState on that fragment and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（动态发布 onAudioDeleted 回调）
 */
public final class DynamicPublicRunCallback implements Function0 {
    /**
     * Fixed at construction; a null fragment fails only once invoke runs.
     */
    public final DynamicPublicFragment fragment;

    public DynamicPublicRunCallback(DynamicPublicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.resetAudioState();
        return null;
    }
}
