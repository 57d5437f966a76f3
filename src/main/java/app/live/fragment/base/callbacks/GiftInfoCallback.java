/*
 * One-argument Kotlin function that hands a received GiftInfo to the fragment's onGiftClick.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class GiftInfoCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;

    public GiftInfoCallback(BaseLiveCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Arguments of any other type throw ClassCastException, while null passes through.
        fragment.onGiftClick((GiftInfo) o);
        return null;
    }
}
