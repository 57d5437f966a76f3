/*
 * Keeps one fragment and, whenever invoked, calls onSevenDayActivity on it and returns null; the
 * function may be invoked repeatedly against that instance.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentResetAction implements Function0 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;

    public FragmentResetAction(BaseLiveCommonFragment baseLiveCommonFragment) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
    }

    @Override
    public final Object invoke() {
        this.baseLiveCommonFragment.onSevenDayActivity();
        return null;
    }
}
