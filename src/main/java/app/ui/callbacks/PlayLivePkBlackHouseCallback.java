/*
 * Casts its argument to PKBlackHouseBean and forwards it to the fragment's blackHouseInfoCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.PKBlackHouseBean;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLivePkBlackHouseCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLivePkBlackHouseCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A value of another type throws ClassCastException before the call.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.blackHouseInfoCallback((PKBlackHouseBean) obj);
        return null;
    }
}
