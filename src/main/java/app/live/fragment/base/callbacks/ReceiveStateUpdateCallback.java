/*
 * No-argument Kotlin function that calls the fragment's onReceiveStateUpdate on each invoke.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ReceiveStateUpdateCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ReceiveStateUpdateCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call repeats the handler; no state here tracks earlier calls.
        fragment.onReceiveStateUpdate();
        return null;
    }
}
