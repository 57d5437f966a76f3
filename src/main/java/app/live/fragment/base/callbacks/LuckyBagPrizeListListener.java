package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;
import kotlin.jvm.functions.Function0;

/**
 * Back click of the lucky-bag prize list: shows the lucky-bag result dialog again.
 */
public final class LuckyBagPrizeListListener implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public LuckyBagPrizeListListener(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.showLuckyBagResultDialog();
        return null;
    }
}
