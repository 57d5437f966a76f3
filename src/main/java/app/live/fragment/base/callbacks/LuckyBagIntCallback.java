/*
 * Adapts a one-argument Kotlin function to onSummerLuckyBag, passing an int fixed at construction
 * before each received LuckyBagInfo.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.LuckyBagInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class LuckyBagIntCallback implements Function1 {
    public final BaseLiveCommonFragment fragment;
    /**
     * Primitive, so it is never null; any int value is accepted without a check.
     */
    public final int index;

    public LuckyBagIntCallback(BaseLiveCommonFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        fragment.onSummerLuckyBag(index, (LuckyBagInfo) o);
        return null;
    }
}
