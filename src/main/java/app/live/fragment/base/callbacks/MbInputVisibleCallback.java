/*
 * Forwards the Boolean given to this one-argument Kotlin function to the fragment's
 * onMbInputVisible.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class MbInputVisibleCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public MbInputVisibleCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-Boolean argument throws ClassCastException.
        fragment.onMbInputVisible((Boolean) o);
        return null;
    }
}
