/*
 * One-argument Kotlin function that hands its fragment and a Boolean to the static
 * GuideMessageHandler.onTreasureChestDialogClosed.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class BooleanLogCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public BooleanLogCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // The fragment goes first because the target is a static method rather than an instance
        // method.
        BaseLiveCommonFragment.GuideMessageHandler.onTreasureChestDialogClosed(fragment, (Boolean) o);
        return null;
    }
}
