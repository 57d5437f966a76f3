/*
 * One-argument Kotlin function that forwards a received LuckyBagInfo to the fragment's
 * onLuckyBagShown.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class LuckyBagInfoCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public LuckyBagInfoCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Anything other than a LuckyBagInfo or null throws ClassCastException.
        fragment.onLuckyBagShown((LuckyBagInfo) o);
        return null;
    }
}
