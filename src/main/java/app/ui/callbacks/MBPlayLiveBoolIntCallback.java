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
    public final Object invoke(Object flag, Object value) {
        // flag is cast to Boolean and value to Integer; arguments passed in swapped order throw
        // ClassCastException.
        fragment.dataStateWithValueCallback((Boolean) flag, (Integer) value);
        return null;
    }
}
