/*
 * Two-argument Kotlin function that passes a Boolean and an Integer, in that order, to the
 * fragment's onMbInputChanged.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function2;

public final class BooleanIntegerCallback implements Function2 {
    public final BaseLiveCommonFragment fragment;

    public BooleanIntegerCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // The first argument must be a Boolean and the second an Integer, or the cast throws.
        fragment.onMbInputChanged((Boolean) o, (Integer) o2);
        return null;
    }
}
