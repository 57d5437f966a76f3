/*
 * Casts its argument to SummerPkData and passes it to the fragment's summerPkDataCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.SummerPkData;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLiveSummerPkCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLiveSummerPkCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes the same argument type as MBLiveChatSummerPkCallback, but the target is
     * MBPlayLiveFragment.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.summerPkDataCallback((SummerPkData) obj);
        return null;
    }
}
