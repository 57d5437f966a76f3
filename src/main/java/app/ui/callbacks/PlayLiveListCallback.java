/*
 * Calls the fragment's luckyBagPrizeListLoadedCallback with a flag fixed at construction and the
 * argument cast to a raw List.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlayLiveListCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    /**
     * Set once and passed unchanged as the first argument.
     */
    public final boolean flag;

    public PlayLiveListCallback(final MBPlayLiveFragment fragment, final boolean flag) {
        this.fragment = fragment;
        this.flag = flag;
    }

    @Override
    public final Object invoke(final Object obj) {
        fragment.luckyBagPrizeListLoadedCallback(flag, (List) obj);
        return null;
    }
}
