/*
 * No-argument Kotlin function holding one fragment; each invoke calls onDialogShown on that same
 * fragment and returns null, so it can run any number of times.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentHideAction implements Function0 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;

    public FragmentHideAction(BaseLiveCommonFragment baseLiveCommonFragment) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
    }

    @Override
    public final Object invoke() {
        this.baseLiveCommonFragment.onDialogShown();
        return null;
    }
}
