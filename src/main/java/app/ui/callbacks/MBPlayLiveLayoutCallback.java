/*
 * Binds an MBPlayLiveFragment and a ConstraintLayout so a no-argument Kotlin function can later
 * pass that layout to activityLayoutCallback; invoke returns null.
 */
package app.ui.callbacks;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function0;

/**
 * Lambda（MB_Play_Live onActivityLayoutReady 回调）
 */
public final class MBPlayLiveLayoutCallback implements Function0 {
    public final MBPlayLiveFragment fragment;
    /**
     * Held by reference for the callback's lifetime; every invoke passes this same layout.
     */
    public final ConstraintLayout layout;

    public MBPlayLiveLayoutCallback(MBPlayLiveFragment fragment, ConstraintLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        fragment.activityLayoutCallback(layout);
        return null;
    }
}
