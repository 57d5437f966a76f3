/*
 * No-argument Kotlin function that calls the fragment's onShareGameReinvite each time it is
 * invoked.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ShareGameReinviteCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ShareGameReinviteCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns null after the call, giving the caller no value.
        fragment.onShareGameReinvite();
        return null;
    }
}
