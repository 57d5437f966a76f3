/*
 * No-argument Kotlin function that calls the fragment's onReceiveBannerUpdate on each invoke.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ReceiveBannerUpdateCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ReceiveBannerUpdateCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Runs on the captured fragment, then returns null.
        fragment.onReceiveBannerUpdate();
        return null;
    }
}
