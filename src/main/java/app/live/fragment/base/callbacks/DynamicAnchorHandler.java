/*
 * One-argument Kotlin function bound to a fragment and a string fixed at construction; each call
 * forwards that string plus the argument, cast to DynamicAnchorInfo, to onAnchorInfoReset.
 */
package app.live.fragment.base.callbacks;

import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.fragment.base.BaseLiveCommonFragment;

import kotlin.jvm.functions.Function1;

public final class DynamicAnchorHandler implements Function1 {
    public final BaseLiveCommonFragment baseLiveCommonFragment;
    /**
     * Captured once and reused unchanged for every invoke.
     */
    public final String text;

    public DynamicAnchorHandler(BaseLiveCommonFragment baseLiveCommonFragment, String text) {
        this.baseLiveCommonFragment = baseLiveCommonFragment;
        this.text = text;
    }

    @Override
    public final Object invoke(Object anchorInfo) {
        this.baseLiveCommonFragment.onAnchorInfoReset(this.text, (DynamicAnchorInfo) anchorInfo);
        return null;
    }
}
