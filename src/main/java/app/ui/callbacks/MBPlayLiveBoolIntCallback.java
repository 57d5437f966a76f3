package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（MB_Play_Live onInitDataCounted 回调）
 */
public final class MBPlayLiveBoolIntCallback implements Function2 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveBoolIntCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Boolean and p2 to Integer; arguments passed in swapped order throw
        // ClassCastException.
        fragment.dataStateWithValueCallback((Boolean) p1, (Integer) p2);
        return null;
    }
}
