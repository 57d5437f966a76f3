package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live onMoreDialogSelected 回调）
 */
public final class MBPlayLiveRoomIdCallback implements Function1 {
    public final MBPlayLiveFragment fragment;

    public MBPlayLiveRoomIdCallback(MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // value must be an Integer; other types throw ClassCastException before
        // onMoreDialogSelected runs.
        fragment.moreDialogCallback((Integer) value);
        return null;
    }
}
