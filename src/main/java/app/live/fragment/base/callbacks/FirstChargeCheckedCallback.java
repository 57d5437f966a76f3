/*
 * No-argument Kotlin function that calls the fragment's onFirstChargeChecked on each invoke.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class FirstChargeCheckedCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public FirstChargeCheckedCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Returns null after the call, since no result is produced.
        fragment.onFirstChargeChecked();
        return null;
    }
}
