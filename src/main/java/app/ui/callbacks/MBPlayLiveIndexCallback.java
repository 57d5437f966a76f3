package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onPictureSelectorChosen 回调）
 */
public final class MBPlayLiveIndexCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveIndexCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be an Integer; any other type throws ClassCastException before
        // onPictureSelectorChosen.
        fragment.pictureSelectorCallback((Integer) value);
        return null;
    }
}
