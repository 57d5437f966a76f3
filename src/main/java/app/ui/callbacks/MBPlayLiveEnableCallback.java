package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onInitDataLoaded 回调）
 */
public final class MBPlayLiveEnableCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveEnableCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object flag) {
        // A wrongly typed flag throws ClassCastException at the cast, so onInitDataLoaded is
        // skipped.
        fragment.dataFlagCallback((Boolean) flag);
        return null;
    }
}
