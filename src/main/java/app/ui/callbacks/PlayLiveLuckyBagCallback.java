/*
 * Casts its argument to LuckyBagInfo and passes it to the fragment's luckyBagInfoCallback.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function1;

public final class PlayLiveLuckyBagCallback implements Function1 {

    public final MBPlayLiveFragment fragment;

    public PlayLiveLuckyBagCallback(final MBPlayLiveFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null; a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object obj) {
        fragment.luckyBagInfoCallback((LuckyBagInfo) obj);
        return null;
    }
}
