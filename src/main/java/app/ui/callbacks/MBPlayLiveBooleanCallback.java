package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onInitDataChanged 回调）
 */
public final class MBPlayLiveBooleanCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveBooleanCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object isShowing) {
        // isShowing must be a Boolean; any other type throws ClassCastException before the fragment
        // is reached.
        fragment.dataStateCallback((Boolean) isShowing);
        return null;
    }
}
