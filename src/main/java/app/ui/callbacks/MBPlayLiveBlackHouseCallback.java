package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

/**
 * Lambda（MB_Play_Live getBlackHouseInfo 回调）
 */
public final class MBPlayLiveBlackHouseCallback implements Function1 {
    public static final MBPlayLiveBlackHouseCallback INSTANCE = new MBPlayLiveBlackHouseCallback();

    @Override
    public final Object invoke(Object msg) {
        // msg must be a String or null; it goes straight to a static fragment method.
        MBPlayLiveFragment.showBlackHouseToast((String) msg);
        return null;
    }
}
