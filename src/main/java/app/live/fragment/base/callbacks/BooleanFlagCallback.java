/*
 * Forwards the Boolean given to this one-argument Kotlin function to the fragment's
 * onMbInputEnabled handler.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class BooleanFlagCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public BooleanFlagCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Any non-Boolean argument throws ClassCastException here.
        fragment.onMbInputEnabled((Boolean) o);
        return null;
    }
}
