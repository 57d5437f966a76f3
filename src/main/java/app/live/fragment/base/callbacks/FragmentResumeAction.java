/*
 * No-argument Kotlin function bound to a single fragment; every invoke calls onInitViewReady on it
 * and hands null back to the caller.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentResumeAction implements Function0 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;

    public FragmentResumeAction(BaseLiveCommonFragment baseLiveCommonFragment) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
    }

    @Override
    public final Object invoke() {
        this.baseLiveCommonFragment.onInitViewReady();
        return null;
    }
}
