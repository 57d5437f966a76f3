/*
 * No-argument Kotlin function that calls the fragment's onLuckyBagPrizeListShown when invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class LuckyBagPrizeListShownCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public LuckyBagPrizeListShownCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Repeated invokes repeat the call on the same fragment.
        fragment.onLuckyBagPrizeListShown();
        return null;
    }
}
