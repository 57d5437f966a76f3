/*
 * Wraps an MBPlayLiveFragment as a no-argument Kotlin function; each invoke calls
 * anchorInfoSecondaryActionCallback on that fragment and returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（MB_Play_Live reloadAnchorInfo 回调）
 */
public final class MBPlayLiveRunCallback implements Function0 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveRunCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.anchorInfoSecondaryActionCallback();
        return null;
    }
}
