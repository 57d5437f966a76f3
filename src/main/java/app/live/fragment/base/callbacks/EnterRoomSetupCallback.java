/*
 * No-argument Kotlin function that triggers the fragment's onEnterRoomSetup whenever it is
 * invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class EnterRoomSetupCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public EnterRoomSetupCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call runs the handler again; nothing here guards against repeated calls.
        fragment.onEnterRoomSetup();
        return null;
    }
}
