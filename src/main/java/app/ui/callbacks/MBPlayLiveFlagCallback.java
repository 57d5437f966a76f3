package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onCreateChecked 回调）
 */
public final class MBPlayLiveFlagCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveFlagCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object isLandscape) {
        // The cast checks only the type of isLandscape; any non-Boolean throws ClassCastException.
        fragment.createdFlagCallback((Boolean) isLandscape);
        return null;
    }
}
