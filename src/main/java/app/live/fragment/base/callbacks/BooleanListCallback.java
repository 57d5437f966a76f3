/*
 * Adapts a one-argument Kotlin function to the fragment's onLuckyBagPrizesLoaded, passing a
 * construction-time flag alongside the received list.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BooleanListCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    public final boolean showFlag;

    public BooleanListCallback(BaseLiveCommonFragment fragment, boolean showFlag) {
        this.fragment = fragment;
        this.showFlag = showFlag;
    }

    @Override
    public final Object invoke(Object o) {
        // The raw List cast checks only that the argument is a list, not the type of its elements.
        fragment.onLuckyBagPrizesLoaded(showFlag, (List) o);
        return null;
    }
}
