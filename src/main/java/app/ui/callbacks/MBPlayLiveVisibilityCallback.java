package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onPicLiveOptConfirmed 回调）
 */
public final class MBPlayLiveVisibilityCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveVisibilityCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object flag) {
        // flag must be a Boolean; anything else fails at the cast before onPicLiveOptConfirmed
        // runs.
        fragment.picLiveOptResultCallback((Boolean) flag);
        return null;
    }
}
