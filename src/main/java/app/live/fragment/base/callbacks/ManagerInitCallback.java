/*
 * No-argument Kotlin function that triggers the fragment's onManagerInit on each invoke.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ManagerInitCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ManagerInitCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns null afterward, so the caller receives no value.
        fragment.onManagerInit();
        return null;
    }
}
