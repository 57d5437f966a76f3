/*
 * No-argument Kotlin function that triggers the fragment's onEnterRoomSetupDone whenever it is
 * invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class EnterRoomSetupDoneCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public EnterRoomSetupDoneCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Runs against the fragment captured at construction, then returns null.
        fragment.onEnterRoomSetupDone();
        return null;
    }
}
