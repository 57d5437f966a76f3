/*
 * Adapts a fragment to a no-argument Kotlin function: each invoke calls its onActivityDialogOpened
 * handler.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function0;

public final class ActivityDialogOpenedCallback implements Function0 {
    public final BaseLiveCommonFragment fragment;

    public ActivityDialogOpenedCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        fragment.onActivityDialogOpened();
        // Returns null, so callers receive no value from the call.
        return null;
    }
}
