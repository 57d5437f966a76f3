/*
 * Stateless shared two-argument Kotlin function: invoke casts both arguments to Integer and passes
 * them, in order, to the static MBPlayLiveFragment.ignoreCreatedValues, then returns null.
 */
package app.ui.callbacks;

import com.ixvavel.sixninexiu.fragment.MBPlayLiveFragment;

import kotlin.jvm.functions.Function2;

/**
 * Lambda（MB_Play_Live onActivityCreated 回调）
 */
public final class MBPlayLiveActivityCreatedCallback implements Function2 {
    public static final MBPlayLiveActivityCreatedCallback INSTANCE =
            new MBPlayLiveActivityCreatedCallback();

    @Override
    public final Object invoke(Object first, Object second) {
        // A non-Integer in either position throws ClassCastException.
        MBPlayLiveFragment.ignoreCreatedValues((Integer) first, (Integer) second);
        return null;
    }
}
